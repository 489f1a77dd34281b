/*
 * Declares the Retrofit HTTP calls for a user's photo gallery and for access to private photos.
 * These cover listing, uploading, setting the primary photo, moving photos between private and
 * public, and deleting them, plus requesting, sharing, clearing and revoking access to private
 * photos. Every call is a suspend function, so it must run in a coroutine. Calls with no declared
 * return type give the caller no response body.
 */
package app.photos.api

import com.jalriza.soltalia.android.photos.model.network.response.PhotosResponse
import com.jalriza.soltalia.android.photos.model.network.response.ZensaZaRequestsResponse
import com.jalriza.soltalia.android.photos.model.network.response.UploadPhotoResponse
import okhttp3.MultipartBody
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.POST
import retrofit2.http.Query

interface PhotoGalleryApi {

    /**
     * Page sizes for private and public photos are sent as separate query parameters.
     */
    @GET("gallery")
    suspend fun getPhotos(
        @Query("private_photo_per_page")
        zensaZaPerPage: Int,
        @Query("public_photo_per_page")
        publicPhotoPerPage: Int,
    ): PhotosResponse

    /**
     * The private flag goes in the query string, while the image is sent as a single multipart
     * part.
     */
    @Multipart
    @POST("gallery")
    suspend fun uploadPhoto(
        @Query("private") isPrivate: Int,
        @Part requestImageFileParts: MultipartBody.Part
    ): UploadPhotoResponse

    /**
     * Uses the same PUT gallery endpoint as moveToPrivate and moveToPublic; only the form fields
     * differ, here id and profile.
     */
    @FormUrlEncoded
    @PUT("gallery")
    suspend fun setPrimary(
        @Field("id") photoId: String,
        @Field("profile") profile: Int
    )

    // DELETE with a form body needs the generic @HTTP annotation
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "gallery", hasBody = true)
    suspend fun deletePhoto(
        @Field("id") photoId: String
    )

    @FormUrlEncoded
    @PUT("gallery")
    suspend fun moveToPrivate(
        @Field("id") photoId: String,
        @Field("private") privateAccess: Int
    )

    /**
     * The same request as moveToPrivate; the caller passes 0 for the private field.
     */
    @FormUrlEncoded
    @PUT("gallery")
    suspend fun moveToPublic(
        @Field("id") photoId: String,
        @Field("private") privateAccess: Int
    )

    @GET("private-photo-management-light")
    suspend fun fetchZensaZaRequests(
        @Query("page") page : Int,
        @Query("per_page") perPage: Int,
    ): ZensaZaRequestsResponse

    @FormUrlEncoded
    @POST("private-photo-requests")
    suspend fun requestPrivatePhotos(
        @Field("id") requesteeUserId: Int
    )

    @FormUrlEncoded
    @POST("grant-private-photos-permission")
    suspend fun sharePrivatePhotos(
        @Field("user") requesterId: Int
    )

    /**
     * Like deletePhoto, this is a DELETE request that carries a form field, here the requestee's
     * id.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "delete-all-private-photo-requests", hasBody = true)
    suspend fun deleteZensaZaRequest(
        @Field("id") requesteeUserId: Int
    )

    @FormUrlEncoded
    @PUT("private-photo-revoke-access")
    suspend fun blockAccess(
        @Field("id") requestedUserId : Int
    )
}

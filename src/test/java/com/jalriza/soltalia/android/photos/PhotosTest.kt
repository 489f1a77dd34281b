package com.jalriza.soltalia.android.photos

import app.database.user.UserPhotoDao
import backend.Backend
import backend.GalleryRoutes
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import soltalia.android.ui.data.profile.Profile
import com.jalriza.soltalia.android.photos.data.PhotosRepository
import com.jalriza.soltalia.android.photos.data.PrivatePhotosManagementRepository
import com.jalriza.soltalia.android.signInWithClients
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The photos' data rules: my photos (J057–J059) and a member's private photos (J061), against the replacement backend. */
@RunWith(RobolectricTestRunner::class)
class PhotosTest {

    private val koin get() = GlobalContext.get()

    private fun image(name: String) = File.createTempFile(name, ".png").apply {
        writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 1, 2, 3))
    }

    @Test
    fun uploadMakePrimaryMoveToPrivateAndDelete() = runBlocking {
        val user = signInWithClients("anna")
        val repository = koin.get<PhotosRepository>()
        val cached = { runBlocking { koin.get<UserPhotoDao>().observeAll().first() } }

        val first = repository.uploadCameraPhoto(image("first"), false).getOrThrow()!!
        val second = repository.uploadCameraPhoto(image("second"), false).getOrThrow()!!
        // A file that isn't an image is refused, and nothing more is stored.
        assertTrue(repository.uploadCameraPhoto(File.createTempFile("notes", ".png").apply { writeText("hello") }, false).isFailure)
        repository.fetchPhotos()
        assertEquals(listOf(first.photoId, second.photoId), cached().map { it.photoId })
        assertTrue(cached().first { it.photoId == first.photoId }.isProfilePhoto)

        assertTrue(repository.makePrimary(second.photoId))
        assertEquals(second.photoId, cached().single { it.isProfilePhoto }.photoId)
        assertEquals(second.photoId, GalleryRoutes.photosOf(user.id, false).single { it.profile }.id)

        assertTrue(repository.moveToPrivate(second.photoId))
        assertEquals(listOf(second.photoId), GalleryRoutes.photosOf(user.id, true).map { it.id })
        assertTrue(cached().single { it.photoId == second.photoId }.isPrivate)

        assertTrue(repository.deletePhoto(first.photoId))
        assertEquals(listOf(second.photoId), cached().map { it.photoId })
        assertTrue(GalleryRoutes.photosOf(user.id, false).isEmpty())
    }

    /** J061: a member's private photos are left out of their profile until they grant access, and again after a revoke. */
    @Test
    fun privatePhotosShowOnlyWhileAccessIsGranted() = runBlocking {
        signInWithClients("anna")
        koin.get<PhotosRepository>().uploadCameraPhoto(image("public"), false).getOrThrow()
        koin.get<PhotosRepository>().uploadCameraPhoto(image("private"), true).getOrThrow()
        val ben = Backend.state.member("ben")!!
        // anna's profile as ben's member profile reads it.
        val privateShown = {
            val request = Request.Builder().url(Backend.baseUrl + "profile-show?url_part=anna")
                .header("X-ND-MobileToken", Backend.state.issueToken(ben)).build()
            val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
            val json = JSONObject(body).getJSONObject("response").getJSONObject("profile").toString()
            val profile = koin.get<Moshi>().adapter(Profile::class.java).fromJson(json)!!
            assertEquals(1, profile.photoCountDetails!!.privateCount.approved)
            profile.photosWrapper.photos.count { it.isPrivate }.also { assertEquals(it == 1, profile.privatePhotosAccessMap!!.unlocked) }
        }
        assertEquals(0, privateShown())

        val access = koin.get<PrivatePhotosManagementRepository>()
        access.sharePrivatePhotos(ben.id)
        assertEquals(1, privateShown())
        access.blockAccessToPrivatePhotos(ben.id)
        assertEquals(0, privateShown())
    }
}

package com.jalriza.soltalia.android.photos

import app.database.user.UserPhotoDao
import backend.Backend
import backend.GalleryRoutes
import com.jalriza.soltalia.android.photos.data.PhotosRepository
import com.jalriza.soltalia.android.photos.data.PrivatePhotosManagementRepository
import com.jalriza.soltalia.android.signInWithClients
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.io.File

/** My photos (J057–J059) and private-photo management (J062), through the app's Koin against the replacement backend. */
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

    @Test
    fun aRequestIsListedThenGrantedAndRevoked() = runBlocking {
        val user = signInWithClients("anna")
        val ben = Backend.state.member("ben")!!
        // ben asks for anna's private photos through the backend, with his own session.
        val request = Request.Builder().url(Backend.baseUrl + "private-photo-requests")
            .header("X-ND-MobileToken", Backend.state.issueToken(ben))
            .post(FormBody.Builder().add("id", user.id.toString()).build()).build()
        OkHttpClient().newCall(request).execute().close()

        val repository = koin.get<PrivatePhotosManagementRepository>()
        assertTrue(repository.fetchPrivatePhotosRequests("", false))
        val row = repository.photoRequests.first().single()
        assertEquals("ben", row.username)
        assertTrue(row.zensaZaRequestsReceived > 0)

        repository.sharePrivatePhotos(ben.id)
        assertTrue(GalleryRoutes.granted(user.id, ben.id))
        repository.blockAccessToPrivatePhotos(ben.id)
        assertFalse(GalleryRoutes.granted(user.id, ben.id))
    }
}

package com.talvilio.android.overlay

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import backend.GalleryRoutes
import java.io.ByteArrayInputStream
import java.io.File
import org.robolectric.Robolectric
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.jalriza.soltalia.android.photos.data.PhotosRepository
import com.openrelationship.main.R
import events.ChatMatchEventPublisher
import kotlinx.coroutines.runBlocking
import navigation.NavigationDispatcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.Rule
import androidx.test.core.app.ActivityScenario
import org.junit.Test
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import android.Manifest
import android.provider.MediaStore
import androidx.compose.ui.test.onAllNodesWithText
import soltalia.android.architecture.helpers.PreferencesHelper
import org.junit.Assert.assertTrue
import android.app.NotificationManager
import android.content.Context
import com.talvilio.android.pushnotifications.NotificationsLab
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.performSemanticsAction
import com.jalriza.soltalia.android.settings.profile.data.ProfileRepository
import com.talvilio.data.user.data.UserDataRepository
import soltalia.android.ui.data.profile.attributes.Zodiac
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import soltalia.android.ui.displayBehaviour.DisplayBehaviourType
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.overlays.uploadPhoto.UploadPhotoOverlayType

/** A12: the engagement overlays the scheduler (DisplayOverlaysFacade) opens in MainActivity, saving to the backend. */
@RunWith(RobolectricTestRunner::class)
class EngagementOverlaysTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val koin get() = GlobalContext.get()
    private var scenario: ActivityScenario<MainActivity>? = null

    /** Closes this test's MainActivity, so no window of it lingers into the next test. */
    @After
    fun close() {
        scenario?.close()
    }

    /**
     * Signs [username] in with a profile that lacks only what [due] asks for, launches MainActivity
     * and lets the scheduler pick once: overlays on, every counter limit at one browse.
     */
    private fun launchWithOnlyDue(username: String, due: String): MainActivity {
        AppHarness.startBackend()
        val member = AppHarness.signIn(username)
        member.fields.putAll(mapOf("interested_in" to listOf("dating"), "about" to "A long enough text about me.", "expectations" to "Someone kind and curious."))
        due.split(',').forEach { member.fields.remove(it) }
        if (due != "photo") runBlocking {
            val png = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A)
            koin.get<PhotosRepository>().uploadPhoto(MultipartBody.Part.createFormData("photo", "me.png", png.toRequestBody("image/png".toMediaType())), false)
        }
        lateinit var activity: MainActivity
        scenario = AppHarness.launchMain<MainActivity>().onActivity { activity = it }
        // The signed-in member's profile, stored as a login stores it.
        runBlocking { koin.get<ProfileRepository>().getProfile() }
        AppHarness.idle(40)
        FirebaseRemoteConfig.getInstance().publish(
            mapOf("enable_overlays_display" to true) +
                listOf("show_probability", "upload_photo_probability", "in_app_notification_probability", "in_app_notification_display_count").associateWith { 1 }
        )
        koin.get<NavigationDispatcher>().dispatch(NavigationAction(NavigationAction.Action.StartOverlays))
        browse()
        return activity
    }

    /** A member browsed: the counter the scheduler watches. */
    private fun browse() {
        koin.get<ChatMatchEventPublisher>().trigger(DisplayBehaviourType.BROWSING_MEMBERS)
        AppHarness.idle(40)
    }

    /** Clicks a composable wherever it lies: a tall dialog runs past the test screen. */
    private fun SemanticsNodeInteraction.click() = performSemanticsAction(SemanticsActions.OnClick)

    private fun MainActivity.shown() = navController.currentDestination?.id

    private fun MainActivity.dialog(): DialogFragment =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.fragments.last() as DialogFragment


    @Test
    fun aboutMeOverlayShowsForAnEmptyBioSavesItAndIsNotShownAgain() {
        val activity = launchWithOnlyDue("eva", "about")
        assertEquals(R.id.aboutMeDialog, activity.shown())
        val view = activity.dialog().requireView()
        val text = view.findViewById<EditText>(R.id.detailsEditText)!!
        val save = view.findViewById<TextView>(R.id.saveButton)!!
        // Too short a bio can't be saved.
        text.setText("Hi")
        AppHarness.idle()
        assertFalse(save.isEnabled)

        val bio = "I paint, hike and read late into the night."
        text.setText(bio)
        AppHarness.idle()
        save.performClick()
        AppHarness.idle(40)
        assertEquals(bio, Backend.state.member("eva")!!.fields["about"])
        assertNotEquals(R.id.aboutMeDialog, activity.shown())

        // The next pick finds the bio written: nothing is due any more.
        browse()
        assertNotEquals(R.id.aboutMeDialog, activity.shown())
    }

    @Test
    fun interestsPickedInTheOverlayAreReadBackOnMyProfile() {
        val activity = launchWithOnlyDue("ben", "interested_in")
        assertEquals(R.id.myInterestsOverlay, activity.shown())
        compose.onNodeWithText("Travel").click()
        compose.onNodeWithText("Chat").click()
        AppHarness.idle()
        activity.dialog().requireView().findViewById<TextView>(R.id.saveButton)!!.performClick()
        AppHarness.idle(40)

        assertNotEquals(R.id.myInterestsOverlay, activity.shown())
        val mine = runBlocking { koin.get<ProfileRepository>().getProfile() }.getOrThrow()
        assertEquals(listOf("chat", "travel"), mine.interestedIn?.sorted())
    }

    @Test
    fun aCoupleSetsHerSignAndIsNotInterestedInHisOnce() {
        val activity = launchWithOnlyDue("carlaanddan", "zodiac,user_partner_zodiac")
        assertEquals(R.id.myZodiacOverlay, activity.shown())
        compose.onAllNodesWithText("Leo")[0].click()
        compose.onAllNodesWithText("Not interested")[1].click()
        compose.onNodeWithText("Save", ignoreCase = true).click()
        AppHarness.idle(40)

        val fields = Backend.state.member("carlaanddan")!!.fields
        assertEquals(listOf("LEO", ""), listOf(fields["zodiac"], fields["user_partner_zodiac"]))
        // A partner's answer was "not interested": the overlay isn't offered again.
        assertTrue(koin.get<PreferencesHelper>().isZodiacOverlayShown)
        assertNotEquals(R.id.myZodiacOverlay, activity.shown())
    }

    /** A stored user whose partner entry list is empty (not absent) gets both signs saved. */
    @Test
    fun signsAreSavedForAUserWithAnEmptyPartnerEntryList() {
        AppHarness.startBackend()
        AppHarness.signIn("eva")
        scenario = AppHarness.launchMain<MainActivity>()
        runBlocking { koin.get<ProfileRepository>().getProfile() }
        AppHarness.idle(40)
        val users = koin.get<UserDataRepository>()
        users.updateUserValue { it!!.copy(partnerProfileAttributes = emptyList()) }
        runBlocking { users.updateZodiac(Zodiac.LEO, Zodiac.ARIES) }
        AppHarness.idle(40)
        assertEquals(Zodiac.LEO, users.state.value!!.zodiac)
        assertEquals(listOf(Zodiac.ARIES), users.state.value!!.partnerProfileAttributes!!.map { it.zodiac })
    }

    @Test
    fun idealMatchOverlaySavesTheExpectations() {
        val activity = launchWithOnlyDue("ben", "expectations")
        assertEquals(R.id.myIdealMatchOverlay, activity.shown())
        val view = activity.dialog().requireView()
        val wish = "Someone who loves the sea as much as I do."
        view.findViewById<EditText>(R.id.detailsEditText)!!.setText(wish)
        AppHarness.idle()
        view.findViewById<TextView>(R.id.saveButton)!!.performClick()
        AppHarness.idle(40)
        assertEquals(wish, Backend.state.member("ben")!!.fields["expectations"])
        assertNotEquals(R.id.myIdealMatchOverlay, activity.shown())
    }

    @Test
    fun withNotificationsOffThePrePermissionOverlayShowsOnceADayAndAsksForThePermission() {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // The host's clock starts at 1970; "today" is the real day here.
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // Today's chat-match suggestion was shown already, so that overlay stays away.
        koin.get<PreferencesHelper>().garvaNixOverlayDate = System.currentTimeMillis()
        val activity = launchWithOnlyDue("eva", "none")
        assertEquals(R.id.allowNotificationsOverlaysDialog, activity.shown())
        // Its positive button, whatever the variant's label.
        val positive = listOf(R.string.overlay_push_notification_positive, R.string.overlay_push_notification_positive_accept,
            R.string.overlay_push_notification_positive_allow_notifications, R.string.overlay_push_notification_positive_turn_on_notifications)
        compose.onNode(hasClickAction() and positive.map { hasText(context.getString(it), ignoreCase = true) }.reduce { a, b -> a or b }).click()
        AppHarness.idle(40)
        assertNotEquals(R.id.allowNotificationsOverlaysDialog, activity.shown())
        assertFalse(koin.get<NotificationsLab>().hasNotShownToday())
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    /** The upload-photo overlay's upload button, then "Gallery": the picker the host answers. */
    private fun MainActivity.pickFromGallery(image: Uri) {
        dialog().requireView().findViewById<TextView>(R.id.uploadPhotoButton)!!.performClick()
        AppHarness.idle()
        compose.onNodeWithText("Gallery", ignoreCase = true).click()
        val picker = shadowOf(this).nextStartedActivityForResult
        // The user takes a moment in the picker (the view model drops actions sent within 300 ms).
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(image))
        AppHarness.idle(40)
    }

    /** Opens the upload-photo overlay's [variant] for [username] as the handler does on the scheduler's action. */
    private fun openUploadOverlay(username: String, variant: UploadPhotoOverlayType): MainActivity {
        AppHarness.startBackend()
        AppHarness.signIn(username)
        lateinit var activity: MainActivity
        scenario = AppHarness.launchMain<MainActivity>().onActivity { activity = it }
        koin.get<NavigationDispatcher>().dispatch(NavigationAction(NavigationAction.Action.ShowUploadPhotoOverlay(variant)))
        AppHarness.idle()
        return activity
    }

    @Test
    fun theUploadOverlayUploadsThePickedImage() {
        val activity = openUploadOverlay("eva", UploadPhotoOverlayType.THIRD)
        assertEquals(R.id.uploadPhotoThirdDialog, activity.shown())
        val png = File.createTempFile("mine", ".png").apply {
            writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A))
        }
        activity.pickFromGallery(Uri.fromFile(png))
        assertEquals(1, GalleryRoutes.photosOf(Backend.state.member("eva")!!.id, false).size)
        // The third variant stays open with the photo and offers to manage the photos.
        assertEquals("Manage photos", activity.dialog().requireView().findViewById<TextView>(R.id.uploadPhotoButton)!!.text.toString())
    }

    /** "Camera" hands the camera app a file through the app's FileProvider; the photo it writes there is uploaded. */
    @Test
    fun theCameraPhotoIsUploaded() {
        val activity = openUploadOverlay("ben", UploadPhotoOverlayType.FIRST)
        activity.dialog().requireView().findViewById<TextView>(R.id.uploadPhotoButton)!!.performClick()
        AppHarness.idle()
        compose.onNodeWithText("Camera", ignoreCase = true).click()
        val camera = shadowOf(activity).nextStartedActivityForResult
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The camera app writes the photo into the shared cache file.
        assertEquals("camera", output.pathSegments.first())
        File(activity.cacheDir, output.lastPathSegment!!).writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47))
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        AppHarness.idle(40)
        assertEquals(1, GalleryRoutes.photosOf(Backend.state.member("ben")!!.id, false).size)
    }

    /** A picked photo over the 12 MiB limit is refused before any upload, with the "too large" dialog. */
    @Test
    fun aTooLargePhotoIsNotUploaded() {
        val activity = openUploadOverlay("ben", UploadPhotoOverlayType.SECOND)
        val big = Uri.parse("content://${LargeImages.AUTHORITY}/holiday.jpg")
        Robolectric.buildContentProvider(LargeImages::class.java).create(LargeImages.AUTHORITY)
        shadowOf(activity.contentResolver).registerInputStream(big, ByteArrayInputStream(ByteArray(16)))
        activity.pickFromGallery(big)
        compose.onNodeWithText("Photo too large", ignoreCase = true).assertExists()
        assertTrue(GalleryRoutes.photosOf(Backend.state.member("ben")!!.id, false).isEmpty())
    }

    /** A picker's provider whose image reports 13 MiB (its bytes are registered with the resolver). */
    class LargeImages : ContentProvider() {
        companion object { const val AUTHORITY = "test.large.images" }
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE))
                .apply { addRow(arrayOf<Any>("holiday.jpg", 13L * 1024 * 1024)) }
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }
}



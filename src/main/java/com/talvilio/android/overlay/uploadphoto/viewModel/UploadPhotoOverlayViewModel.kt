/*
 * Backs the upload-photo overlay by exposing state flows for upload progress, the uploaded photo
 * URL, dialog visibility and button labels. It reacts to clicks by logging analytics, then
 * emitting ViewAction events or navigating. Camera uploads read cameraFile and gallery uploads
 * take a Uri. Both set isUploading around a coroutine in viewModelScope and pass the successful
 * Photo to handleUploadedPhoto. For the THIRD type the URL is stored, which switches the buttons
 * to close and manage; any other type dismisses the overlay and opens photos. cameraFile must be
 * set before uploadCameraPhoto runs, or that call does nothing.
 */
package com.talvilio.android.overlay.uploadphoto.viewModel

import android.net.Uri
import android.os.TransactionTooLargeException
import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.photos.data.PhotosRepository
import com.jalriza.soltalia.android.photos.model.network.response.Photo
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import com.talvilio.android.overlay.uploadphoto.model.ui.UploadPhotoOverlayDirections
import com.talvilio.android.overlay.uploadphoto.model.ui.UploadPhotoOverlayVisual
import com.talvilio.data.user.data.UserDataRepository
import com.openrelationship.main.R
import soltalia.android.architecture.extensions.ensureHttps
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.overlays.uploadPhoto.UploadPhotoOverlayType
import events.UiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.io.File
import numbered.NumberedItem as OptionItem
import oa.OptionsProvider
import navigation.NavigationDispatcher

class UploadPhotoOverlayViewModel(
    val navigator: NavigationDispatcher,
    uploadOptions: OptionsProvider,
    repository: UserDataRepository,
    val photosRepository: PhotosRepository,
    val uiConfig: UploadPhotoOverlayDirections,
    val analytics: AnalyticsEngine
) : ViewModel<Any>() {

    /**
     * Falls back to the COUPLE avatar when the user state or its gender is null.
     */
    val avatarRes = (repository.state.value?.gender ?: Gender.COUPLE).avatarRes

    // Numbered entries: "1.", "2.", ... paired with their resource ids
    val options = OptionsProvider.resIds
        .mapIndexed { index, resId -> OptionItem("${index + 1}.", resId) }

    /**
     * True only while an upload coroutine is running; the UI reads it through isUploadingState.
     */
    val isUploading = MutableStateFlow(false)
    val isUploadingState: StateFlow<Boolean> = isUploading

    val photoUrl = MutableStateFlow<String?>(null)
    val photoUrlState: StateFlow<String?> = photoUrl

    val dialogVisible = MutableStateFlow(false)
    val otherDialogVisible = MutableStateFlow(false)

    /**
     * The dialog counts as shown while either flag is true; Eagerly sharing keeps the value
     * current from construction, starting at false.
     */
    val isDialogVisible: StateFlow<Boolean> = combine(dialogVisible, otherDialogVisible) { flow1, flow2 ->
        flow1 || flow2
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val buttons: StateFlow<UploadPhotoOverlayVisual> =
        photoUrlState.map {
            // A non-null URL picks close, manage and the cancel width; null picks ask-later,
            // upload and the ask-me-later width. The initial UploadPhotoOverlayVisual(0) holds
            // until the map first emits.
            val isUpload = it != null
            UploadPhotoOverlayVisual(
                if (isUpload) R.string.close else R.string.overlays_upload_photo_overlay_ask_later_button,
                if (isUpload) R.string.overlays_upload_photo_overlay_manage_button else R.string.overlays_upload_photo_overlay_upload_photo_button,
                if (isUpload) R.dimen.upload_photo_overlay_cancel_button_width else R.dimen.upload_photo_overlay_ask_me_later_button_width,
                isUpload,
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, UploadPhotoOverlayVisual(0))

    /**
     * Selects the branch in handleUploadedPhoto.
     */
    var type: UploadPhotoOverlayType = UploadPhotoOverlayType.FIRST

    var cameraFile: File? = null

    /**
     * Camera is logged with "1" and gallery with "2", both as positive; HIDE is logged as
     * negative. The dialog flag is cleared in every case.
     */
    fun onLogAction(logAction: LogAction) {
        when(logAction) {
            LogAction.HIDE -> analytics.logOverlayClick(OverlayRef.UPLOAD_A_PHOTO_SOURCE, positive = false)
            LogAction.CAMERA -> analytics.logOverlayClick(OverlayRef.UPLOAD_A_PHOTO_SOURCE, "1", positive = true)
            LogAction.GALLERY -> analytics.logOverlayClick(OverlayRef.UPLOAD_A_PHOTO_SOURCE, "2", positive = true)
        }
        dialogVisible.value = false
    }

    fun onAskLaterClick() {
        val hasUploadedPhoto = (photoUrl.value != null)
        // Logs whether a photo was already uploaded, so the event distinguishes skipping from
        // closing after an upload.
        analytics.logUploadPhoto(type.value, hasUploadedPhoto, positive = false)
        sendNavigationAction(ViewAction.Dismiss)
    }

    fun onContinueClick() {
        val hasUploadedPhoto = (photoUrl.value != null)
        analytics.logUploadPhoto(type.value, hasUploadedPhoto, positive = true)
        // With a photo, dismisses and opens the photos screen; without one, sends Proceed so the
        // view moves on to choosing a photo source.
        if (hasUploadedPhoto) {
            sendNavigationAction(ViewAction.Dismiss)
            navigator.navigate(
                NavigationAction(
                    NavigationAction.Action.NavigateToPhotos(false)
                )
            )
        } else {
            sendNavigationAction(ViewAction.Proceed)
        }
    }

    fun uploadCameraPhoto() {
        // Returns without any upload or state change when no camera file was prepared.
        val file = cameraFile ?: return
        viewModelScope.launch {
            isUploading.value = true

            val result = photosRepository.uploadCameraPhoto(file, false)

            result.onSuccess { handleUploadedPhoto(it) }

            result.onFailure {
                // Only this exception reaches the view; any other failure just clears the progress
                // flag.
                if (it is TransactionTooLargeException) {
                    sendNavigationAction(ViewAction.ShowTransactionError)
                }
            }

            isUploading.value = false
        }
    }

    fun handleUploadedPhoto(response: Photo?) {
        when (type) {
            UploadPhotoOverlayType.THIRD -> {
                // Stores the URL instead of leaving, which flips the buttons through
                // photoUrlState.
                photoUrl.value = response?.photoUrl?.imageOriginalNormalized.ensureHttps()
            }

            else -> {
                sendNavigationAction(ViewAction.Dismiss)
                navigator.navigate(
                    NavigationAction(
                        NavigationAction.Action.NavigateToPhotos(false)
                    )
                )
            }
        }
    }

    fun uploadPhoto(uri: Uri) {
        viewModelScope.launch {
            isUploading.value = true

            val results = photosRepository.uploadPhotos(listOf(uri), false)
            // Failed results are dropped, and only the first success is handled even if several
            // uploads succeed.
            val successes = results.mapNotNull { it.getOrNull() }

            if (successes.isNotEmpty()) handleUploadedPhoto(successes.first())

            isUploading.value = false

            // Checked after the progress flag is cleared, so the error event is sent once the
            // spinner is gone.
            val isTransactionTooLarge = results.any {
                it.exceptionOrNull() is TransactionTooLargeException
            }

            if (isTransactionTooLarge) {
                sendNavigationAction(ViewAction.ShowTransactionError)
            }
        }
    }

    /**
     * One-off events for the view to act on, separate from the state flows.
     */
    sealed class ViewAction : UiEvent() {
        object Proceed : ViewAction()

        object Dismiss : ViewAction()
        object ShowTransactionError : ViewAction()
    }

    /**
     * Source choices passed to onLogAction.
     */
    enum class LogAction {
        HIDE, CAMERA, GALLERY
    }
}

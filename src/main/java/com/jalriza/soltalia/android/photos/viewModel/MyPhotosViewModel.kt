/*
 * Holds the state of the user's photo screens. It watches the local photo table, splits the rows
 * into a public and a private list, and maps each list to indexed visuals that are also pushed to
 * the sliders through the action dispatcher. Both lists are merged into one photo list, private
 * photos first. After a successful delete, move, primary change or upload, that list goes to the
 * user data repository. Actions from the action source run the same repository calls, and one
 * shared loading flag is raised around each of them.
 */
package com.jalriza.soltalia.android.photos.viewModel

import action.ActionDispatcher
import action.ActionSource
import android.net.Uri
import android.os.TransactionTooLargeException
import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.photos.data.PhotosRepository
import com.jalriza.soltalia.android.photos.data.toPhotos
import com.jalriza.soltalia.android.photos.model.network.response.Photo
import com.jalriza.soltalia.android.photos.model.ui.PhotoVisual
import com.jalriza.soltalia.android.photos.model.ui.PhotoVisualMapper
import com.jalriza.soltalia.android.photos.navigation.PhotosAction
import com.jalriza.soltalia.android.photos.navigation.PhotosAction.Action
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import com.talvilio.data.user.data.UserDataRepository
import events.UiEvent
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.user.UserPhoto
import app.database.mapping.toUserPhotoUrl as toList

/**
 * The screens read the flows and plain fields below and call the methods. Every repository call is
 * launched in viewModelScope, so it ends when the view model is cleared.
 */
class MyPhotosViewModel(
    private val photosRepository: PhotosRepository,
    private val photoVisualMapper: PhotoVisualMapper,
    val userDataRepository: UserDataRepository,
    private val analyticsEngine: AnalyticsEngine,
    private val actionDispatcher: ActionDispatcher,
    private val actionSource: ActionSource
) : ViewModel<Any>() {

    /**
     * Shared by every repository operation. Each one sets it true before its call and false after,
     * whatever the outcome.
     */
    val isLoading = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = isLoading

    /**
     * Starts true and turns false only once the first fetchPhotos call in init has returned.
     */
    private val initialLoading = MutableStateFlow(true)
    val initialLoadingState: StateFlow<Boolean> = initialLoading

    /**
     * Null until the first table emission, so filterNotNull keeps publicPhotos and userPhotos from
     * emitting before the table has been read.
     */
    val publicPhotoSource = MutableStateFlow<List<Photo>?>(null)
    /**
     * Each photo is mapped with its position in the list and the flag false. For example, three
     * public photos give visuals with indices 0, 1 and 2, and that list is also dispatched to the
     * public slider.
     */
    val publicPhotos = publicPhotoSource
        .filterNotNull()
        .map { photos -> photos.mapIndexed { i, photo -> photoVisualMapper.map(i, photo, false) } }
        .onEach { photos ->
            actionDispatcher.dispatch(PhotosAction(Action.SetPublicPhotosSlider(photos)))
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            emptyList()
        )

    /**
     * Filled from the rows marked private. It starts as an empty list, so filterNotNull never
     * holds anything back here.
     */
    val zensaZaSource = MutableStateFlow<List<Photo>>(listOf())
    /**
     * Same mapping as publicPhotos but with the flag true, and the result is dispatched to the
     * private slider.
     */
    val privatePhotos = zensaZaSource
        .filterNotNull()
        .map { photos -> photos.mapIndexed { i, photo -> photoVisualMapper.map(i, photo, true) } }
        .onEach { photos ->
            actionDispatcher.dispatch(PhotosAction(Action.SetPrivatePhotosSlider(photos)))
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Private photos come first, then public ones. For example, public [A] and private [B, C] give
     * [B(true), C(true), A(false)]. This current value is what every update to the user data
     * repository sends.
     */
    val userPhotos =
        combine(publicPhotoSource.filterNotNull(), zensaZaSource.filterNotNull()) { public, private ->
            private.map { UserPhoto(true, it.photoUrl.toList(), it.status) } +
                    public.map { UserPhoto(false, it.photoUrl.toList(), it.status) }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val showUploadSourceDialog = MutableStateFlow(false)
    val showDeleteDialog = MutableStateFlow(false)
    private val showPhotoOptions = MutableStateFlow(false)
    private val showMoveDialog = MutableStateFlow(false)
    private val showTransactionError = MutableStateFlow(false)

    // True while any of the dialogs is shown
    private val displayAnyComposeDialog = combine(
        showUploadSourceDialog,
        showDeleteDialog,
        showPhotoOptions,
        showMoveDialog,
        showTransactionError
    ) { uploadSource, delete, options, move, transactionError ->
        listOf(uploadSource, delete, options, move, transactionError).any { v -> v }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // The names the photo screens read the dialog flags by.
    val showAddPhotoDialog get() = showUploadSourceDialog
    val showPublicOptions get() = showPhotoOptions
    val showGuidelinesDialog get() = showMoveDialog
    val showPhotoTooBigDialog get() = showTransactionError

    /**
     * These are getters, not copies, so each one returns the very flow or variable it names. A
     * write through either name is seen through the other.
     */
    val infoDialogVisible get() = showMoveDialog
    val addPhotosDialogVisible get() = showUploadSourceDialog
    var addPhotosMode: Boolean
        get() = uploadAsPrivate
        set(value) { uploadAsPrivate = value }

    val dialog get() = showMoveDialog
    // The pager's Dismiss (its way to my private photos) sets these: tab 1, public photos hidden.
    val isSheetVisible get() = publicPhotosSelected
    /**
     * Reads and writes selectedTab. Because it is a getter, it can refer to fields declared
     * further down without seeing them uninitialised.
     */
    var sheetMode: Int
        get() = selectedTab
        set(value) { selectedTab = value }
    val showUnselectDialog get() = showDeleteDialog
    var pendingUnselectPhoto: PhotoVisual
        get() = selectedPhoto
        set(value) { selectedPhoto = value }

    // The public (tab 0) or the private (tab 1) photos are shown.
    val publicPhotosSelected = MutableStateFlow(true)
    val publicPhotosVisibility: StateFlow<Boolean> = publicPhotosSelected
    var selectedTab = 0

    var selectedPhoto: PhotoVisual = PhotoVisual()
    var pendingCount = 0

    var cameraFile: File? = null
    var uploadAsPrivate = false

    init {
        // Each table emission replaces both lists at once, so the sources always mirror the table
        // rather than gathering changes over time.
        photosRepository.dao.observeAll().onEach { privates ->
            privates
                .filterNot { it.isPrivate }
                .toPhotos()
                .let {
                    publicPhotoSource.value = it
                }
            privates
                .filter { it.isPrivate }
                .toPhotos()
                .let {
                    zensaZaSource.value = it
                }
        }.launchIn(viewModelScope)
        actionSource.actions().onEach {
            // Only the four photo operations are handled here. Every other action type is ignored.
            when (val action = it.action) {
                is Action.DeletePhoto -> deletePhoto(action.visual)
                is Action.MakePrimary -> makePrimary(action.visual)
                is Action.MoveToPublic -> viewModelScope.launch {
                    isLoading.value = true
                    if (photosRepository.moveToPublic(action.visual.photoId)) {
                        // The update runs only when the repository reports success, and it passes
                        // null as the text.
                        userDataRepository.updateBioAndPhotos(text = null, photos = userPhotos.value)
                    }
                    isLoading.value = false
                }

                is Action.MoveToPrivate -> moveToPrivate(action.visual)
                else -> {}
            }
        }.launchIn(viewModelScope)
        viewModelScope.launch {
            // The spinner shows only if the table has not emitted yet. If cached rows are already
            // there, the fetch runs behind them.
            isLoading.value = publicPhotoSource.value == null
            photosRepository.fetchPhotos()
            isLoading.value = false
            initialLoading.value = false
        }
    }

    fun deletePhoto(item: PhotoVisual) {
        viewModelScope.launch {
            isLoading.value = true
            if (photosRepository.deletePhoto(item.photoId)) {
                // A deleted primary photo sends an empty string as the text. Any other photo sends
                // null.
                val bioText = if (item.primary) "" else null
                userDataRepository.updateBioAndPhotos(
                    text = bioText,
                    photos = userPhotos.value
                )
            }
            isLoading.value = false
        }
    }

    /**
     * Each choice logs a click on the upload source overlay: HIDE logs it as negative with no
     * label, CAMERA and GALLERY as positive, each with its own label. The source dialog is closed
     * in every case.
     */
    fun logAction(logAction: LogAction) {
        when (logAction) {
            LogAction.HIDE ->
                analyticsEngine.logOverlayClick(OverlayRef.UPLOAD_A_PHOTO_SOURCE, positive = false)
            LogAction.CAMERA ->
                analyticsEngine.logOverlayClick(OverlayRef.UPLOAD_A_PHOTO_SOURCE, "1", positive = true)
            LogAction.GALLERY ->
                analyticsEngine.logOverlayClick(OverlayRef.UPLOAD_A_PHOTO_SOURCE, "2", positive = true)
        }
        showUploadSourceDialog.value = false
    }

    fun makePrimary(item: PhotoVisual) {
        viewModelScope.launch {
            isLoading.value = true
            if (photosRepository.makePrimary(item.photoId)) {
                userDataRepository.updateBioAndPhotos(
                    text = item.photoUrl,
                    photos = userPhotos.value
                )
            }
            isLoading.value = false
        }
    }

    fun moveToPrivate(item: PhotoVisual) {
        viewModelScope.launch {
            isLoading.value = true
            if (photosRepository.moveToPrivate(item.photoId)) {
                userDataRepository.updateBioAndPhotos(
                    text = null,
                    photos = userPhotos.value
                )
            }
            isLoading.value = false
        }
    }

    fun onDeletePhotoClicked(item: PhotoVisual) {
        // The photo is stored before the flag is raised, so whatever reacts to the delete dialog
        // finds this photo in selectedPhoto.
        selectedPhoto = item
        showDeleteDialog.value = true
    }

    fun showPhotoOptionsFor(item: PhotoVisual) = selectPhoto(item)

    fun onPhotoSelected(item: PhotoVisual) = selectPhoto(item)

    /** Opens the photo source choice for private photos. */
    fun openCameraGallery() {
        // Set before the dialog opens, so the upload that follows goes in as private. Nothing here
        // resets it; only a write through addPhotosMode does.
        uploadAsPrivate = true
        showUploadSourceDialog.value = true
    }

    /** Photos actions from the screens go to the photos action bus. */
    fun sendNavigationAction(action: PhotosAction) = actionDispatcher.dispatch(action)

    fun selectPhoto(item: PhotoVisual) {
        selectedPhoto = item
        showPhotoOptions.value = true
    }

    fun uploadCameraPhoto() {
        // Does nothing when no camera file has been set.
        cameraFile?.let { file ->
            viewModelScope.launch {
                isLoading.value = true
                val result = photosRepository.uploadCameraPhoto(file, uploadAsPrivate)
                // The update runs only for a success that carries a non-null value. A failure
                // caused by TransactionTooLargeException opens the too-big dialog, and any other
                // failure only clears the loading flag.
                if (result.isSuccess) {
                    result.getOrNull()?.let {
                        userDataRepository.updateBioAndPhotos(
                            text = null,
                            photos = userPhotos.value
                        )
                    }
                } else if (result.exceptionOrNull() is TransactionTooLargeException) {
                    showTransactionError.value = true
                }
                isLoading.value = false
            }
        }
    }

    fun uploadPhotos(uris: List<Uri>) {
        viewModelScope.launch {
            isLoading.value = true
            val results = photosRepository.uploadPhotos(uris, uploadAsPrivate)
            // For example, three URIs where one upload succeeds and one fails with
            // TransactionTooLargeException lead to a single update, followed by the too-big
            // dialog. An empty URI list leads to neither.
            val photos = results.mapNotNull { it.getOrNull() }
            if (photos.isNotEmpty()) {
                userDataRepository.updateBioAndPhotos(
                    text = null,
                    photos = userPhotos.value
                )
            }
            isLoading.value = false
            // This check comes after the loading flag is cleared, so the dialog opens only once
            // the spinner is gone.
            if (results.any { it.exceptionOrNull() is TransactionTooLargeException }) {
                showTransactionError.value = true
            }
        }
    }

    /**
     * The three choices that logAction reports for the upload source dialog.
     */
    enum class LogAction {
        HIDE,
        CAMERA,
        GALLERY
    }

    /**
     * The one UI event declared here carries a slider position and whether the photo is private.
     */
    sealed class UiAction : UiEvent() {
        data class ToPhotosSlider(val position: Int, val isPrivate: Boolean) : UiAction()
    }
}

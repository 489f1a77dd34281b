/*
 * Shows an upload-photo overlay and lets the user add a photo from the gallery or the camera, with
 * subclasses choosing the layout, theme and overlay type. In onViewCreated the fragment passes its
 * type to the view model, then follows the view model's action flow to cancel itself or to show
 * one of two Compose dialogs. The source picker starts the gallery picker or the camera, and each
 * result goes back to the view model for upload. The camera path passes state through
 * viewModel.cameraFile, which createCameraUri sets before the camera starts. Each dialog's
 * visibility is a view model state flow, so closing a dialog means writing false back to it.
 */
package com.talvilio.android.overlay.uploadphoto.model.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.compose.animation.fileProviderAuthority
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.FileProvider
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import ui.base.BaseBindingDialogFragment
import com.talvilio.android.overlay.uploadphoto.viewModel.UploadPhotoOverlayViewModel
import com.talvilio.android.overlay.uploadphoto.viewModel.UploadPhotoOverlayViewModel.LogAction.CAMERA
import com.talvilio.android.overlay.uploadphoto.viewModel.UploadPhotoOverlayViewModel.LogAction.GALLERY
import com.talvilio.android.overlay.uploadphoto.viewModel.UploadPhotoOverlayViewModel.LogAction.HIDE
import com.talvilio.android.overlay.uploadphoto.viewModel.UploadPhotoOverlayViewModel.ViewAction
import com.openrelationship.main.R
import kotlin.onFailure as handleFailure
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.compose.alertDialog.TitleAndTwoButtonsDialog
import soltalia.android.ui.compose.spannableText.SpannableText
import soltalia.android.ui.overlays.uploadPhoto.UploadPhotoOverlayType
import java.io.File
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * overlayType is not used until onViewCreated copies it into the view model.
 */
open class UploadPhotoDialogFragment<TBinding : ViewDataBinding>(
    @LayoutRes layoutId: Int,
    @StyleRes themeResId: Int = 0,
    cancelable: Boolean = true,
    private val overlayType: UploadPhotoOverlayType,
) : BaseBindingDialogFragment<TBinding>(layoutId, themeResId, cancelable) {

    private val viewModel: UploadPhotoOverlayViewModel by viewModel()

    override fun getViewModel(): ViewModel<*> = viewModel

    /**
     * Both launchers are field initializers so that they are registered before the fragment is
     * created. A null Uri means the user left the picker without choosing, and then nothing is
     * uploaded.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) viewModel.uploadPhoto(uri)
    }

    /**
     * isSaved is false when the capture is cancelled or fails; nothing is uploaded, and
     * viewModel.cameraFile still points at the unused temp file.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSaved ->
        if (isSaved) viewModel.uploadCameraPhoto()
    }

    /**
     * The camera app writes into the returned content Uri, so the file is shared through
     * FileProvider instead of as a raw path.
     */
    private fun createCameraUri(): Uri {
        // createTempFile picks a unique name such as camera_<digits>.jpg in the app cache
        // directory.
        val uniqueTempFile = File.createTempFile("camera_", ".jpg", requireContext().cacheDir).apply {
            createNewFile()
            deleteOnExit()
        }
        // This must be set before the Uri is returned, because uploadCameraPhoto is given no file
        // and runs only after TakePicture reports success.
        viewModel.cameraFile = uniqueTempFile
        return FileProvider.getUriForFile(requireContext().applicationContext, requireContext().fileProviderAuthority(), uniqueTempFile)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.type = overlayType

        // The flow is collected in the fragment's lifecycleScope, so collection lasts until the
        // fragment is destroyed, not just until its view is.
        viewModel.actionFlow.onEach {
            when(it) {
                is ViewAction.Dismiss -> dialog?.cancel()
                is ViewAction.Proceed -> viewModel.dialogVisible.value = true
                is ViewAction.ShowTransactionError -> viewModel.otherDialogVisible.value = true
            }
        }.launchIn(lifecycleScope)

        // The safe call skips both dialogs in layouts that have no composeAlertDialog view. Both
        // dialogs recompose whenever their flag changes.
        getBinding().root.findViewById<ComposeView>(R.id.composeAlertDialog)?.setContent {
            val dialogVisible by viewModel.dialogVisible.collectAsStateWithLifecycle()
            val otherDialogVisible by viewModel.otherDialogVisible.collectAsStateWithLifecycle()
            // Shown when the picked photo exceeds the size limit
            TitleAndTwoButtonsDialog(
                otherDialogVisible,
                R.string.photo_exceed_limit_title,
                R.string.photo_exceed_limit_subtitle,
                secondButtonText = R.string.ok,
                onDismiss = { viewModel.otherDialogVisible.value = false },
                secondButtonClick = { viewModel.otherDialogVisible.value = false }
            )

            // Lets the user pick the photo source: gallery or camera
            TitleAndTwoButtonsDialog(
                dialogVisible,
                R.string.photos_add_photos_dialog_title,
                firstButtonText = R.string.photos_gallery,
                secondButtonText = R.string.photos_camera,
                onDismiss = {
                    viewModel.onLogAction(HIDE)
                },
                firstButtonClick = {
                    viewModel.onLogAction(GALLERY)
                    galleryLauncher.launch("image/*")
                },
                secondButtonClick = {
                    viewModel.onLogAction(CAMERA)
                    kotlin.runCatching {
                        // If createCameraUri or the launch throws, for example when no app can
                        // take the picture, a toast is shown instead.
                        cameraLauncher.launch(createCameraUri())
                    }.handleFailure {
                        Toast.makeText(context, R.string.no_camera_found, Toast.LENGTH_SHORT).show()
                    }
                }
            )
        }

        // The extra-bold string is formatted into the title and also passed as subText.
        getBinding().root.findViewById<ComposeView>(R.id.titleComposeView)?.setContent {
            SpannableText(
                modifier = Modifier.fillMaxWidth(1.0f).wrapContentHeight(),
                fullText = resources.getString(
                    R.string.overlays_upload_photo_2_overlay_title,
                    resources.getString(R.string.overlays_upload_photo_2_overlay_title_extra_bold)
                ),
                subText = resources.getString(R.string.overlays_upload_photo_2_overlay_title_extra_bold)
            )
        }
    }
}

/*
 * Shows a dialog that lets the user add photos either from the system photo picker or by taking a
 * new one with the camera, and hands the chosen content URIs to onPhotosPicked. The caller's photo
 * limit decides between a single-item and a multi-item picker contract, while the camera path
 * writes into a cache file shared through FileProvider. Every launcher result, including a cancel,
 * ends by calling onDismissRequest, so the caller closes the dialog after the picker or camera
 * returns.
 */
package soltalia.android.ui.compose.alertDialog

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.fileProviderAuthority
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.FileProvider
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.SecondaryButton as AppSecondaryButton
import java.io.File
import theme.BorderValues
import theme.CornerValues
import theme.SpacingValues

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppPhotoPickerDialog(
    modifier: Modifier = Modifier,
    maxNumberOfPhotosToSend: Int,
    onDismissRequest: () -> Unit,
    onPhotosPicked: (List<Uri>) -> Unit,
) {
    // Padding comes before border and background, so the frame and fill are inset from the dialog
    // edges; both use the same rounded shape so they line up.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier
            .fillMaxWidth()
            .padding(SpacingValues.MediumS)
            .border(BorderValues.Dialog, colorResource(R.color.primary), RoundedCornerShape(CornerValues.Dialog))
            .background(colorResource(R.color.appBackground), RoundedCornerShape(CornerValues.Dialog)),
    ) {
        // Read here because the button onClick lambdas are not composable and cannot read
        // LocalContext themselves.
        val context = LocalContext.current
        // Saveable so the target URI survives if the activity is recreated while the camera app is
        // in front; the camera callback reads it after the app returns.
        var cameraPhotoUri: Uri? by rememberSaveable { mutableStateOf<Uri?>(null) }
        // Initialize the launcher for photo picker. If there are more than 1 photo to send, use multiple picker. Otherwise, use single picker.
        val photoPickerLauncher = if (maxNumberOfPhotosToSend > 1) {
            // For example, a limit of 3 lets the user select up to three images, delivered as one
            // list; an empty list means the user cancelled and nothing is reported.
            rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(maxNumberOfPhotosToSend)) { uris ->
                if (uris.isNotEmpty()) onPhotosPicked(uris)
                // Runs even when nothing was picked, so backing out of the picker also closes the
                // dialog.
                onDismissRequest()
            }
        } else {
            // Reached for a limit of 1 or less, so the multi-item contract only ever gets a limit
            // above 1.
            rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                if (uri != null) onPhotosPicked(listOf(uri))
                onDismissRequest()
            }
        }
        // Initialize the launcher for taking a photo with the camera.
        val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { result ->
            // The result is true if the camera saved a photo to the given URI.
            if (result) {
                // If the result is successful, get the URI of the captured image.
                cameraPhotoUri?.let { uri -> onPhotosPicked(listOf(uri)) }

            }
            // On a failed or cancelled capture the stored URI is not reported, but the dialog
            // still closes.
            onDismissRequest()
        }
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            DialogTitle(modifier = Modifier.padding(SpacingValues.MediumS), text = stringResource(R.string.photos_add_photos_dialog_title))
            Row(modifier = Modifier.fillMaxWidth().padding(SpacingValues.MediumS)) {
                // The two buttons share the row equally through weight 1f. The request is always
                // ImageOnly, so videos are excluded whichever picker contract was chosen above.
                AppButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.photos_gallery),
                    contentPadding = PaddingValues(SpacingValues.ButtonContent),
                    onClick = {
                        photoPickerLauncher.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        )
                    },
                )
                Spacer(Modifier.width(SpacingValues.MediumS))
                // Creates an empty JPEG in the app cache, wraps it in a content URI with the
                // authority from fileProviderAuthority so the camera app can write to it, and
                // stores that URI before launching so the result callback knows where the photo
                // landed.
                AppSecondaryButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.photos_camera),
                    contentPadding = PaddingValues(SpacingValues.ButtonContent),
                    onClick = {
                        // Create cache file.
                        val tempFile = File.createTempFile("camera_", ".jpg", context.cacheDir).apply {
                            createNewFile()
                            deleteOnExit()
                        }
                        // Get the URI of the cache file.
                        val uri: Uri? = FileProvider.getUriForFile(context.applicationContext, context.fileProviderAuthority(), tempFile)
                        if (uri != null) {
                            // Set the captured image URI.
                            cameraPhotoUri = uri
                            // Launch the camera to take a photo.
                            cameraLauncher.launch(uri)
                        }
                    },
                )
            }
        }
    }
}

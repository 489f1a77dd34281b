/*
 * Launches the system camera to save a photo at the caller's Uri and turns the returned result
 * code into a success flag.
 */
package app.capture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

class ImageCaptureContract : ActivityResultContract<Uri, Boolean>() {
    override fun createIntent(context: Context, input: Uri): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input)

    /**
     * The returned intent is ignored, because the image exists only at the Uri given to
     * createIntent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK // Success if result is OK
    }

    override fun getSynchronousResult(context: Context, input: Uri): SynchronousResult<Boolean>? = null
}

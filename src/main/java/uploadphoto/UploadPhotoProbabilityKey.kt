/*
 * Declares the remote config key upload_photo_probability, read as an Int.
 */
package uploadphoto

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey

/** Upload-photo counter limit at which an overlay may show. */
object UploadPhotoProbabilityKey : ConfigKey<Int> {
    override fun getKey(): String = "upload_photo_probability"
}

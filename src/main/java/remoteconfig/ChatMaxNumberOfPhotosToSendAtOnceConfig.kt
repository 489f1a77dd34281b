/*
 * Integer config key whose value caps how many photos the chat picker sends at once.
 */
package remoteconfig

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey

/** How many photos the chat's picker lets the user send at once. */
object ChatMaxNumberOfPhotosToSendAtOnceConfig : ConfigKey<Int> {
    override fun getKey(): String = "chat_max_number_of_photos_to_send_at_once"
}

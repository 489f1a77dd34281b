/*
 * Integer key show_probability, listed among the overlay limits in OverlayRemoteConfigDefaults.
 */
package showprobability

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey

/** Overlay show counter limit at which an overlay may show. */
object ShowProbabilityKey : ConfigKey<Int> {
    override fun getKey(): String = "show_probability"
}

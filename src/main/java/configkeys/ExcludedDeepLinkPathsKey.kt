/*
 * A ConfigKey object whose getKey returns the constant remote config name for this list.
 */
package configkeys

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey

/** Remote-config key: a JSON list of link paths the app opens in the browser instead of in-app. */
object ExcludedDeepLinkPathsKey : ConfigKey<String> {
    override fun getKey(): String = "excluded_deep_link_paths"
}

/*
 * A ConfigKey object whose getKey returns the constant remote config name for this default.
 */
package configkeys

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey

/**
 * The members view ("GRID" or "LIST") the browser opens with until the user picks one.
 */
object DefaultMembersViewOptionKey : ConfigKey<String> {
    override fun getKey(): String = "default_members_view_option"
}

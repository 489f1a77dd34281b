package chat

import soltalia.android.ui.data.profile.Profile

/**
 * The profile of the member whose conversation the inbox just opened, as far as the inbox row
 * knows it; the chat screen reads it until the full profile is loaded.
 */
object OpenedChatProfile {
    var profile: Profile? = null
}

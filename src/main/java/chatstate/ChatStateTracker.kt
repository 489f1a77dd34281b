package chatstate

import soltalia.android.ui.data.profile.Profile

/**
 * The open chat's state ChatRepository keeps (chatDataModule holds one): the partner's profile.
 */
class ChatStateTracker {
    var profile: Profile? = null
}

package events

/** Posted on the app's event bus when the session is cleared; [userId] is 0 once logged out. */
data class LogoutEvent(val userId: Int)

package store

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds whether the server has logged the user out (a 401 that neither the token refresh nor
 * auto-login could mend). One instance is shared through Koin.
 */
class PhotoCacheStore {
    val loggedOut = MutableStateFlow(false)

    /** What MainActivityViewModel watches: true sends the user to the session-expired screen. */
    val sessionExpired: StateFlow<Boolean> get() = loggedOut

    /** While the session is logged out, the online status is not refreshed. */
    val isSuspended: StateFlow<Boolean> get() = loggedOut
    val cache = Cache()

    class Cache {
        private var loggedOut = false

        fun setLoggedOut(loggedOut: Boolean) {
            this.loggedOut = loggedOut
        }
    }
}

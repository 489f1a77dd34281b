package store

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds whether the server has logged the user out (a 401 that neither the token refresh nor
 * auto-login could mend). One instance is shared through Koin.
 */
class PhotoCacheStore {
    val loggedOut = MutableStateFlow(false)
    val cache = Cache()

    class Cache {
        private var loggedOut = false

        fun setLoggedOut(loggedOut: Boolean) {
            this.loggedOut = loggedOut
        }
    }
}

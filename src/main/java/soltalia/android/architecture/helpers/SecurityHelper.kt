/*
 * Creates the keystore-backed storage lazily on first access; if construction throws, the
 * exception is logged and secureStorage stays null without retrying.
 */
package soltalia.android.architecture.helpers

import android.content.Context
import soltalia.android.architecture.security.KeystoreSecureStorage
import logging.AppLogger

class SecurityHelper(val context: Context) {

    val secureStorage by lazy {
        try {
            KeystoreSecureStorage(context)
        } catch (e: Exception) {
            AppLogger.logException(e)
            null
        }
    }

}

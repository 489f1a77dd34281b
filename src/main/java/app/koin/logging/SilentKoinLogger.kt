/*
 * Logger fixed at Level.NONE whose log discards every message it receives.
 */
package app.koin.logging

import org.koin.core.logger.Level

class SilentKoinLogger : KoinLogger(Level.NONE) {

    override fun log(msg: String, level: Level) = Unit

}

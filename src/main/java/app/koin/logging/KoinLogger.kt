/*
 * Base logger holding a minimum level that later levels in Level's order pass.
 */
package app.koin.logging

import org.koin.core.logger.Level

abstract class KoinLogger(val level: Level) {

    abstract fun log(msg: String, level: Level)

    fun isEnabledFor(lvl: Level): Boolean = this.level.compareTo(lvl) <= 0

}

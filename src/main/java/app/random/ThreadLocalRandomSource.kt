/*
 * Exposes ThreadLocalRandom as a Kotlin Random, fetching the current thread's generator on each
 * call rather than keeping one.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import kotlin.random.AbstractPlatformRandom

class ThreadLocalRandomSource : AbstractPlatformRandom() {
    /**
     * Bounded draws go straight to ThreadLocalRandom, with until exclusive.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override val impl: Random
        get() = ThreadLocalRandom.current()
}

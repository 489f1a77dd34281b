package com.jalriza.soltalia

import counters.BottomNavCounter

/**
 * Forwards the counter unchanged to renderBottomNavCounter.
 */
internal fun MainActivity.updateBottomNavigationCounter(counter: BottomNavCounter) {
    renderBottomNavCounter(counter)
}

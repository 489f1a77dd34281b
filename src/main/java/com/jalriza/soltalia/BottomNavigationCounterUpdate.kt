/*
 * Forwards the notification counts to the activity's bottom-navigation counter rendering.
 */
package com.jalriza.soltalia

import counters.NotificationCounts as BottomNavCounter

internal fun MainActivity.updateBottomNavigationCounter(counter: BottomNavCounter) {
    renderBottomNavCounter(counter)
}

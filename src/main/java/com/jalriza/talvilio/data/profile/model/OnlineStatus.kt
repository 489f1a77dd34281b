/*
 * Maps each online state to an Int code, 0 or 1.
 */
package com.jalriza.talvilio.data.profile.model

enum class OnlineStatus(val value: Int) {

    OFFLINE(0),
    ONLINE(1)
}

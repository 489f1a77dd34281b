/*
 * Maps the three match popup choices to their logged strings.
 */
package com.talvilio.android.analytics.model.popupclick

enum class ItsAMatchRef(val value: String) {
    VIEW_PROFILE("match_view_profile"),
    SEND_MESSAGE("match_send_message"),
    CLOSE("match_close")
}

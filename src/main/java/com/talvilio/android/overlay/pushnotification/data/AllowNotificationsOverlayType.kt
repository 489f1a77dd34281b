/*
 * Maps each overlay variant to an analytics number: value is the ordinal plus one, so ZERO reports
 * 1 and SIX reports 7.
 */
package com.talvilio.android.overlay.pushnotification.data

/**
 * The seven allow-notifications overlay variants, in the order their ordinals travel through
 * navigation; [value] is the modal variation analytics reports.
 */
enum class AllowNotificationsOverlayType(val value: Int) {
    ZERO(1), ONE(2), TWO(3), THREE(4), FOUR(5), FIVE(6), SIX(7)
}

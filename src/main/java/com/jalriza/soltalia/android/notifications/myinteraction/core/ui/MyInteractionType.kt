/*
 * Pairs each interaction kind (a visit, a match, a favorite) with a drawable resource id for its
 * icon and a color resource id for the icon's background.
 */
package com.jalriza.soltalia.android.notifications.myinteraction.core.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.openrelationship.main.R

enum class MyInteractionType(@DrawableRes val icon: Int, @ColorRes val background: Int) {
    VISIT(R.drawable.ic_notification_type_visit, R.color.notificationVisitIconBackground),
    MATCH(R.drawable.ic_notification_type_match, R.color.notificationMatchIconBackground),
    FAVORITE(R.drawable.ic_notification_type_favorite, R.color.notificationFavoriteIconBackground)
}

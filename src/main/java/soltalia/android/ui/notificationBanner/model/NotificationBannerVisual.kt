package soltalia.android.ui.notificationBanner.model

/** What the notification banner draws; an [iconRes] of 0 means the banner is hidden. */
data class NotificationBannerVisual(val iconRes: Int) {
    val visible: Boolean get() = iconRes != 0
}

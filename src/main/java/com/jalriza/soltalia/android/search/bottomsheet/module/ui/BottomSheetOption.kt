/*
 * Lists the bottom sheet menu entries, each pairing a string resource for its label with an
 * optional drawable resource for its icon.
 */
package com.jalriza.soltalia.android.search.bottomsheet.module.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.openrelationship.main.R

/**
 * Declaration order is the order entries() and values() return.
 */
enum class BottomSheetOption(@StringRes val optionTitle: Int, @DrawableRes val optionIcon: Int?) {
    MY_MATCHES(R.string.bottom_sheet_my_matches, R.drawable.ic_bs_my_matches),
    FAVORITES(R.string.bottom_sheet_favorites, R.drawable.ic_bs_favorites),
    PROFILES_VIEWS(R.string.bottom_sheet_profile_visits, R.drawable.ic_bs_profile_visits),
    MY_PHOTOS(R.string.bottom_sheet_photos, R.drawable.ic_bs_photos),
    PRIVATE_PHOTO_MANAGEMENT(R.string.bottom_sheet_private_photo_management, R.drawable.ic_bs_photo_mngt),
    SETTINGS(R.string.bottom_sheet_settings, R.drawable.ic_bs_settings),
    EDIT_PROFILE(R.string.bottom_sheet_edit_profile, R.drawable.ic_bs_edit_profile),
    VIEW_MY_PROFILES(R.string.bottom_sheet_view_my_profile, R.drawable.ic_bs_view_my_profile),
    /**
     * The two playground entries have no icon, so code that draws optionIcon must handle null.
     */
    DEV_OVERLAYS(R.string.overlays_playground, null),
    DEV_NOTIFICATIONS(R.string.notifications_playground, null)
}

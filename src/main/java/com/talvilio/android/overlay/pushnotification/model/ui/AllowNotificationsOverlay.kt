/*
 * Draws the allow-notifications overlay as a bordered, rounded card whose content is one of
 * several variant composables, chosen by AllowNotificationsOverlayType.
 * AllowNotificationsOverlayScreen turns the navigation argument's ordinal into a type, drawing a
 * random type when the ordinal matches none. It wires both buttons to overlay-click analytics and
 * a Close event on the view model. The positive button also dispatches navigation to the browsing
 * screen. AllowNotificationsOverlay holds no state of its own and only forwards the two callbacks.
 */
package com.talvilio.android.overlay.pushnotification.model.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import com.talvilio.android.overlay.pushnotification.data.AllowNotificationsOverlayType
import com.openrelationship.main.R
import soltalia.android.ui.navigation.NavigationAction
import kotlin.random.Random
import overlay.viewmodels.AllowNotificationsOverlayViewModel
import com.talvilio.android.overlay.pushnotification.model.ui.NotificationOverlay0 as NotificationOverlay
import com.talvilio.android.overlay.pushnotification.model.ui.NotificationOverlay1 as NotificationOverlayVariant1
import com.talvilio.android.overlay.pushnotification.model.ui.NotificationOverlay2 as NotificationOverlayVariant2
import com.talvilio.android.overlay.pushnotification.model.ui.NotificationOverlay3 as NotificationOverlayVariant3
import com.talvilio.android.overlay.pushnotification.model.ui.NotificationOverlay4 as NotificationOverlayVariant4
import com.talvilio.android.overlay.pushnotification.model.ui.NotificationOverlay5 as TurnOnNotificationsOverlay
import com.talvilio.android.overlay.pushnotification.model.ui.NotificationOverlay6 as TitleOnlyNotificationOverlay
import theme.AppCorners
import theme.AppDimens
import theme.AppStrokes

/**
 * Only lays out the card and picks the variant, passing both callbacks through untouched, so what
 * a click does is decided entirely by the caller.
 */
@Composable
fun AllowNotificationsOverlay(
    overlayType: AllowNotificationsOverlayType,
    onPositiveButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit
) {
    // Padding comes before border and background, so both are inset from the screen edges by the
    // horizontal padding. Border and background share the same rounded shape, so the fill stays
    // inside the outline's corners.
    val container = Modifier.fillMaxWidth(1f).padding(horizontal = AppDimens.horizontalPadding).border(
        width = AppStrokes.borderWidth,
        color = colorResource(R.color.primary),
        shape = RoundedCornerShape(AppCorners.cornerRadius),
    ).background(color = colorResource(R.color.appBackground), RoundedCornerShape(AppCorners.cornerRadius))
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = container) {
        // Each type maps to exactly one variant composable, and every branch receives the same two
        // callbacks, so the variants differ only in what they show.
        when (overlayType) {
            AllowNotificationsOverlayType.ZERO -> {
                NotificationOverlay(
                    onPositiveButtonClick = onPositiveButtonClick,
                    onNegativeButtonClick = onNegativeButtonClick
                )
            }

            AllowNotificationsOverlayType.ONE -> {
                NotificationOverlayVariant1(
                    onPositiveButtonClick = onPositiveButtonClick,
                    onNegativeButtonClick = onNegativeButtonClick
                )
            }

            AllowNotificationsOverlayType.TWO -> {
                NotificationOverlayVariant2(
                    onPositiveButtonClick = onPositiveButtonClick,
                    onNegativeButtonClick = onNegativeButtonClick
                )
            }

            AllowNotificationsOverlayType.THREE -> {
                NotificationOverlayVariant3(
                    onPositiveButtonClick = onPositiveButtonClick,
                    onNegativeButtonClick = onNegativeButtonClick
                )
            }

            AllowNotificationsOverlayType.FOUR -> {
                NotificationOverlayVariant4(
                    onPositiveButtonClick = onPositiveButtonClick,
                    onNegativeButtonClick = onNegativeButtonClick
                )
            }

            AllowNotificationsOverlayType.FIVE -> {
                TurnOnNotificationsOverlay(
                    onPositiveButtonClick = onPositiveButtonClick,
                    onNegativeButtonClick = onNegativeButtonClick
                )
            }

            AllowNotificationsOverlayType.SIX -> {
                TitleOnlyNotificationOverlay(
                    onPositiveButtonClick = onPositiveButtonClick,
                    onNegativeButtonClick = onNegativeButtonClick
                )
            }
        }

    }
}

/**
 * Resolves the variant, then defines what each button does; both click handlers read the view
 * model's overlayType at click time rather than the local overlayType.
 */
@Composable
fun AllowNotificationsOverlayScreen(
    viewModel: AllowNotificationsOverlayViewModel, args: AllowNotificationsOverlaysDialogArgs
) {
    // An index outside the known variants falls back to a random one, which is kept for analytics
    val overlayType = AllowNotificationsOverlayType.values().getOrNull(args.ordinal) ?: run {
        // nextInt's upper bound is exclusive, so the index is drawn from 0 up to but not including
        // size - 1, which means the last declared type is never picked here.
        AllowNotificationsOverlayType.values()[Random.nextInt(
            0, AllowNotificationsOverlayType.values().size - 1
        )].also {
            // Only this fallback path writes the view model's overlayType; with a valid ordinal,
            // the handlers below log whatever value the view model already holds.
            viewModel.overlayType = it
        }
    }
    // Both handlers log first and then send Close, so the click is recorded before the dialog is
    // dismissed. Only the positive handler additionally navigates to the browsing screen; the
    // negative one just closes.
    AllowNotificationsOverlay(
        overlayType = overlayType,
        onPositiveButtonClick = {
            viewModel.analyticsEngine.logOverlayClick(
                ref = OverlayRef.NOTIF,
                modalVariation = viewModel.overlayType.value,
                positive = true
            )
            viewModel.sendEvent(AllowNotificationsOverlayViewModel.Event.Close)
            viewModel.navigationDispatcher.dispatch(NavigationAction(NavigationAction.Destination.BrowsingScreen))
        },
        onNegativeButtonClick = {
            viewModel.analyticsEngine.logOverlayClick(
                ref = OverlayRef.NOTIF,
                modalVariation = viewModel.overlayType.value,
                positive = false
            )
            viewModel.sendEvent(AllowNotificationsOverlayViewModel.Event.Close)
        }
    )
}

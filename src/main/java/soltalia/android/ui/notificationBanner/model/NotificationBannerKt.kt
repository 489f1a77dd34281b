/*
 * Draws a dismissible notification banner whose visibility and icon come from the visual flow of a
 * ListTracker, and passes screen lifecycle events back to that tracker. NotificationBanner
 * collects the flow and forwards resume and pause to the tracker. When the banner is visible, it
 * lays out an icon, the BannerInfo texts and a close button. Tapping the banner logs a positive
 * overlay click and navigates to the banner destination. Tapping close logs a negative click and
 * hides it.
 */
package soltalia.android.ui.notificationBanner.model

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import banner.ListTracker
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.rememberLifecycleEvent
import soltalia.android.ui.navigation.NavigationAction
import org.koin.compose.koinInject
import theme.Corners
import theme.Spacing
import theme.TextStyles

/**
 * Stacks three string resources, centred vertically. The title and message are cut to one line
 * with an ellipsis, while the action line may wrap. Inside the banner's Row this is the last child
 * with no weight, so fillMaxSize takes the width left after the spacers and the icon.
 */
@Composable
fun BannerInfo() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center
    ) {
        AppText(
            Modifier.fillMaxWidth(),
            stringResource(R.string.notification_banner_title),
            colorResource(R.color.text_color_on_background),
            TextStyles.Title,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        AppText(
            Modifier.fillMaxWidth(),
            stringResource(R.string.notification_banner_message),
            colorResource(R.color.text_color_on_background),
            TextStyles.Body,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        AppText(
            Modifier.fillMaxWidth(),
            stringResource(R.string.notification_banner_action),
            colorResource(R.color.text_color_on_background),
            TextStyles.Title
        )
    }
}

/**
 * The default is the Koin-provided ListTracker, which the module declares as a single instance, so
 * every banner shares one tracker unless a caller passes its own.
 */
@Composable
fun NotificationBanner(
    modifier: Modifier = Modifier,
    controller: ListTracker = koinInject()
) {
    val lifecycleEvent = rememberLifecycleEvent()
    // Until the flow emits, the banner renders from NotificationBannerVisual(0); its visible flag
    // decides whether anything is drawn at all.
    val visual by controller.visual.collectAsStateWithLifecycle(NotificationBannerVisual(0))

    // Keyed on the latest lifecycle event, so the block reruns on each change. It runs even while
    // the banner is hidden, so pause always reaches the tracker, while resume is passed on only
    // when the banner is visible at that moment.
    LaunchedEffect(lifecycleEvent) {
        when (lifecycleEvent) {
            Lifecycle.Event.ON_RESUME -> if (visual.visible) {
                controller.onResume()
            }
            Lifecycle.Event.ON_PAUSE -> controller.onPause()
            else -> Unit
        }
    }

    // When hidden, nothing below is composed, so neither click handler can fire.
    if (visual.visible) {
        val shape = RoundedCornerShape(Corners.Banner)
        // Fixed at 90 dp tall. The same rounded shape is used for the background and the border,
        // so the fill and the outline follow the same corners.
        Box(
            modifier = modifier
                .fillMaxWidth(1.0f)
                .height(90.dp)
                .background(colorResource(R.color.appBackground), shape)
                .border(1.5.dp, colorResource(R.color.primary), shape)
                .clickable {
                    // The click is logged before the navigation action is dispatched.
                    controller.analytics.logOverlayClick(OverlayRef.NOTIF_BANNER, positive = true)
                    controller.navigation.dispatch(
                        NavigationAction(NavigationAction.Action.BannerDestination)
                    )
                }
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(Modifier.width(Spacing.Start))
                Image(
                    painter = painterResource(visual.iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(46.dp)
                        .background(
                            colorResource(R.color.notificationBannerIconBg),
                            RoundedCornerShape(Corners.Icon)
                        )
                )
                Spacer(Modifier.width(Spacing.IconText))
                BannerInfo()
            }
            // Placed after the Row inside the Box, so it draws above the content at the top-end
            // corner. A tap here is handled by its own clickable rather than the banner's, so
            // closing does not navigate. Because clickable comes before padding, the padded area
            // also responds.
            Icon(
                painter = painterResource(R.drawable.ic_bs_close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickable {
                        // A close tap logs a negative click, then clears the stored flag, then
                        // asks the tracker to hide the banner, in that order.
                        controller.analytics.logOverlayClick(OverlayRef.NOTIF_BANNER, positive = false)
                        // Closing the banner turns it off in the stored preferences.
                        controller.preferences.isVisibleInCurrentScreen = false
                        controller.updateVisibility(false)
                    }
                    .padding(Spacing.Close),
                tint = Color.White
            )
        }
    }
}

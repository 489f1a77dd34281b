/*
 * Lays out the member profile's button areas and the screen shown when a member can't be
 * displayed. These composables hold no state: whether a button shows, is enabled or reacts depends
 * only on the visual objects and flags passed in, and taps go straight to the callbacks. The
 * user's own profile is detected through isSessionUser in the action rows but through the
 * isOwnProfile parameter in the underline row, so callers must keep the two in agreement.
 */
package com.jalriza.soltalia.android.memberProfile.model.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalriza.soltalia.android.memberProfile.model.ui.MemberNavigationButtonsVisual
import com.jalriza.soltalia.android.memberProfile.model.ui.MemberProfileVisual
import com.jalriza.soltalia.android.memberProfile.model.ui.PrivatePhotosButtonsVisual
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.AppTextButton
import theme.AppDimens
import theme.AppTypography

/*
 * Source forms of the member profile's composables whose compiled forms stand in
 * MemberActionButtons.kt (raw Compose compiler output, which Kotlin source can't call).
 */

/**
 * Previous/next row (only when the member has a neighbour; a missing one leaves its half empty) and
 * the favorite, chat and match row. On the user's own profile the actions are off.
 */
@Composable
fun MemberActionButtons(
    modifier: Modifier,
    memberVisual: MemberProfileVisual,
    navigationButtonsVisual: MemberNavigationButtonsVisual,
    isFavoriteButtonEnabled: Boolean,
    isMatchButtonEnabled: Boolean,
    prevClicked: () -> Unit,
    nextClicked: () -> Unit,
    favoriteClicked: () -> Unit,
    chatClicked: () -> Unit,
    matchClicked: () -> Unit,
) {
    // This single flag gates the whole bottom row. On the user's own profile, favorite, chat and
    // match are all disabled, whatever the separate enabled flags say.
    val actionsDisabled = memberVisual.isSessionUser
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The navigation row is left out entirely when there is neither a previous nor a next
        // member, so the column then starts with the action row.
        if (navigationButtonsVisual.hasPrevious || navigationButtonsVisual.hasNext) {
            Row(Modifier.fillMaxWidth().height(48.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both halves go through one loop so that they share the width equally. A missing
                // neighbour becomes an empty weighted box, which keeps the remaining button on its
                // own side instead of stretching it to full width.
                listOf(
                    Triple(navigationButtonsVisual.hasPrevious, R.string.profile_prev_profile, prevClicked),
                    Triple(navigationButtonsVisual.hasNext, R.string.profile_next_profile, nextClicked),
                ).forEach { (shown, text, onClick) ->
                    if (shown) {
                        // One isEnabled flag covers both navigation buttons.
                        AppButton(
                            Modifier.weight(1f),
                            stringResource(text),
                            containerColor = colorResource(R.color.transparent),
                            textColor = colorResource(R.color.text_color_on_background),
                            enabled = navigationButtonsVisual.isEnabled,
                            onClick = onClick
                        )
                    } else {
                        Box(Modifier.weight(1f))
                    }
                }
            }
        }
        // The three actions each take a third of the row after the two 8dp gaps. For example, a
        // 360dp-wide row gives each button (360 - 16) / 3, about 114.7dp.
        Row(Modifier.fillMaxWidth().height(48.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // AppButton's text has its own 8dp above and below, so a two-line label fits the 48dp row only
            // without vertical content padding; filling the row's height keeps a one-line label's button as
            // tall as Message.
            AppButton(
                Modifier.weight(1f).fillMaxHeight(),
                stringResource(memberVisual.favoriteText),
                containerColor = colorResource(memberVisual.favoriteBackground),
                textColor = colorResource(memberVisual.favoriteTextColor),
                textStyle = AppTypography.actionButton.copy(fontSize = 15.sp),
                enabled = !actionsDisabled && isFavoriteButtonEnabled,
                contentPadding = PaddingValues(horizontal = AppDimens.actionButtonPadding),
                maxLines = memberVisual.favoriteTextMaxLines,
                onClick = favoriteClicked
            )
            // Message keeps the default colours and padding on every side. It depends only on
            // actionsDisabled, so it is enabled on every profile except the user's own.
            AppButton(
                Modifier.weight(1f),
                stringResource(R.string.profile_messages),
                textStyle = AppTypography.actionButton,
                enabled = !actionsDisabled,
                contentPadding = PaddingValues(AppDimens.actionButtonPadding),
                onClick = chatClicked
            )
            // The match label and both of its colours come from one status object, so they always
            // change together. The label may wrap to two lines, while favorite takes its line
            // limit from the visual.
            val matchStatus = memberVisual.matchStatus
            AppButton(
                Modifier.weight(1f).fillMaxHeight(),
                stringResource(matchStatus.text),
                containerColor = colorResource(matchStatus.backgroundColor),
                textColor = colorResource(matchStatus.textColor),
                textStyle = AppTypography.actionButton.copy(fontSize = 15.sp),
                enabled = !actionsDisabled && isMatchButtonEnabled,
                contentPadding = PaddingValues(horizontal = AppDimens.actionButtonPadding),
                maxLines = 2,
                onClick = matchClicked
            )
        }
    }
}

/** The share-my-private-photos and request-their-private-photos text buttons; none on the user's own profile. */
@Composable
fun MemberUnderlineButtons(
    modifier: Modifier,
    buttons: PrivatePhotosButtonsVisual,
    isOwnProfile: Boolean,
    onShareClicked: () -> Unit,
    onRequestPhotosClick: () -> Unit,
) {
    // SpaceBetween puts share at the left edge and request at the right.
    Row(modifier, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        if (!isOwnProfile && buttons.shareVisible) {
            val state = buttons.shareState
            // The text button always takes taps, but the state's clickable flag is checked inside
            // the lambda. A non-clickable state therefore still shows its text and colour, but a
            // tap does nothing.
            AppTextButton(
                text = stringResource(state.textRes),
                textColor = colorResource(state.textColorRes),
                onClick = { if (state.clickable) onShareClicked() }
            )
        } else {
            // When share is hidden, this empty box fills the first slot. Without it, SpaceBetween
            // would place a lone request button at the start instead of the right edge.
            Box {}
        }
        // Request has no placeholder, so when it is hidden nothing follows share.
        if (!isOwnProfile && buttons.requestVisible) {
            val state = buttons.requestState
            AppTextButton(
                text = stringResource(state.textRes),
                textColor = colorResource(state.textColorRes),
                onClick = { if (state.clickable) onRequestPhotosClick() }
            )
        }
    }
}

/** What stands for a member who can't be shown (deleted or blocked), with a way back. */
@Composable
fun MemberProfileEmpty(modifier: Modifier, isVisible: Boolean, message: Int, onBackClick: () -> Unit) {
    // Returning early emits nothing, so a hidden empty state takes up no space.
    if (!isVisible) return
    Column(modifier.padding(24.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // The text fills the width so that centred alignment centres each line across the padded
        // column.
        AppText(Modifier.fillMaxWidth(), stringResource(message), style = androidx.compose.ui.text.TextStyle(textAlign = TextAlign.Center))
        AppTextButton(text = stringResource(R.string.member_profile_back), onClick = onBackClick)
    }
}

/*
 * Renders the empty state for match notifications as one full-screen centred column: an image, a
 * title, a subtitle and an action button. It keeps no state, and a press on the button is handed
 * to the caller through onEmptyButtonClick. The layout and spacing match MatchInteractionsEmpty;
 * only the title and subtitle strings differ, and the button label is shared.
 */
package com.jalriza.soltalia.android.notifications.matches.model.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText
import theme.AppDimens
import theme.AppTextStyles

@Composable
fun MatchNotificationsEmpty(onEmptyButtonClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative for accessibility services. The
        // height is pinned at 170 dp regardless of screen size.
        Image(
            painter = painterResource(R.drawable.ic_speed_match_empty),
            contentDescription = null,
            modifier = Modifier.height(170.dp)
        )
        // The larger sectionSpacing frames the text block. The tighter contentPadding gap at 147
        // keeps the title and subtitle grouped.
        Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
        // The positional true fills AppText's fifth parameter. The subtitle call below omits it
        // and gets AppText's default.
        AppText(
            modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.contentPadding),
            text = stringResource(R.string.notifications_matches_empty_title),
            color = colorResource(id = R.color.text_color_on_background),
            style = AppTextStyles.title.copy(textAlign = TextAlign.Center),
            true
        )
        Spacer(modifier = Modifier.height(AppDimens.contentPadding))
        // Horizontal padding uses contentPadding, the same value as the vertical gap above, so the
        // text keeps even margins.
        AppText(
            modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.contentPadding),
            text = stringResource(R.string.notifications_matches_empty_subtitle),
            color = colorResource(id = R.color.text_color_on_background),
            style = AppTextStyles.subtitle.copy(textAlign = TextAlign.Center)
        )
        Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
        // The button shows the same speed-match label as the match-interactions empty state.
        AppButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.contentPadding),
            text = stringResource(R.string.matches_empty_play_speed_match),
            onClick = onEmptyButtonClick
        )
    }
}

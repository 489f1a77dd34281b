/*
 * Renders a centred empty state for match interactions: an image, a title, a subtitle and a
 * button. It holds no state of its own and passes the button click straight to the caller's
 * onEmptyButtonClick. The single column fills the screen, takes its spacing from AppDimens and its
 * text styles from AppTextStyles.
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
fun MatchInteractionsEmpty(onEmptyButtonClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative for accessibility services. The
        // height is fixed at 170 dp.
        Image(
            painter = painterResource(R.drawable.ic_speed_match_empty),
            contentDescription = null,
            modifier = Modifier.height(170.dp)
        )
        // sectionSpacing separates the image, the text block and the button. The smaller
        // contentPadding sits only between the title and the subtitle.
        Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
        // The trailing positional true goes to AppText's fifth parameter. Only the title passes
        // it; the subtitle keeps AppText's default.
        AppText(
            modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.contentPadding),
            text = stringResource(R.string.matches_empty_title),
            color = colorResource(id = R.color.text_color_on_background),
            style = AppTextStyles.title.copy(textAlign = TextAlign.Center),
            true
        )
        Spacer(modifier = Modifier.height(AppDimens.contentPadding))
        // The subtitle shares the title's width, padding and colour, and differs only in its
        // string and AppTextStyles.subtitle.
        AppText(
            modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.contentPadding),
            text = stringResource(R.string.matches_empty_subtitle),
            color = colorResource(id = R.color.text_color_on_background),
            style = AppTextStyles.subtitle.copy(textAlign = TextAlign.Center)
        )
        Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
        // The label reuses the speed-match string, and a tap calls onEmptyButtonClick unchanged.
        AppButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.contentPadding),
            text = stringResource(R.string.matches_empty_play_speed_match),
            onClick = onEmptyButtonClick
        )
    }
}

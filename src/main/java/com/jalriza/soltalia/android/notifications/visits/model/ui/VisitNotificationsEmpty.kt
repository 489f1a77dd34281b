/*
 * Renders the same centered empty-state layout as VisitInteractionsEmpty and differs only in which
 * title and subtitle strings it loads. A column that fills the screen centers an image of fixed
 * size, then a title, then a subtitle. Spacers of section spacing and content padding separate the
 * three parts. Text color, typography and side padding all come from the shared theme and
 * resources.
 */
package com.jalriza.soltalia.android.notifications.visits.model.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import theme.AppDimens
import theme.AppTypography

@Composable
fun VisitNotificationsEmpty() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no contentDescription, screen readers treat this image as decoration and announce
        // only the two texts.
        Image(
            painter = painterResource(R.drawable.ic_empty_plain),
            contentDescription = null,
            modifier = Modifier.size(170.dp)
        )
        Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
        // The title takes the full padded width and centers its text, so long titles wrap
        // symmetrically.
        AppText(
            Modifier.fillMaxWidth().padding(horizontal = AppDimens.contentPadding),
            stringResource(R.string.visits_empty_title_2),
            colorResource(R.color.text_color_on_background),
            AppTypography.titleStyle.copy(textAlign = TextAlign.Center),
            true
        )
        Spacer(modifier = Modifier.height(AppDimens.contentPadding))
        // The subtitle repeats the title's layout with the body style, keeping both texts aligned.
        AppText(
            Modifier.fillMaxWidth().padding(horizontal = AppDimens.contentPadding),
            stringResource(R.string.visits_empty_subtitle_2),
            colorResource(R.color.text_color_on_background),
            AppTypography.bodyStyle.copy(textAlign = TextAlign.Center)
        )
    }
}

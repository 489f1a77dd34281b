/*
 * Draws a full-screen empty state: a fixed-size image above a title and a subtitle, stacked in one
 * column that fills the available space and centers its children both vertically and horizontally.
 * Two spacers set the gaps: the section spacing after the image and the content padding between
 * the texts. All wording and colors come from resources, so changing the message means editing the
 * string table.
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
fun VisitInteractionsEmpty() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.ic_empty_plain),
            contentDescription = null,
            modifier = Modifier.size(170.dp)
        )
        Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
        // fillMaxWidth together with TextAlign.Center centers each wrapped line within the padded
        // width, not just a narrow text box.
        AppText(
            Modifier.fillMaxWidth().padding(horizontal = AppDimens.contentPadding),
            stringResource(R.string.visits_empty_title_1),
            colorResource(R.color.text_color_on_background),
            AppTypography.titleStyle.copy(textAlign = TextAlign.Center),
            true
        )
        Spacer(modifier = Modifier.height(AppDimens.contentPadding))
        // The subtitle shares the title's width, padding and color but uses the body style.
        AppText(
            Modifier.fillMaxWidth().padding(horizontal = AppDimens.contentPadding),
            stringResource(R.string.visits_empty_subtitle_1),
            colorResource(R.color.text_color_on_background),
            AppTypography.bodyStyle.copy(textAlign = TextAlign.Center)
        )
    }
}

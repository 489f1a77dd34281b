/*
 * Renders the empty state for the all-notifications list: a fixed-size illustration above a
 * centred title and subtitle, stacked in one column that fills the space it is given. It takes no
 * parameters and holds no state, so every call draws the same resources. The tab screen passes it
 * as the content shown when the list is empty.
 */
package com.jalriza.soltalia.android.notifications.all.model.ui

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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import theme.AppDimens
import theme.AppFonts

@Composable
fun AllNotificationsEmpty() {
        // Center arrangement with fillMaxSize puts the whole group in the middle vertically.
        // Horizontal centring places the image, while the texts span the width and centre their
        // lines through TextAlign.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription makes accessibility services treat the illustration as
            // decorative and read only the texts below.
            Image(
                painter = painterResource(id = R.drawable.ic_empty_result_2),
                contentDescription = null,
                modifier = Modifier.size(170.dp)
            )
            Spacer(modifier = Modifier.height(AppDimens.titleSpacing))
            // Title and subtitle share width, padding, alignment and colour, and differ only in
            // font and string, so keep them in step when changing one.
            AppText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.normal),
                text = stringResource(R.string.all_empty_title),
                style = TextStyle(
                    fontFamily = AppFonts.titleFont,
                    textAlign = TextAlign.Center,
                ),
                color = colorResource(R.color.text_color_on_background)
            )
            Spacer(modifier = Modifier.height(AppDimens.normal))
            AppText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.normal),
                text = stringResource(R.string.all_empty_subtitle),
                style = TextStyle(
                    fontFamily = AppFonts.subtitleFont,
                    textAlign = TextAlign.Center,
                ),
                color = colorResource(R.color.text_color_on_background)
            )
        }
}

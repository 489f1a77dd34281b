/*
 * Draws the full-screen state for an empty favorites list: a centered image, a bold title, a
 * subtitle ending in an inline favorite icon, and a full-width button. Its only input is the click
 * callback, which goes straight to the button, so the caller decides what a tap does. Strings,
 * colors and images come from resources, and spacing comes from AppDimens.
 */
package com.jalriza.soltalia.android.notifications.favorites.model.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.openrelationship.main.R

import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText

import theme.AppDimens
import theme.AppTextStyles

/**
 * Holds no state and reads only resources and theme values, so the same callback and configuration
 * always produce the same layout.
 */
@Composable
fun FavoriteInteractionsEmpty(
    onEmptyButtonClick: () -> Unit
) {
    // fillMaxSize together with Center puts the stacked group in the middle of the available area,
    // and CenterHorizontally keeps the 170 dp image centered above the full-width children.
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Image
        Image(
            painter = painterResource(id = R.drawable.ic_empty_favorites),
            contentDescription = null,
            modifier = Modifier.size(170.dp)
        )

        // Title
        Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
        // The text fills the full width, so the centering has to come from the style copy; without
        // it, wrapped title lines would start at the left edge.
        AppText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.contentPadding),
            text = stringResource(id = R.string.favorites_empty_title),
            style = AppTextStyles.titleStyle.copy(textAlign = TextAlign.Center),
            color = colorResource(id = R.color.text_color_on_background),
            isBold = true
        )

        // Subtitle
        Spacer(modifier = Modifier.height(AppDimens.contentPadding))
        // Hands the subtitle, the favorite icon and inlineIconPadding to TextWithEndInlineIcon,
        // which decides where the icon goes, and centers the text through the style copy again.
        TextWithEndInlineIcon(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.contentPadding),
            text = stringResource(id = R.string.favorites_empty_subtitle),
            style = AppTextStyles.bodyStyle.copy(textAlign = TextAlign.Center),
            color = colorResource(id = R.color.text_color_on_background),
            icon = painterResource(id = R.drawable.ic_favorite),
            iconPadding = AppDimens.inlineIconPadding
        )

        // Button
        Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
        // The button passes onEmptyButtonClick through unchanged, and the spacer above it uses
        // sectionSpacing, the same gap as above the title.
        AppButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.contentPadding),
            text = stringResource(id = R.string.favorites_empty_browse_members),
            onClick = onEmptyButtonClick
        )
    }
}

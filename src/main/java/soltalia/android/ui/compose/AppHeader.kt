/*
 * Draws a centred header of two stacked full-width text bands: a sign-up info line on the toolbar
 * background, and below it a "free" line in white on its own background colour. All strings,
 * colours, paddings and text styles come from resources and theme objects, so the look is changed
 * there rather than here.
 */
package soltalia.android.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.openrelationship.main.R
import theme.AppDimens
import theme.AppTypography

@Composable
fun AppHeader(modifier: Modifier = Modifier) {
    // The caller's modifier sizes and places the column, while each band fills the column's width
    // on its own.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Background comes before padding in the chain, so the colour also fills the padded area;
        // the two padding calls add up.
        AppText(
            Modifier.fillMaxWidth()
                .background(colorResource(R.color.toolbarBackgroundColor))
                .padding(vertical = AppDimens.textPadding)
                .padding(horizontal = AppDimens.headerHorizontalPadding),
            stringResource(R.string.sign_up_info_text),
            colorResource(R.color.logo_desc_text),
            AppTypography.signUpInfo.copy(textAlign = TextAlign.Center),
            true,
            1
        )
        // This band has only vertical padding, so its text may run to the column edges.
        AppText(
            Modifier.fillMaxWidth()
                .background(colorResource(R.color.logo_free_text))
                .padding(vertical = AppDimens.freeTextVerticalPadding),
            stringResource(R.string.sign_up_info_text_free),
            colorResource(R.color.white),
            AppTypography.signUpInfoFree.copy(textAlign = TextAlign.Center),
            true,
            1
        )
    }
}

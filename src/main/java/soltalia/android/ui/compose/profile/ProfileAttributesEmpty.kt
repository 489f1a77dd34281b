/*
 * Shows the empty state of a profile section: a centered label, then a fixed-width centered button
 * that runs the caller's callback.
 */
package soltalia.android.ui.compose.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText
import theme.AppDimens
import theme.AppTypography

/**
 * Declared on ColumnScope so its children can call align(Alignment.CenterHorizontally), which
 * exists only inside a Column. The default texts come from string resources read during
 * composition, so they follow the device locale.
 */
@Composable fun ColumnScope.ProfileAttributeEmpty(
    labelText: String = stringResource(R.string.profile_settings_edit_info),
    buttonText: String = stringResource(R.string.profile_settings_edit),
    onEmptyDetailsClick: () -> Unit = {},
) {
    // The label is only as wide as its text, which lets the horizontal alignment center it.
    AppText(modifier = Modifier
        .wrapContentWidth()
        .padding(top = AppDimens.labelTopPadding)
        .align(Alignment.CenterHorizontally),
        text = labelText, color = colorResource(R.color.text_color_on_background), style = AppTypography.emptyLabel)

    // The width stays at 174 dp whatever the text length, and the top padding separates the button
    // from the label above.
    AppButton(
        modifier = Modifier
            .width(174.dp)
            .wrapContentHeight()
            .padding(top = AppDimens.buttonTopPadding)
            .align(Alignment.CenterHorizontally),
        text = buttonText,
        textStyle = AppTypography.button,
        onClick = onEmptyDetailsClick
    )
}

/*
 * Renders one profile attribute as a full-width row, with its label at the start and its value at
 * the end. Equal weights give each text half the row's width.
 */
package soltalia.android.ui.compose.profile

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.data.profile.attributes.ProfileAttributeItem as ProfileAttribute2
import soltalia.android.ui.extensions.resolve
import theme.AppTypography

@Composable fun ProfileInfoAttribute(
    modifier: Modifier = Modifier,
    attribute: ProfileAttribute2,
) {

    Row(modifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()) {
        // attribute.label is used as a string resource id.
        AppText(
            modifier = Modifier.weight(1f).wrapContentHeight(),
            text = stringResource(attribute.label),
            color = colorResource(R.color.text_color_on_background),
            style = AppTypography.attributeLabel
        )

        // The Context comes from the composition so resolve can turn the attribute into text.
        val ctx = LocalContext.current
        // A null from resolve is shown as an empty string, and TextAlign.End keeps the value
        // against the row's end edge.
        AppText(
            modifier = Modifier.weight(1f).wrapContentHeight(),
            text = attribute.attribute.resolve(ctx).orEmpty(),
            color = colorResource(R.color.text_color_on_background),
            style = AppTypography.attributeValue.copy(textAlign = TextAlign.End),
        )
    }
}

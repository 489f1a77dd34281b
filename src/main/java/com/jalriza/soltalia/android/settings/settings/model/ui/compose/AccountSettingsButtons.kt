/*
 * Builds a vertical list of five tappable settings entries from string resources and reports each
 * tap by its position. Each entry is a clickable box holding its text, followed by a thin divider,
 * and the caller decides what each position means through onTextClick.
 */
package com.jalriza.soltalia.android.settings.settings.model.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import soltalia.android.ui.compose.AppText
import theme.AppDimens
import theme.AppTypography
import com.openrelationship.main.R

@Composable
fun ClickableTextList(onTextClick: (Int) -> Unit) {
    // The order here fixes the index sent to onTextClick: 0 privacy policy, 1 terms and
    // conditions, 2 customer service, 3 log out, 4 delete account. Inserting or reordering entries
    // shifts every later index the caller relies on.
    val list = listOf(
        stringResource(id = R.string.profile_settings_privacy_policy),
        stringResource(id = R.string.profile_settings_terms_and_conditions),
        stringResource(id = R.string.profile_settings_customer_service),
        stringResource(id = R.string.profile_settings_log_me_out),
        stringResource(id = R.string.profile_settings_delete_account)
    )

    Column(modifier = Modifier.fillMaxWidth()) {
        // Because padding comes before clickable in the box's modifier chain, the outer q padding
        // lies outside the tappable area and the ripple, which cover only the text and its own q
        // padding.
        list.forEachIndexed { index, it ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppDimens.q)
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = rememberRipple(bounded = true)
                    ) {
                        onTextClick(index)
                    }
            ) {
                AppText(
                    modifier = Modifier.padding(vertical = AppDimens.q),
                    text = it,
                    color = colorResource(
                        id = R.color.text_color_on_background
                    ),
                    style = AppTypography.k.copy(textAlign = TextAlign.Start)
                )
            }

            // A divider follows every entry, the last one included, so five dividers of 1 dp
            // height are drawn.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = colorResource(id = R.color.profile_settings_divider)
            )
        }
    }
}

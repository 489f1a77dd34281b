/*
 * Renders a profile's detail section, which shows either an empty-state prompt or a list of
 * attributes. ProfileDetails makes that choice and, for couples, adds a two-button toggle whose
 * Int callback passes straight to the caller. Nothing here changes isPartnerVisible, so the caller
 * must update it for the toggle to swap lists. ProfileInfo then stacks the chosen attributes
 * vertically.
 */
package soltalia.android.ui.compose.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.openrelationship.main.R
import soltalia.android.ui.data.profile.attributes.ProfileAttributeItem as ProfileAttribute2
import theme.AppDimens

@Composable
fun ProfileDetails(
    modifier: Modifier = Modifier,
    attributes: List<ProfileAttribute2> = emptyList(),
    partnerAttributes: List<ProfileAttribute2> = emptyList(),
    isPartnerVisible: Boolean = false,
    isCouple: Boolean = false,
    isEmptyDetailsVisible: Boolean = false,
    onEmptyDetailsClick: () -> Unit = {},
    onToggleButtonClick: (Int) -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth(1.0f).wrapContentHeight(),
    ) {
        // When this flag is true, only the prompt is drawn, and the toggle and both attribute
        // lists are ignored.
        if (isEmptyDetailsVisible) {
            ProfileAttributeEmpty(
                onEmptyDetailsClick = onEmptyDetailsClick,
            )
        } else {
            if (isCouple) {
                // The toggle appears only for couples, with the two labels in this order.
                ToggleButtonGroup(
                    modifier = Modifier.fillMaxWidth(1.0f).wrapContentHeight(),
                    buttonTexts = arrayOf(
                        stringResource(R.string.member_type_woman),
                        stringResource(R.string.member_type_man),
                    ),
                    onButtonClick = onToggleButtonClick
                )
            }
            // This gap is drawn even without a toggle, so the list always starts one item spacing
            // down.
            Spacer(
                Modifier.fillMaxWidth(1.0f).height(AppDimens.itemSpacing)
            )
            ProfileInfo(
                modifier = Modifier.fillMaxWidth(1.0f).wrapContentHeight(),
                attributes = if (isPartnerVisible) partnerAttributes else attributes
            )
        }
    }
}

@Composable
fun ProfileInfo(
    modifier: Modifier = Modifier,
    attributes: List<ProfileAttribute2> = emptyList(),
) {
    Column(
        modifier = modifier.fillMaxWidth(1.0f).wrapContentHeight(),
    ) {
        // With three attributes lastIndex is 2, so spacers follow indices 0 and 1; an empty list
        // leaves the column empty.
        attributes.forEachIndexed { index, attribute ->
            ProfileInfoAttribute(
                attribute = attribute
            )
            // Spacer only between attributes, not after the last one
            if (index < attributes.lastIndex) {
                Spacer(
                    Modifier.fillMaxWidth(1.0f).height(AppDimens.itemSpacing)
                )
            }
        }
    }
}

package soltalia.android.ui.compose.profile

import androidx.compose.animation.v_2
import androidx.compose.foundation.gestures.snapping.i_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.j0_2
import androidx.compose.foundation.text.z_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.openrelationship.main.R
import soltalia.android.ui.data.profile.attributes.ProfileAttribute2
import theme.AppDimens

/**
 * Shows either the empty-details placeholder or the attribute list. The partner's attributes
 * replace the member's only when isPartnerVisible is true; isCouple alone adds the toggle but does
 * not switch the list.
 */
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
        modifier = j0_2.q(j0_2.d(modifier, 1.0f)),
    ) {
        // The empty placeholder takes the whole body, so no toggle or list is shown while it is
        // visible.
        if (isEmptyDetailsVisible) {
            ProfileAttributeEmpty(
                onClick = onEmptyDetailsClick,
            )
        } else {
            if (isCouple) {
                // The toggle reports the clicked index to the caller; the caller must update
                // isPartnerVisible for the list to change.
                ToggleButtonGroup(
                    modifier = j0_2.q(j0_2.d(Modifier, 1.0f)),
                    titles = arrayOf(
                        i_2.h(R.string.member_type_woman),
                        i_2.h(R.string.member_type_man),
                    ),
                    onClick = onToggleButtonClick
                )
            }
            // This spacer is drawn even when there is no toggle above it.
            v_2.c(
                j0_2.e(j0_2.d(Modifier, 1.0f), AppDimens.itemSpacing)
            )
            ProfileInfo(
                modifier = j0_2.q(j0_2.d(Modifier, 1.0f)),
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
        modifier = j0_2.q(j0_2.d(modifier, 1.0f)),
    ) {
        // An empty list draws nothing.
        attributes.forEachIndexed { index, attribute ->
            ProfileInfoAttribute(
                attribute = attribute
            )
            // Spacer only between attributes, not after the last one
            if (index < z_2.p(attributes)) {
                v_2.c(
                    j0_2.e(j0_2.d(Modifier, 1.0f), AppDimens.itemSpacing)
                )
            }
        }
    }
}

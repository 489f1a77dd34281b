/*
 * Lays out a profile header inside a parent column: a spacer, then a row with an 88dp rounded
 * image loaded from a URL beside a text column, then a spacer and a full-width upload button. The
 * text column shows the looking-for text above an underlined link that opens the user's own
 * profile. The composable keeps no state, and both taps go straight to the lambdas the caller
 * passes in.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText
import theme.AppCornerRadius
import theme.AppDimens
import theme.AppTextAppearance

/**
 * The ColumnScope receiver means this can only be called inside a Column, so the spacers, the row
 * and the button stack vertically in that parent. The modifier parameter is applied only to the
 * row, not to the spacers or the button.
 */
@Composable
fun ColumnScope.ProfileImageAndLookingFor(
    modifier: Modifier,
    placeHolder: Int,
    profileImageUrl: String,
    lookingFor: String,
    onViewMyProfileClick: () -> Unit,
    onUploadPhotosClick: () -> Unit,
) {
    Spacer(modifier = Modifier.height(AppDimens.contentPadding))
    Row(modifier = modifier) {
        // The placeHolder resource is used both while the image loads and when it fails, so a
        // failed URL shows the same drawable as loading does. placeHolder must be a drawable
        // resource id because it goes to painterResource.
        AsyncImage(
            modifier = Modifier
                .size(88.dp)
                .clip(androidx.compose.foundation.shape.RoundedCornerShape(AppCornerRadius.profileImage)),
            model = profileImageUrl,
            contentDescription = null,
            placeholder = painterResource(placeHolder),
            error = painterResource(placeHolder)
        )
        // The top padding pushes the text down so that it sits below the image's top edge.
        Column(
            Modifier
                .padding(start = AppDimens.contentPadding, top = AppDimens.contentPadding),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center
        ) {
            AppText(
                text = lookingFor,
                color = colorResource(R.color.text_color_on_background),
                style = AppTextAppearance.bodyMediumBold
            )
            // Padding comes before clickable in the chain, so the top textSpacing gap sits outside
            // the tappable area and only the text itself takes the tap.
            AppText(
                modifier = Modifier.padding(
                    top = AppDimens.textSpacing
                ).clickable(onClick = onViewMyProfileClick),
                text = stringResource(R.string.edit_profile_view_my_profile),
                color = colorResource(R.color.primary),
                style = AppTextAppearance.bodyMediumRegular.copy(
                    textDecoration = TextDecoration.Underline
                )
            )
        }
    }
    // This spacer separates the image row from the button.
    Spacer(modifier = Modifier.height(AppDimens.buttonSpacing))
    AppButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.edit_profile_upload_photos),
        onClick = onUploadPhotosClick
    )
}

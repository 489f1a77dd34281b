/*
 * Draws the overlay stacked on a profile photo gallery: a tappable request-photo text at the top,
 * a gradient with the username, an online dot and the location at the bottom left, and an expand
 * button at the bottom right. Each part appears only when its boolean flag from the caller is
 * true, and taps go straight to the given callbacks, so no state is kept here. ZensaZaIndicator is
 * composed last and unconditionally. MemberIcon draws the rounded icon button used for the expand
 * action.
 */
package soltalia.android.ui.photoGallery.compose.gallery

import gallery.GalleryType

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.openrelationship.main.R

import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.GradientShape
import soltalia.android.ui.compose.OnlineIndicator
import soltalia.android.ui.photoGallery.PhotoGalleryVisual

import theme.AppCorners
import theme.AppDimens
import theme.AppTextStyles

/**
 * item and galleryType are used only by being passed on to ZensaZaIndicator; callers that omit
 * them send null and GalleryType.Default.
 */
@Composable
fun PhotoGalleryForeground(
    modifier: Modifier,
    username: String,
    location: String,
    askForPhotoText: String,
    fullScreenPhotoVisible: Boolean,
    usernameLocationVisible: Boolean,
    emptyVisible: Boolean,
    isOnline: Boolean,
    onFullScreenClicked: () -> Unit,
    onAskForPhotoClicked: () -> Unit,
    item: PhotoGalleryVisual? = null,
    galleryType: GalleryType = GalleryType.Default,
) {
    // One shadow, offset 2 px up and to the left with a 1 px blur, is shared by the name and
    // location styles so both white texts get the same edge against the photo.
    val shadow = Shadow(
        color = colorResource(id = R.color.profile_shadow_color),
        offset = Offset(-2f, -2f),
        blurRadius = 1f
    )

    // Box children stack in call order, so later parts draw over earlier ones: the gradient covers
    // the request text when both are visible, and ZensaZaIndicator sits on top of everything.
    Box(
        modifier = modifier
    ) {
        // request photo button
        if (emptyVisible) {
            // clickable comes after padding, so only the text itself takes taps, not the top
            // padding above it.
            AppText(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = AppDimens.edgePadding)
                    .clickable(
                        onClick = onAskForPhotoClicked
                    ),
                text = askForPhotoText,
                color = colorResource(id = R.color.text_color_on_background),
                style = AppTextStyles.request_photo_button_text
            )
        }

        // username and location info
        if (usernameLocationVisible) {
            // Drawn before the Column so the name and location render on top of the gradient
            // rather than under it.
            GradientShape(
                modifier = Modifier.fillMaxSize()
            )
            // fraction 1f gives the same result as plain fillMaxWidth; the two paddings inset the
            // block from the bottom-left corner.
            Column(
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .align(Alignment.BottomStart)
                    .padding(start = AppDimens.edgePadding)
                    .padding(bottom = AppDimens.bottomPadding)
            ) {
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    AppText(
                        modifier = Modifier,
                        text = username,
                        color = colorResource(id = R.color.white),
                        style = AppTextStyles.profile_name.copy(
                            shadow = shadow
                        )
                    )
                    // The spacer is added only together with the dot, so an offline user's name
                    // has no trailing gap.
                    if (isOnline) {
                        Spacer(modifier = Modifier.size(AppDimens.smallSpacing))
                        // The Row aligns to Top, but this child overrides that with
                        // CenterVertically, centring the dot on the name's line height.
                        OnlineIndicator(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            radius = 4.dp
                        )
                    }
                }
                AppText(
                    modifier = Modifier,
                    text = location,
                    color = colorResource(id = R.color.white),
                    style = AppTextStyles.profile_location.copy(
                        shadow = shadow
                    )
                )
            }
        }

        // full screen gallery button
        if (fullScreenPhotoVisible) {
            // The paddings come before clickable and before the background added inside
            // MemberIcon, so the margin stays outside both the tap area and the rounded
            // background.
            MemberIcon(
                modifier = Modifier
                    .padding(end = AppDimens.edgePadding)
                    .padding(bottom = AppDimens.bottomPadding)
                    .align(Alignment.BottomEnd)
                    .clickable(
                        onClick = onFullScreenClicked
                    ),
                icon = R.drawable.ic_expand,
            )
        }

        ZensaZaIndicator(
            item = item,
            galleryType = galleryType
        )
    }
}

@Composable
fun MemberIcon(
    modifier: Modifier,
    icon: Int,
) {
    // background is appended after the caller's modifier, so any padding the caller sets lies
    // outside the rounded background.
    Box(
        modifier = modifier.background(
            color = colorResource(id = R.color.taldeLiaIconBackground),
            shape = RoundedCornerShape(AppCorners.iconRadius)
        )
    ) {
        // The icon is fixed at 32 dp with iconPadding inside it, so the glyph is smaller than 32
        // dp; a null contentDescription leaves it without a spoken label.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .padding(AppDimens.iconPadding),
            tint = colorResource(id = R.color.white)
        )
    }
}

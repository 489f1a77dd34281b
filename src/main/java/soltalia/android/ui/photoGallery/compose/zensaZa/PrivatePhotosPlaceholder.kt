/*
 * Draws tiles that stand in for private photos, and draws nothing unless item.isPrivatePlaceholder
 * is set. PrivatePhotosPlaceholder is the large form: a count badge and a title at the top, then a
 * weighted spacer that pushes the subtitle and an action button to the bottom. The button is
 * active and forwards taps to onRequestPhotosClick when item.isRequest is true; otherwise an
 * inactive button with no click handler is shown. PrivatePhotosPlaceholderBottomGallery is a
 * compact form with no actions: a lock icon and the short title, centred vertically. Both crop the
 * same background drawable to fill the size given by the caller's modifier.
 */
package soltalia.android.ui.photoGallery.compose.zensaZa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppInactiveButton
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.IconWithNumber
import soltalia.android.ui.photoGallery.PhotoGalleryVisual
import theme.AppDimens
import theme.AppTextStyles

@Composable
fun PrivatePhotosPlaceholder(modifier: Modifier, item: PhotoGalleryVisual, onRequestPhotosClick: () -> Unit) {
    // When the flag is false, nothing is emitted, so callers can pass any gallery item without
    // checking it first.
    if (item.isPrivatePlaceholder) {
        Column(
            modifier = modifier
                .paint(
                    painterResource(R.drawable.bg_private_photo_placeholder),
                    contentScale = ContentScale.Crop,
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
                // Counts below 100 are shown as they are. A count of 100 or more gives "99+"
                // because takeIf returns null, and a null count also gives "99+". For example, 42
                // gives "42", 150 gives "99+", and null gives "99+".
                IconWithNumber(
                    text = item.zensaZaCount?.takeIf { it < 100 }?.toString()
                        ?: "99+",
                    modifier = Modifier
                        .height(73.dp)
                        .width(50.dp)
                        .padding(top = AppDimens.placeholderIconTop)
                )
                AppText(
                    text = item.title,
                    color = colorResource(id = com.openrelationship.main.R.color.text_color_on_background),
                    style = AppTextStyles.placeholderTitle.copy(textAlign = TextAlign.Center),
                    modifier = Modifier.padding(
                        start = AppDimens.textPadding,
                        top = AppDimens.placeholderTitleTop,
                        end = AppDimens.textPadding
                    )
                )
            // The weight makes this spacer take all leftover height in the Column, which keeps the
            // subtitle and the button pinned to the bottom of the tile.
            Spacer(modifier = Modifier.weight(1f))
            AppText(
                text = item.subtitle,
                color = colorResource(id = com.openrelationship.main.R.color.text_color_on_background),
                style = AppTextStyles.placeholderBody.copy(textAlign = TextAlign.Center),
                modifier = Modifier.padding(AppDimens.textPadding)
            )
            // The isRequest flag alone chooses between the active request button and the inactive
            // one.
            if (item.isRequest) {
                AppButton(
                    text = stringResource(R.string.placeholder_request_access),
                    textStyle = AppTextStyles.buttonLabel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppDimens.buttonHorizontalPadding)
                        .padding(bottom = AppDimens.buttonBottomPadding),
                    onClick = { onRequestPhotosClick() } // Обработчик клика
                )
            } else {
                AppInactiveButton(
                    label = stringResource(R.string.placeholder_request_sent),
                    style = AppTextStyles.buttonLabel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppDimens.buttonHorizontalPadding)
                        .padding(bottom = AppDimens.buttonBottomPadding)
                )
            }
        }
    }
}

@Composable
fun PrivatePhotosPlaceholderBottomGallery(
    modifier: Modifier,
    item: PhotoGalleryVisual,
) {
    // This uses the same guard as the large placeholder; for a non-placeholder item nothing is
    // drawn.
    if (item.isPrivatePlaceholder) {
        // Arrangement.Center centres the icon and caption as a group vertically, because this
        // compact form has no spacer.
        Column(
            modifier = modifier
                .paint(
                    painterResource(R.drawable.bg_private_photo_placeholder),
                    contentScale = ContentScale.Crop,
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the lock icon as decorative, so accessibility
            // services skip it.
            Icon(
                painter = painterResource(R.drawable.ic_lock_key),
                contentDescription = null,
                modifier = Modifier.size(50.dp),
                tint = colorResource(id = com.openrelationship.main.R.color.iconsColor)
            )
            // The caption uses shortTitle, not title, so long text suits the large form and short
            // text suits this compact one.
            AppText(
                text = item.shortTitle,
                color = colorResource(id = com.openrelationship.main.R.color.text_color_on_background),
                style = AppTextStyles.placeholderCaption.copy(textAlign = TextAlign.Center),
                modifier = Modifier,
            )
        }
    }
}

/*
 * Draws a clickable card chip whose border width, background, icon and label all switch on
 * isFavorited, while the border color stays the same in both cases. When it is not favorited, the
 * label is a formatted string containing the username and is drawn with SpannableText. When it is
 * favorited, the label is a fixed single-line text. The composable keeps no state of its own: a
 * click on the card only calls onClick, and the caller must pass a new isFavorited value to change
 * the look.
 */
package com.talvilio.android.overlay.garvanix.model.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.spannableText.SpannableText
import theme.AppDimens
import theme.AppFonts
import theme.AppSizes
import androidx.compose.ui.unit.dp

@Composable
fun FavoritesChatHolder(
    modifier: Modifier,
    isFavorited: Boolean,
    username: String,
    chipsTextStyle: TextStyle = AppFonts.chipsText,
    onClick: () -> Unit
) {
    // The same shape is given to both the border and the Card, so the outline follows the card's
    // rounded corners. If only one of them changes, the edges no longer match.
    val shape = RoundedCornerShape(AppDimens.cornerRadius)
    val cardPaddingV  = AppDimens.verticalPadding
    val cardBorder    = if (isFavorited) AppDimens.borderWidthSelected else AppDimens.borderWidth

    val cardBorderColor = colorResource(R.color.chatOverlayFavoriteStroke)
    val cardBg          = colorResource(
        if (isFavorited) R.color.chatOverlayFavoriteSelectedBg else R.color.chatOverlayFavoriteBg
    )

    // This color is read only in the favorited branch, where it colors the fixed label.
    val labelColorDimmed  = colorResource(R.color.chatOverlayFavoriteLabelSelected)

    // Modifiers apply in order, so the vertical padding sits outside the card. The border and the
    // click area therefore both cover only the space inside that padding.
    Card(
        modifier = modifier
            .padding(vertical = cardPaddingV)
            .border(BorderStroke(cardBorder, cardBorderColor), shape)
            .clickable { onClick() },
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = cardBg)
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppDimens.spacing)
        ) {
            // The icon has no content description, so accessibility services skip it, and the
            // label next to it carries the meaning.
            Image(
                painter = painterResource(
                    if (isFavorited) R.drawable.ic_favorite_chat_overlay_selected
                    else R.drawable.ic_favorite_chat_overlay
                ),
                contentDescription = null,
                modifier = Modifier.size(17.dp)
            )

            Spacer(modifier = Modifier.width(AppDimens.spacing))
            // A favorited chip shows a fixed text limited to one line, and the username does not
            // appear in it.
            if (isFavorited){
                AppText(
                    modifier = Modifier,
                    text  = stringResource(R.string.overlay_chat_match_added_to_favorite),
                    color = labelColorDimmed,
                    style = chipsTextStyle,
                    maxLines = 1
                )
            }else {
                // The username is substituted into the string resource and is also passed on its
                // own, together with separate label and user color resources.
                SpannableText(
                    Modifier,
                    stringResource(
                        R.string.overlay_chat_match_add_to_favorite,
                        username
                    ),
                    username,
                    AppFonts.chipsText.copy(textAlign = TextAlign.Center),
                    FontWeight.Bold,
                    AppSizes.textSize,
                    R.color.chatOverlayFavoriteLabel,
                    R.color.chatOverlayFavoriteUser
                )
            }
        }
    }
}

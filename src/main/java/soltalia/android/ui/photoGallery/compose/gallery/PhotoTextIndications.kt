/*
 * Draws a page-counter pill, an icon followed by "current/total" text, pinned to the top-start
 * corner of the enclosing Box. As a BoxScope extension it can align its own row, so it can only be
 * called inside a Box. currentPage is zero-based, so page 0 of 5 reads "1/5", and neither argument
 * is range-checked.
 */
package soltalia.android.ui.photoGallery.compose.gallery

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row


import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import theme.AppCorners
import theme.AppDimens
import theme.AppTextStyles

@Composable
fun BoxScope.PhotoTextIndications(
    modifier: Modifier,
    pageCount: Int,
    currentPage: Int,
) {
    // Background comes before padding, so the rounded tint also covers the vertical padding. The
    // horizontal insets come from the spacers instead, and spacedBy also puts a gap between each
    // spacer and its neighbor, so each side's inset is the edge spacing plus the item spacing.
    Row(
        modifier = modifier.wrapContentSize()
            .align(Alignment.TopStart)
            .background(
                colorResource(R.color.photo_indicator_bg),
                RoundedCornerShape(AppCorners.pageIndicatorCorner)
            )
            .padding(vertical = AppDimens.pageIndicatorSpacing),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.pageIndicatorSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(AppDimens.pageIndicatorEdgeSpacing))
        Icon(
            painterResource(R.drawable.ic_photo_counter),
            null,
            Modifier.size(22.dp).aspectRatio(1f),
            colorResource(R.color.galleryActionButtonIconColor)
        )
        // Pages are shown one-based
        AppText(
            Modifier,
            "${currentPage + 1}/$pageCount",
            colorResource(R.color.galleryActionButtonIconColor),
            AppTextStyles.pageIndicatorText
        )
        // Mirrors the leading spacer so the pill's content sits symmetrically.
        Spacer(Modifier.width(AppDimens.pageIndicatorEdgeSpacing))
    }
}

package soltalia.android.ui.photoGallery.compose.gallery

import androidx.compose.animation.v_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.j0_2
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

/**
 * Draws the page counter pinned to the top start corner of the enclosing box.
 */
@Composable
fun BoxScope.PhotoTextIndications(
    modifier: Modifier,
    pageCount: Int,
    currentPage: Int,
) {
    Row(
        modifier = j0_2.r(modifier)
            .align(Alignment.TopStart)
            .background(
                colorResource(R.color.photo_indicator_bg),
                s.f_2.a(AppCorners.pageIndicatorCorner)
            )
            .padding(vertical = AppDimens.pageIndicatorSpacing),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.pageIndicatorSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Matching spacers on both ends keep the edge padding symmetric around the icon and text.
        v_2.c(j0_2.o(Modifier, AppDimens.pageIndicatorEdgeSpacing))
        Icon(
            painterResource(R.drawable.ic_photo_counter),
            null,
            d_2.a(j0_2.k(Modifier, 22)),
            colorResource(R.color.galleryActionButtonIconColor)
        )
        // Pages are shown one-based
        AppText(
            Modifier,
            "${currentPage + 1}/$pageCount",
            colorResource(R.color.galleryActionButtonIconColor),
            AppTextStyles.pageIndicatorText
        )
        v_2.c(j0_2.o(Modifier, AppDimens.pageIndicatorEdgeSpacing))
    }
}

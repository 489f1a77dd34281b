/*
 * Shows a list of photos as a horizontal pager, starting at a given page, with optional
 * wrap-around arrow buttons, a close button and a caller-drawn page indicator. The gallery type
 * decides whether swiping, the close button and the indicator are enabled. Page moves come from
 * swipes, the arrows, or a changed position passed in from outside. Each of these moves the same
 * pager state, which the optional page-change callback and the indicator both read.
 */
package soltalia.android.ui.photoGallery.compose.gallery

import gallery.GalleryType
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.openrelationship.main.R
import soltalia.android.ui.photoGallery.PhotoGalleryVisual
import kotlinx.coroutines.launch
import androidx.compose.runtime.snapshotFlow
import theme.Dimens as AppDimens

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PhotoGallery(
    modifier: Modifier,
    items: List<PhotoGalleryVisual>,
    galleryType: GalleryType,
    initialPosition: Int = 0,
    bottomPhotoPositionClicked: Int = -1,
    onRequestPhotosClick: () -> Unit = {},
    onXClick: () -> Unit = {},
    onPageChangedEnabled: Boolean = false,
    resetScrollPosition: Boolean = false,
    onPageChanged: (Int) -> Unit = {},
    indications: @Composable BoxScope.(total: Int, position: Int) -> Unit = { _, _ -> }
) {
    val totalImages = items.size
    val scope = rememberCoroutineScope()
    // The pager begins at initialPosition, and its page count is read from the current item count.
    val pagerState = rememberPagerState(
        initialPage = initialPosition,
        pageCount = { totalImages }
    )

    // When enabled, snapshotFlow emits the starting page and then each new current page, so the
    // callback also gets the first page.
    if (onPageChangedEnabled) {
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { page ->
                onPageChanged(page)
            }
        }
    }

    LaunchedEffect(key1 = items) {
        // This runs on first composition and whenever the list changes. It scrolls back to the
        // first page only if resetting is requested, the start position is 0 and the pager is not
        // already there.
        if (pagerState.currentPage != 0 && initialPosition == 0 && resetScrollPosition) {
            pagerState.scrollToPage(0)
        }
    }

    // A value of -1 means no position was clicked. Clicking the same position twice does not
    // restart the effect, so it scrolls only when the value changes.
    if (bottomPhotoPositionClicked != -1) {
        LaunchedEffect(bottomPhotoPositionClicked) {
            pagerState.animateScrollToPage(bottomPhotoPositionClicked)
        }
    }

    Box(modifier = modifier) {
        // Two pages on each side stay composed off screen. Keys use additionalId, or the url when
        // that is null, and -1 for an index outside the list.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = 2,
            userScrollEnabled = galleryType.userScrollEnabled,
            key = { index ->
                items.getOrNull(index)?.let { item ->
                    item.additionalId ?: item.url
                } ?: -1
            }
        ) { index ->
            PhotoGalleryItem(
                modifier = Modifier,
                galleryType = galleryType,
                item = items[index],
                onRequestPhotosClick = onRequestPhotosClick
            )
        }
        if (totalImages > 1) {
            // The arrow buttons wrap around at both ends of the gallery.
            PhotoGalleryActionButton(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = AppDimens.actionButtonPadding),
                iconRes = R.drawable.ic_baseline_arrow_back_ios_24,
                onClick = {
                    scope.launch {
                        val currentPage = pagerState.currentPage
                        // With 5 images, going back from page 0 moves to page 4.
                        val scrollTo = if (currentPage != 0) currentPage - 1 else totalImages - 1
                        pagerState.animateScrollToPage(scrollTo)
                    }
                })
            PhotoGalleryActionButton(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = AppDimens.actionButtonPadding),
                iconRes = R.drawable.ic_baseline_arrow_forward_ios_24,
                onClick = {
                    scope.launch {
                        val currentPage = pagerState.currentPage
                        // With 5 images, going forward from page 4 moves to page 0.
                        val scrollTo = if (currentPage == totalImages - 1) 0 else currentPage + 1
                        pagerState.animateScrollToPage(scrollTo)
                    }
                })
        }
        if (galleryType.showXButton) {
            PhotoGalleryActionButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = AppDimens.actionButtonPadding),
                iconRes = R.drawable.ic_baseline_close_24,
                onClick = onXClick
            )
        }
        // The indicator gets the total and the current page, and it recomposes as the page
        // changes.
        if (galleryType.showScrollIndications && totalImages > 1) {
            indications(totalImages, pagerState.currentPage)
        }
    }
}

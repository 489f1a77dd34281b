/*
 * Builds a two-page photo screen: a toolbar, a title, a row of two tab buttons and a horizontal
 * pager whose swipe gesture is off, so pages change only through the buttons or a scroll driven by
 * the view model. PhotoPagerWrapper reads titles, the current page and a change-page flag from
 * PhotosPagerViewModel and passes them to PhotoPagerScreen. Page changes come back through
 * onTabChanged, which stores the new page in the view model and clears the flag. TwoButtonTab
 * draws the selected tab as a filled button and the other as an outlined one.
 */
package com.jalriza.soltalia.android.photos.model.ui.composePhotos

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalriza.soltalia.android.photos.model.ui.zensaZaManagement.PpmWrapper
import com.jalriza.soltalia.android.photos.viewModel.MyPhotosViewModel
import com.jalriza.soltalia.android.photos.viewModel.PhotosPagerViewModel
import com.jalriza.soltalia.android.photos.viewModel.PrivatePhotosManagementViewModel
import com.openrelationship.main.R
import soltalia.android.ui.compose.PrimaryButton as AppFilledButton
import soltalia.android.ui.compose.AppOutlineButton as AppOutlinedButton
import soltalia.android.ui.compose.AppToolbar
import soltalia.android.ui.compose.screenTitle as ScreenTitle
import kotlinx.coroutines.launch
import theme.AppDimens
import theme.AppTextStyles

@Composable
fun PhotoPagerScreen(
    myPhotosViewModel: MyPhotosViewModel,
    privatePhotosManagementViewModel: PrivatePhotosManagementViewModel,
    screenTitle: String,
    tabTitles: Pair<Int, Int>,
    onBackClick: () -> Unit,
    startingPage: Int,
    sideEffectChangePage: Boolean = false,
    onTabChanged: (Int, Int) -> Unit,
    openGallery: () -> Unit,
    openCamera: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()

    // pageCount is fixed at 2 to match the two branches of the when below. initialPage is read
    // only when the remembered state is first created, so a later change to startingPage moves the
    // pager only through the side-effect branch.
    val pagerState =
        rememberPagerState(
            initialPage = startingPage,
            pageCount = {
                2
            }
        )

    // Holds the previously reported page so onTabChanged can receive both (old, new). It starts at
    // startingPage, so the first report is (startingPage, startingPage).
    var currentTab by remember { mutableIntStateOf(startingPage) }

    if (sideEffectChangePage) {
        // Keyed on the flag, this effect runs only when the flag turns true, which happens again
        // only after the wrapper's callback has reset it to false. If startingPage changes while
        // the flag stays true, the pager does not scroll.
        LaunchedEffect(key1 = sideEffectChangePage) {
            coroutineScope.launch {
                pagerState.scrollToPage(startingPage)
            }
        }
    }

    // Keyed on the remembered pager state, so one collector lives for the whole composition.
    // snapshotFlow emits the current page at once and then only on changes. For example, starting
    // on 0 and tapping the second button emits 1, which calls onTabChanged(0, 1) and sets
    // currentTab to 1.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            onTabChanged(currentTab, page)
            // Updated after the callback so that the callback sees the previous page as its first
            // argument.
            currentTab = page
        }
    }

    // This one dimension is used for both spacers around the tab row.
    val padding = dimensionResource(id = R.dimen.notifications_pager_elevation)


    Column(
        modifier =
            Modifier
                .fillMaxSize(),
    ) {

        AppToolbar(onBackArrowClick = onBackClick, backResId = R.drawable.ic_arrow_back)

        ScreenTitle(title = screenTitle)

        Spacer(modifier = Modifier.height(padding))

        // The highlight follows pagerState.currentPage rather than currentTab. A tap jumps to the
        // page without animation, and tapping the tab that is already selected causes no new
        // emission.
        TwoButtonTab(
            selectedTabIndex = pagerState.currentPage,
            firstText = stringResource(tabTitles.first),
            secondText = stringResource(tabTitles.second),
            onClick = { tab ->
                coroutineScope.launch {
                    pagerState.scrollToPage(tab)
                }
            }
        )

        Spacer(modifier = Modifier.height(padding))


        // Swiping is disabled, so the tab buttons and the scrollToPage calls are the only ways to
        // change pages.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            userScrollEnabled = false
        ) { page ->
            when (page) {
                0 -> {
                    PublicZensaZaWrapper(
                        viewModel = myPhotosViewModel,
                        openGallery,
                        openCamera
                    )
                }

                1 -> {
                    PpmWrapper(viewModel = privatePhotosManagementViewModel)
                }
            }
        }

    }
}

@Composable
fun PhotoPagerWrapper(
    viewModel: PhotosPagerViewModel,
    myPhotosViewModel: MyPhotosViewModel,
    privatePhotosManagementViewModel: PrivatePhotosManagementViewModel,
    onBackClick: () -> Unit,
    openGallery: () -> Unit,
    openCamera: () -> Unit,
    onNewTab: (Int) -> Unit
) {
    // Each flow is collected only while the lifecycle is at least STARTED, and the current value
    // is read on each recomposition.
    val tabTitles = viewModel.tabTitles.collectAsStateWithLifecycle().value
    // currentPage is written back by the callback below, so the view model keeps the last page
    // shown.
    val startingPage = viewModel.currentPage.collectAsStateWithLifecycle().value
    val titleResId = viewModel.screenTitleRes.collectAsStateWithLifecycle().value
    val sideEffect = viewModel.sideEffectChangePage.collectAsStateWithLifecycle().value

    val screenTitle = stringResource(titleResId)

    PhotoPagerScreen(
        myPhotosViewModel = myPhotosViewModel,
        privatePhotosManagementViewModel = privatePhotosManagementViewModel,
        screenTitle = screenTitle,
        tabTitles = tabTitles,
        onBackClick = onBackClick,
        startingPage = startingPage,
        sideEffectChangePage = sideEffect,
        onTabChanged = { _, newPage ->
            onNewTab(newPage)
            viewModel.mutableCurrentPage.value = newPage
            viewModel.mutableSideEffectChangePage.value = false

            if (newPage == 1) {
                // This runs every time page 1 becomes current, including the first emission when
                // the screen opens on page 1.
                privatePhotosManagementViewModel.loadItems()
            }
        },
        openGallery = openGallery,
        openCamera = openCamera
    )
}

@Composable
fun TwoButtonTab(
    modifier: Modifier = Modifier,
    selectedTabIndex: Int = 0,
    firstText: String = "Public Photos",
    secondText: String = stringResource(R.string.photos_private_photo_management),
    onClick: (Int) -> Unit = {}
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(45.dp)
                .padding(horizontal = AppDimens.horizontalSpacing)
                .background(
                    colorResource(R.color.appBackground),
                    shape = RectangleShape
                ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives both buttons an equal share of the row width that is left after the
        // spacer.
        val buttonModifier =
            Modifier
                .fillMaxHeight()
                .weight(1f)

        val textStyle = AppTextStyles.buttonText.copy(textAlign = TextAlign.Center)
        val contentPadding = PaddingValues(AppDimens.buttonContentPadding)

        // Any index other than 0 highlights the second button. Either way, the left button always
        // reports 0 and the right button always reports 1.
        if (selectedTabIndex == 0) {
            // Left tab is selected
            AppFilledButton(
                text = firstText,
                modifier = buttonModifier,
                textStyle = textStyle,
                contentPadding = contentPadding,
                onClick = {
                    onClick(0)
                }
            )
            Spacer(modifier = Modifier.width(AppDimens.horizontalSpacing))
            AppOutlinedButton(
                text = secondText,
                modifier = buttonModifier,
                textStyle = textStyle,
                contentPadding = contentPadding,
                onClick = {
                    onClick(1)
                }
            )
        } else {
            // Right tab is selected
            AppOutlinedButton(
                text = firstText,
                modifier = buttonModifier,
                textStyle = textStyle,
                contentPadding = contentPadding,
                onClick = {
                    onClick(0)
                }
            )
            Spacer(modifier = Modifier.width(AppDimens.horizontalSpacing))
            AppFilledButton(
                text = secondText,
                modifier = buttonModifier,
                textStyle = textStyle,
                contentPadding = contentPadding,
                onClick = {
                    onClick(1)
                }
            )
        }
    }
}

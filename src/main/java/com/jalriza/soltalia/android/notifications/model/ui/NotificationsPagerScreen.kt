/*
 * Notifications screen with a top bar, a row of tab buttons with counter badges, and a horizontal
 * pager whose page number is the tab's ordinal. The pager state is the one source of the selected
 * page: Indicator writes to it on a tab click, and a snapshotFlow in NotificationsPagerScreen
 * reads currentPage and reports first the tab left, then the tab entered.
 * NotificationsPagerScreenWrapper supplies those callbacks, which write the active tab into the
 * view model and its settings, and feeds live counts from NotificationCounter into the badges. The
 * order list only rearranges the tab buttons; it does not change which screen a page shows.
 */
package com.jalriza.soltalia.android.notifications.model.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.jalriza.soltalia.android.notifications.all.model.ui.AllNotificationsTabScreenWrapper as AllNotificationsTabScreen
import com.jalriza.soltalia.android.notifications.favorites.model.ui.FavoritesTabScreenWrapper
import com.jalriza.soltalia.android.notifications.matches.model.ui.MatchesTabScreenWrapper
import com.jalriza.soltalia.android.notifications.photos.model.ui.PhotoNotificationsTabScreenWrapper as PhotoNotificationsTabScreen
import com.jalriza.soltalia.android.notifications.visits.model.ui.VisitsTabScreenWrapper
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalriza.soltalia.android.notifications.viewModel.NotificationPagerViewModel
import com.openrelationship.main.R
import counters.NotificationCounter
import counters.NotificationCounts
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.AppToolbar
import soltalia.android.ui.compose.CounterBadge
import soltalia.android.ui.compose.screenTitle as ScreenTitle
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import theme.AppDimens
import theme.AppElevations
import theme.AppTextStyles

/**
 * Maps a page number to its tab screen; a page outside 0 to 4 renders nothing, so this mapping and
 * the tab enum's ordinals have to stay in step.
 */
val pagerTabsLambda: @Composable PagerScope.(Int) -> Unit = { page ->
    when (page) {
        0 -> {
            // All notifications
            AllNotificationsTabScreen()
        }

        1 -> {
            // Matches
            MatchesTabScreenWrapper()
        }

        2 -> {
            // Favorites
            FavoritesTabScreenWrapper()
        }

        3 -> {
            // Visits
            VisitsTabScreenWrapper()
        }

        4 -> {
            // Photos
            PhotoNotificationsTabScreen()
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NotificationsPagerScreen(
    startingPage: Int,
    onTabSelected: (currentTab: NotificationsTab, position: Int) -> Unit,
    onTabUnselected: (tabUnselected: NotificationsTab) -> Unit,
    counterInfo: NotificationCounts,
    order: List<Int>
) {
    // The page count comes from the number of tab enum values, so adding a tab constant adds a
    // page.
    val pagerState = rememberPagerState(initialPage = startingPage) { NotificationsTab.values().size }
    // Holds the tab on screen so the collector below still knows the previous tab after the page
    // has moved; it also picks the screen title.
    var currentTab by remember { mutableStateOf(NotificationsTab.fromOrdinal(startingPage)) }

    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page once when collection starts, then only when it
        // changes. So the first emission reports the starting tab as both unselected and selected:
        // with startingPage 2 the calls are onTabUnselected(tab 2), then onTabSelected(tab 2, 2).
        snapshotFlow { pagerState.currentPage }.collect { pagerPosition ->
            // notify the changes for the tab selected as well as
            // the tab unselected
            val oldTab = currentTab
            // Unselect is reported before currentTab is replaced, so that callback gets the tab
            // being left; the new tab is then reported with its page number.
            onTabUnselected(oldTab)
            currentTab = NotificationsTab.fromOrdinal(pagerPosition)
            onTabSelected(currentTab, pagerPosition)
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        val elevation = dimensionResource(R.dimen.notifications_pager_elevation)
        // Toolbar, tab row and title share one surface so its shadow falls below all three; the
        // spacer after it is as tall as that elevation.
        Surface(
            shadowElevation = elevation
        ) {
            Column {
                AppToolbar(
                    elevation = AppElevations.toolbar
                )
                Indicator(pagerState, counterInfo, order)
                val screenNameRes = currentTab.titleResId
                ScreenTitle(
                    stringResource(screenNameRes),
                    Modifier.padding(vertical = AppDimens.paddingSmall),
                    AppElevations.toolbar
                )
            }
        }
        Spacer(modifier = Modifier.height(elevation))
        // swiping is disabled, pages change through the indicator tabs
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize(), userScrollEnabled = false,
            pageContent = pagerTabsLambda)
    }
}

@Composable
fun NotificationsPagerScreenWrapper(
    model: NotificationPagerViewModel = koinViewModel(),
    counterObserver: NotificationCounter = koinInject(),
    args: NotificationsPagerFragmentArgs,
    order: List<Int>
) {
    // The current counts are read at once as the starting value, so the badges show numbers before
    // the updates flow emits anything.
    val value = counterObserver.counts().collectAsStateWithLifecycle().value
    val counterInfo by counterObserver.updates().collectAsStateWithLifecycle(value)
    // On selection the view model gets the page number as activeTab and as
    // settings.notificationsPosition, and the tab's page name is pushed to pageFlow. On
    // unselection only currentPage is set, to the name of the tab being left. Given the order of
    // the callbacks above, currentPage already holds the tab being left by the time pageFlow
    // changes.
    NotificationsPagerScreen(
        startingPage = args.position,
        onTabSelected = { currentTab, position ->
            model.activeTab = position
            model.settings.notificationsPosition = position
            model.pageFlow.value = NotificationPagerViewModel.pageNameForTab(currentTab)
        },
        onTabUnselected = {
            model.currentPage = NotificationPagerViewModel.pageNameForTab(it)
        },
        counterInfo = counterInfo,
        order
    )
}

/**
 * One tab button, 60 dp tall. Weight 1f splits the row's width evenly among the tabs. When
 * selected it shows the selected icon and the primary label color. The icon is drawn untinted, so
 * the drawable's own colors show. The badge sits at the top end and gets the count as text, zero
 * included.
 */
@Composable
fun RowScope.IndicatorTab(
    tab: NotificationsTab,
    isChecked: Boolean,
    badgeCount: Int,
    onClick: () -> Unit
) {
    val iconRes = when {
        isChecked -> tab.iconResSelectedId
        else -> tab.iconResId
    }
    val tabColor = colorResource(if (isChecked) R.color.primary else R.color.iconsColor)
    Box(
        modifier = Modifier.weight(1f)
            .height(60.dp)
            .clickable(onClick = onClick)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.notification_pager_icon_size)),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.height(AppDimens.paddingSmall))
            AppText(
                text = stringResource(tab.tabTextResId),
                color = tabColor,
                style = AppTextStyles.tabLabel
            )
        }
        CounterBadge(
            modifier = Modifier.padding(
                top = AppDimens.paddingSmall,
                end = dimensionResource(R.dimen.notification_pager_icon_badge_end_margin)
            ).align(Alignment.TopEnd),
            count = badgeCount.toString()
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Indicator(pagerState: PagerState, counterInfo: NotificationCounts, order: List<Int>) {
    // scrollToPage suspends, so each tap launches it in a coroutine scope tied to this composable.
    val coroutineScope = rememberCoroutineScope()
    Row(modifier = Modifier
        .fillMaxWidth()
        .background(colorResource(R.color.notificationPagerBg))) {
        // Each slot picks its tab through order, so order needs at least one entry per page or
        // order[index] fails. With order [0, 2, 1, 3, 4], the second slot shows the tab for
        // ordinal 2, is checked while the pager is on page 2, and jumps there when tapped.
        for (index in 0 until pagerState.pageCount) {
            val tab = NotificationsTab.fromOrdinal(order[index])
            // A tap jumps to the page without animation; the page change then reaches the
            // snapshotFlow collector, which fires the tab callbacks and updates the title.
            IndicatorTab(
                tab = tab,
                isChecked = pagerState.currentPage == order[index],
                badgeCount = when (tab) {
                    // The when covers every tab constant with no else branch, so a new tab
                    // constant won't compile until it is given a counter.
                    NotificationsTab.ALL -> counterInfo.all
                    NotificationsTab.MATCHES -> counterInfo.matches
                    NotificationsTab.FAVORITES -> counterInfo.favorites
                    NotificationsTab.VIEWS -> counterInfo.views
                    NotificationsTab.PRIVATE -> counterInfo.private
                },
                onClick = {
                    coroutineScope.launch { pagerState.scrollToPage(order[index]) }
                }
            )
        }
    }
}

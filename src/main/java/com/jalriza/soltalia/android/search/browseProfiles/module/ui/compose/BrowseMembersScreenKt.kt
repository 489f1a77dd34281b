/*
 * Builds the home member-browsing screen in Compose, in two layers. BrowseMembersScreenWrapper
 * collects the view model's flows and turns each user action into navigation, analytics,
 * preference or view-model calls. BrowseMembersScreen is stateless: it gets that state and those
 * callbacks, lays out the toolbar, an optional username-search chip, and either a paged grid of
 * members or an empty state. It also overlays the FABs and the loading indicator. Pagination
 * reaches back to the view model through the loadMore and isLastPage lambdas, which
 * MembersPaginationScrollListener hands to the shared scroll listener.
 */
@file:JvmName("BrowseMembersScreenKt")

package com.jalriza.soltalia.android.search.browseProfiles.module.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.jalriza.soltalia.android.search.browseProfiles.module.ui.MemberViewOption
import com.jalriza.soltalia.android.search.browseProfiles.module.ui.MemberVisual
import com.jalriza.soltalia.android.search.browseProfiles.viewModel.MainFragmentViewModel
import com.talvilio.android.analytics.model.pageView.PageViewNames
import com.talvilio.android.analytics.model.searchfilter.SearchFilterRef
import com.openrelationship.main.R

import soltalia.android.architecture.helpers.PreferencesHelper
import soltalia.android.ui.compose.AppLazyGrid
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.LoadingIndicator
import soltalia.android.ui.extensions.PaginationScrollComposeListener
import soltalia.android.ui.navigation.NavigationAction

import theme.AppDimens
import theme.BorderWidths
import theme.CornerRadii
import theme.Elevations
import theme.TextStyles

import kotlinx.coroutines.launch

/**
 * Stateless screen. While isLoading is true, neither the member grid nor the empty state is
 * composed, and only the toolbar, the chip and the overlays remain.
 */
@Composable
fun BrowseMembersScreen(
    members: List<MemberVisual>,
    isLoading: Boolean,
    isLoadingMore: Boolean,
    membersViewOption: MemberViewOption,
    onMemberClick: (MemberVisual) -> Unit,
    onSearchClick: () -> Unit,
    onMembersViewOptionClick: () -> Unit,
    onHamburgerClick: () -> Unit,
    onFabClick: () -> Unit,
    loadMore: () -> Unit,
    isLastPage: () -> Boolean,
    searchedUsername: String,
    onSearchedUsernameCleared: () -> Unit,
    onEmptyButtonClick: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // This one grid state is shared by the reset-on-load effect, the scroll-to-top button, the
    // pagination listener and AppLazyGrid, so all of them see the same scroll position.
    val state = rememberLazyGridState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // offset change. For example, it is false at index 8 and true from index 9.
    val isScrollToTopVisible by remember { derivedStateOf { state.firstVisibleItemIndex > 8 } }
    val isGridView = membersViewOption == MemberViewOption.GRID_VIEW

    // Jump back to the first item whenever a new load starts.
    LaunchedEffect(isLoading) {
        // The effect restarts on every change of isLoading, but it scrolls only on the change to
        // true. The end of a load leaves the position alone.
        if (isLoading) {
            state.scrollToItem(0)
        }
    }

    // Box stacks its children in order, so the FABs and then the loading indicator are drawn over
    // the column.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The toolbar gets the icon of the other layout: grid mode shows the list-view icon,
            // and list mode shows the grid-view icon.
            MembersToolbar(
                painterResource(
                    if (isGridView) R.drawable.ic_brows_members_list_view else R.drawable.ic_brows_members_grid_view
                ),
                onSearchClick,
                onMembersViewOptionClick,
                onHamburgerClick,
            )
            // An empty username hides the search chip and its spacer entirely.
            if (searchedUsername.isNotEmpty()) {
                Spacer(modifier = Modifier.height(AppDimens.screenPadding))
                SearchedByUsername(searchedUsername, onSearchedUsernameCleared)
            }
            if (!isLoading) {
                if (members.isNotEmpty()) {
                    // Two columns in grid mode and one in list mode. The same count sizes the
                    // trailing spacer's span so it always fills a whole row.
                    val columnCount = if (isGridView) 2 else 1
                    // weight(1f) lets the grid take the height left under the toolbar and chip, so
                    // the grid scrolls instead of pushing the column past the screen.
                    AppLazyGrid(
                        Modifier.fillMaxWidth().weight(1f),
                        members,
                        onMemberClick,
                        columnCount,
                        { visual, onItemClick ->
                            if (isGridView) {
                                GridMemberItem(visual, onItemClick)
                            } else {
                                ListMemberItem(visual, onItemClick)
                            }
                        },
                        isLoadingMore,
                        {
                            // Trailing item spanning columnCount cells, which leaves padding after
                            // the last row of members.
                            item(span = { GridItemSpan(columnCount) }) {
                                Spacer(modifier = Modifier.height(AppDimens.screenPadding))
                            }
                        },
                        Arrangement.Top,
                        state = state,
                        paginationScrollListener = { MembersPaginationScrollListener(state, loadMore, isLastPage) },
                        key = { index -> "${members[index].id}$index" },
                    )
                } else {
                    // Shown only when loading has finished with no members.
                    MembersEmpty(onEmptyButtonClick)
                }
            }
        }
        // The search FAB is always shown, even while loading or when there are no members.
        FloatingActionButton(
            onClick = onFabClick,
            modifier = Modifier.padding(AppDimens.screenPadding).align(Alignment.BottomEnd),
            shape = CircleShape,
            containerColor = colorResource(R.color.toolbarBackgroundColor),
            contentColor = colorResource(R.color.iconsColor),
        ) {
            Icon(imageVector = Icons.Default.Search, contentDescription = null)
        }
        // Both conditions are needed: the list must be scrolled past index 8, and members must be
        // non-empty.
        if (isScrollToTopVisible && members.isNotEmpty()) {
            FloatingActionButton(
                onClick = {
                    coroutineScope.launch {
                        // scrollToItem is a suspend function, so the click launches it in the
                        // scope remembered above. That scope is cancelled when the screen leaves
                        // composition.
                        state.scrollToItem(0)
                    }
                },
                modifier = Modifier.padding(AppDimens.screenPadding).align(Alignment.BottomCenter),
                shape = CircleShape,
                containerColor = colorResource(R.color.actionButtonColor),
                contentColor = colorResource(R.color.iconsColor),
            ) {
                Icon(imageVector = Icons.Default.KeyboardArrowUp, contentDescription = null)
            }
        }
        // Receives isLoading on every recomposition and is placed last, so it sits on top of
        // everything in the Box.
        LoadingIndicator(Modifier.fillMaxSize(), isLoading)
    }
}

@Composable
fun BrowseMembersScreenWrapper(viewModel: MainFragmentViewModel) {
    // Each flow becomes Compose state, so any new emission recomposes BrowseMembersScreen with
    // fresh values.
    val members by viewModel.membersFlow.collectAsState()
    val membersViewOption by viewModel.viewOptionState.collectAsState()
    val isLoading by viewModel.isLoadingFlow.collectAsState()
    val isLoadingMore by viewModel.isLoadingMoreFlow.collectAsState()
    val searchedUsername by viewModel.userName.collectAsState()

    // The Unit key runs toggleSearch only once each time this wrapper enters composition, not on
    // recompositions.
    LaunchedEffect(Unit) {
        viewModel.toggleSearch()
    }

    // The search icon and the FAB navigate to the same search form but log different page-view
    // names, so analytics can tell the two entry points apart.
    BrowseMembersScreen(
        members = members,
        isLoading = isLoading,
        isLoadingMore = isLoadingMore,
        membersViewOption = membersViewOption,
        onMemberClick = {
            viewModel.navigation.navigate(
                NavigationAction(
                    NavigationAction.Destination.Profile(PageViewNames.HOME, it.name, true, false)
                )
            )
        },
        onSearchClick = {
            viewModel.analyticsEngine.logPageView(PageViewNames.HOME, PageViewNames.SEARCH_ICON)
            viewModel.navigation.navigate(NavigationAction(NavigationAction.Action.NavigateToSearchFormFromHome))
        },
        onMembersViewOptionClick = {
            val viewOption = viewModel.viewOption
            val analyticsEngine = viewModel.analyticsEngine
            val preferences = viewModel.preferences
            when (viewOption.value.ordinal) {
                // Ordinal 0 switches to grid and ordinal 1 switches to list. Any other ordinal
                // leaves everything unchanged.
                0 -> {
                    // This writes viewModel.viewOption, while the screen reads viewOptionState.
                    // Together with the preference written below, it records the chosen layout.
                    viewOption.value = MemberViewOption.GRID_VIEW
                    preferences.selectedMembersViewOption = PreferencesHelper.MembersViewOption.GRID
                    // The analytics flag is false when switching to grid and true when switching
                    // to list.
                    analyticsEngine.logSearchFilter(SearchFilterRef.SEARCH_VIEW, false)
                }
                1 -> {
                    viewOption.value = MemberViewOption.LIST_VIEW
                    preferences.selectedMembersViewOption = PreferencesHelper.MembersViewOption.LIST
                    analyticsEngine.logSearchFilter(SearchFilterRef.SEARCH_VIEW, true)
                }
            }
        },
        onHamburgerClick = {
            viewModel.navigation.navigate(NavigationAction(NavigationAction.Action.ShowMainBottomSheet))
        },
        onFabClick = {
            viewModel.analyticsEngine.logPageView(PageViewNames.HOME, PageViewNames.SEARCH_HOME)
            viewModel.navigation.navigate(NavigationAction(NavigationAction.Action.NavigateToSearchFormFromHome))
        },
        loadMore = { viewModel.loadMore() },
        isLastPage = { viewModel.repository.pager.isLastPage() },
        searchedUsername = searchedUsername,
        onSearchedUsernameCleared = { viewModel.resetSearch(true) },
        onEmptyButtonClick = { viewModel.resetSearch(false) },
    )
}

/**
 * Binds the shared pagination listener to this screen's grid state with fixed arguments. The
 * loadMore and isLastPage lambdas come from the wrapper, so isLastPage reads the repository pager
 * each time it is called.
 */
@Composable
fun MembersPaginationScrollListener(state: LazyGridState, loadMore: () -> Unit, isLastPage: () -> Boolean) {
    PaginationScrollComposeListener(state, 24, 8, loadMore, isLastPage)
}

@Composable
fun MembersToolbar(
    membersViewOptionIcon: Painter,
    onSearchClick: () -> Unit,
    onMembersViewOptionClick: () -> Unit,
    onHamburgerClick: () -> Unit,
    elevation: Dp = Elevations.toolbar,
) {
    // Surface supplies the toolbar shadow, and the elevation can be overridden through the
    // elevation parameter.
    Surface(shadowElevation = elevation) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(colorResource(R.color.toolbarBackgroundColor)),
            verticalAlignment = Alignment.Bottom,
        ) {
            // The two equal-weight spacers center the logo in the width left over after the three
            // icon buttons, not in the full toolbar width.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.logo),
                contentDescription = null,
                modifier = Modifier.fillMaxHeight().padding(AppDimens.logoPadding),
            )
            Spacer(modifier = Modifier.weight(1f))
            IconButton(onClick = onSearchClick) {
                Icon(imageVector = Icons.Default.Search, contentDescription = null)
            }
            IconButton(onClick = onMembersViewOptionClick) {
                Icon(
                    painter = membersViewOptionIcon,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(R.color.iconsColor),
                )
            }
            IconButton(onClick = onHamburgerClick) {
                Icon(imageVector = Icons.Default.Menu, contentDescription = null)
            }
        }
    }
}

/**
 * Caption text above a bordered pill that holds the searched username and a clear button;
 * onClearClick is the only action.
 */
@Composable
fun SearchedByUsername(username: String, onClearClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.screenPadding)
            .padding(bottom = AppDimens.screenPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppText(
            text = stringResource(R.string.search_result_by_username),
            color = colorResource(R.color.text_color_on_background),
            style = TextStyles.caption,
        )
        Spacer(modifier = Modifier.height(AppDimens.itemSpacing))
        Row(
            modifier = Modifier.border(
                BorderWidths.thin,
                colorResource(R.color.searchUsernameBorders),
                RoundedCornerShape(CornerRadii.medium),
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The username is limited to one line and ellipsized, so a long name cannot push the
            // clear button out of the row.
            AppText(
                modifier = Modifier.padding(
                    start = AppDimens.innerPadding,
                    top = AppDimens.innerPadding,
                    bottom = AppDimens.innerPadding,
                ),
                text = username,
                color = colorResource(R.color.text_color_on_background),
                style = TextStyles.body,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The spacer takes the remaining width inside the bordered row and pushes the clear
            // button to its end edge.
            Spacer(modifier = Modifier.weight(1f))
            // In the wrapper, clearing here calls resetSearch(true), while the empty-state button
            // calls resetSearch(false).
            TextButton(onClick = onClearClick) {
                Icon(imageVector = Icons.Default.Clear, contentDescription = null)
            }
        }
    }
}

/*
 * Renders the favorites tab: a header with a two-button toggle and a new-notifications count
 * badge, above a body that shows either a notifications list or an interactions list.
 * FavoritesTabScreen holds no state and picks the body from areNotificationsVisible alone.
 * FavoritesTabScreenWrapper collects the view model's flows into state and passes them down. It
 * also turns clicks, delete requests, paging and toggle presses into view model calls. A delete
 * works in two steps: a row's delete callback stores pendingDeleteIndex and opens the dialog, and
 * the dialog's confirm callback later reads that index.
 */
package com.jalriza.soltalia.android.notifications.favorites.model.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalriza.soltalia.android.notifications.favorites.viewModel.FavoritesTabViewModel
import com.jalriza.soltalia.android.notifications.model.ui.DeleteNotificationDialog as DeleteConfirmationDialog
import com.jalriza.soltalia.android.notifications.model.ui.InteractionsLazyContent
import com.jalriza.soltalia.android.notifications.model.ui.InteractionsScreen
import com.jalriza.soltalia.android.notifications.model.ui.NotificationsLazyContent as NotificationsContent
import com.jalriza.soltalia.android.notifications.model.ui.NotificationsScreen
import com.talvilio.android.analytics.model.pageView.PageViewNames
import soltalia.android.ui.compose.NotificationsCount as CounterBadge
import soltalia.android.ui.compose.profile.ToggleButtonGroup
import soltalia.android.ui.compose.rememberLifecycleEvent
import soltalia.android.ui.navigation.NavigationAction
import org.koin.androidx.compose.koinViewModel
import theme.BorderWidths
import theme.CornerRadii
import theme.Spacing
import theme.TextStyles

/**
 * Stateless composable. See [FavoritesTabScreenWrapper] for more info.
 *
 * @param areNotificationsVisible True when the [notificationsScreen] is visible, false otherwise.
 * @param notificationsScreen A composable that contains the user's notifications.
 * @param interactionsScreen A composable that contains the user's interactions.
 * @param toggleButtonsText A pair of string resource ids for the toggle buttons.
 * @param onButtonClick Callback when a toggle button is selected.
 * @param newNotificationsCount The number of new notifications shown in a badge next to the toggle buttons.
 */
@Composable
public fun FavoritesTabScreen(
  areNotificationsVisible: Boolean,
  notificationsScreen: @Composable () -> Unit,
  interactionsScreen: @Composable () -> Unit,
  toggleButtonsText: Pair<Int, Int>,
  onButtonClick: (Int) -> Unit,
  newNotificationsCount: Int
) {
  Column(modifier = Modifier.fillMaxSize()) {
    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.horizontalScreen)) {
      // The second button (index 1) stands for notifications, which matches the wrapper's
      // onButtonClick, where index 1 selects the who-favorited-me tab.
      ToggleButtonGroup(
        modifier = Modifier.fillMaxWidth().height(36.dp),
        defaultSelectedIndex = if (areNotificationsVisible) 1 else 0,
        borderSize = BorderWidths.toggleButton,
        cornerRadius = CornerRadii.toggleButton,
        buttonsTextStyle = TextStyles.toggleButton,
        buttonTexts = arrayOf(
          stringResource(toggleButtonsText.first),
          stringResource(toggleButtonsText.second)
        ),
        buttonContentPadding = PaddingValues(Spacing.toggleButtonContent),
        onButtonClick = onButtonClick
      )
      // The badge shares the header Box and is aligned to its center end, so it is drawn over the
      // right end of the toggle group rather than beside it.
      CounterBadge(
        Modifier.padding(horizontal = Spacing.badgeHorizontal).align(Alignment.CenterEnd),
        newNotificationsCount
      )
    }
    // This Box holds the selected tab's body and fills the area under the toggle header.
    Box(modifier = Modifier.fillMaxSize()) {
      // Only one body is composed at a time, so switching tabs removes the other screen, including
      // its delete dialog, from composition.
      if (areNotificationsVisible) {
        notificationsScreen()
      } else {
        interactionsScreen()
      }
    }
  }
}

/**
 * A stateful composable to display [InteractionsScreen] and [NotificationsScreen] with a button group to toggle
 * between the two screens.
 *
 * @param viewModel The [FavoritesTabViewModel] to use.
 *
 * @see ToggleButtonGroup
 */
@Composable
public fun FavoritesTabScreenWrapper(viewModel: FavoritesTabViewModel = koinViewModel()) {
  // Each flow is collected with collectAsStateWithLifecycle, so collection pauses while the
  // lifecycle is below STARTED, and any new value recomposes this function through the delegated
  // properties.
  val favoriteNotifications by viewModel.visibleNotificationsFlow.collectAsStateWithLifecycle()
  val favoriteInteractions by viewModel.myFavoritesFlow.collectAsStateWithLifecycle()
  val areNotificationsVisible by viewModel.isWhoFavoritedMeSelected.collectAsStateWithLifecycle()
  val isLoadingNotifications by viewModel.isWhoFavoritedMeLoading.collectAsStateWithLifecycle()
  val isLoadingInteractions by viewModel.isMyFavoritesLoading.collectAsStateWithLifecycle()
  val isEmptyNotifications by viewModel.whoFavoritedMeEmptyVisibility.collectAsStateWithLifecycle()
  val isEmptyInteractions by viewModel.myFavoritesEmptyVisibility.collectAsStateWithLifecycle()
  val isDeleteConfirmationDialogVisible by viewModel.deleteDialogVisible.collectAsStateWithLifecycle()
  val toggleButtonsText by viewModel.tabTitles.collectAsStateWithLifecycle()
  val newNotificationsCount by viewModel.notificationCount.collectAsStateWithLifecycle()
  val lifecycleEvent = rememberLifecycleEvent()

  // Keyed on the latest lifecycle event, the effect restarts on every change. ON_RESUME notifies
  // the tracker and then reloads, so each return to the screen refetches favorites. ON_PAUSE only
  // notifies the tracker.
  LaunchedEffect(lifecycleEvent) {
    when (lifecycleEvent) {
      Lifecycle.Event.ON_RESUME -> {
        viewModel.screenTracker.onResume()
        viewModel.reloadFavorites()
      }
      Lifecycle.Event.ON_PAUSE -> viewModel.screenTracker.onPause()
      else -> Unit
    }
  }

  FavoritesTabScreen(
    areNotificationsVisible,
    {
      NotificationsScreen(
        isLoadingNotifications,
        isEmptyNotifications,
        viewModel.screenTracker,
        {
          // The dialog is passed as a slot; it shows when deleteDialogVisible is true, which the
          // row delete callback below sets.
          DeleteConfirmationDialog(
            isDeleteConfirmationDialogVisible,
            { viewModel.onDeleteDialogDismissed(true) },
            {
              // Dismissal with false is reported before the delete, which uses the index stored by
              // the latest row delete request; cancelling reports true and deletes nothing.
              viewModel.onDeleteDialogDismissed(false)
              viewModel.deleteNotificationAtPosition(viewModel.pendingDeleteIndex)
            }
          )
        },
        {
          // In both tabs, the empty-state action opens the search form.
          FavoriteNotificationsEmpty {
            viewModel.navigator.navigate(NavigationAction(NavigationAction.Action.NavigateToSearchForm))
          }
        },
        {
          NotificationsContent(
            favoriteNotifications,
            { viewModel.onNotificationClicked(it) },
            { _, index ->
              val deleteAction: (Int) -> Unit = { viewModel.deleteNotificationAtPosition(it) }
              // The row index is kept on the view model because the dialog's confirm callback runs
              // later and has no other way to know which row to remove.
              viewModel.pendingDeleteIndex = index
              viewModel.pendingDeleteAction = deleteAction
              // Setting this flow to true reaches the deleteDialogVisible state collected above,
              // and the resulting recomposition shows the dialog.
              viewModel.deleteDialogVisible.value = true
            },
            { viewModel.loadMoreWhoFavoritedMe() },
            {
              val repository = viewModel.favoriteNotificationsRepository
              // A last page is reported only once a total is known. With totalCount 20 and page 21
              // the check is 20 >= 20, which is true. With totalCount 0 it is false for any page.
              repository.totalCount > 0 && repository.page - 1 >= repository.totalCount
            }
          )
        }
      )
    },
    {
      InteractionsScreen(
        isLoadingInteractions,
        isEmptyInteractions,
        viewModel.screenTracker,
        {
          // This dialog shares deleteDialogVisible and pendingDeleteIndex with the notifications
          // dialog; only one body is composed, so only one of them exists at a time.
          DeleteConfirmationDialog(
            isDeleteConfirmationDialogVisible,
            { viewModel.onDeleteDialogDismissed(true) },
            {
              viewModel.onDeleteDialogDismissed(false)
              // The order matches the notifications dialog, but here the stored index is applied
              // to the favorites list.
              viewModel.deleteFavoriteAtPosition(viewModel.pendingDeleteIndex)
            }
          )
        },
        {
          FavoriteInteractionsEmpty {
            viewModel.navigator.navigate(NavigationAction(NavigationAction.Action.NavigateToSearchForm))
          }
        },
        {
          // Tapping an item opens that member's profile by name and passes the current
          // pageViewName along with two false flags.
          InteractionsLazyContent(
            items = favoriteInteractions,
            onItemClick = {
              val username = it.name
              viewModel.navigator.navigate(
                NavigationAction(
                  NavigationAction.Action.NavigateToMemberProfile(username, viewModel.pageViewName, false, false)
                )
              )
            },
            onItemDelete = { _, index ->
              val deleteAction: (Int) -> Unit = { viewModel.deleteFavoriteAtPosition(it) }
              viewModel.pendingDeleteIndex = index
              viewModel.pendingDeleteAction = deleteAction
              viewModel.deleteDialogVisible.value = true
            },
            loadMore = { viewModel.loadMoreMyFavorites() },
            isLastPage = {
              val repository = viewModel.favoriteInteractionsRepository
              repository.totalCount > 0 && repository.page - 1 >= repository.totalCount
            }
          )
        }
      )
    },
    toggleButtonsText,
    { index ->
      viewModel.whoFavoritedMeTabSelectedState.value = index == 1
      // For index 1 the who-favorited-me state becomes true, so pageViewName is WHO_FAVORITE_ME;
      // for index 0 it is false and the name is WHO_I_FAVORITE. The name is set before any later
      // profile navigation reads it.
      viewModel.pageViewName =
        if (viewModel.whoFavoritedMeTabSelectedState.value) PageViewNames.WHO_FAVORITE_ME else PageViewNames.WHO_I_FAVORITE
      // Index 0 and index 1 log the same two page names in swapped order; any other index logs
      // nothing but still reloads.
      if (index == 0) {
        viewModel.analyticsEngine.logPageView(PageViewNames.WHO_FAVORITE_ME, PageViewNames.WHO_I_FAVORITE)
      } else if (index == 1) {
        viewModel.analyticsEngine.logPageView(PageViewNames.WHO_I_FAVORITE, PageViewNames.WHO_FAVORITE_ME)
      }
      // The reload runs on every press, including a press on the button that is already selected.
      viewModel.reloadFavorites()
    },
    newNotificationsCount
  )
}

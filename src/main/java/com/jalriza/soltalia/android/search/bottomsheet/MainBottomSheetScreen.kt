/*
 * Renders a bottom-sheet menu of navigation buttons for a view-based BottomSheetBehavior, with
 * some buttons carrying count badges. BottomSheetScreen holds no state: it takes the counts, a
 * predicate for the developer options and two callbacks, and draws one BottomSheetButton per
 * option, each reporting its own option back through onButtonClick. BottomSheetScreenWrapper feeds
 * it from a Koin-provided view model. It collects the counts, expands the sheet on first
 * composition, turns each option into a navigator action and hides the sheet when the handle is
 * tapped. BottomSheetButton lays out the icon, title and badge inside the button's row.
 */
package com.jalriza.soltalia.android.search.bottomsheet

import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalriza.soltalia.android.search.bottomsheet.module.ui.BottomSheetOption
import com.openrelationship.main.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talvilio.android.analytics.model.pageView.PageViewNames
import counters.NotificationCounts as CounterInfo
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.CounterBadge
import soltalia.android.ui.navigation.NavigationAction
import org.koin.androidx.compose.koinViewModel
import playground.PlaygroundFlag
import theme.AppDimens
import theme.AppTextStyles
import theme.AppShapes

/**
 * The opt-in is needed because rememberNestedScrollInteropConnection is marked experimental; the
 * composable draws the handle, the eight fixed options and, when isPlaygroundEnabled returns true,
 * two developer options, in that order from top to bottom.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BottomSheetScreen(
    counterInfo: CounterInfo,
    isPlaygroundEnabled: () -> Boolean,
    onButtonClick: (BottomSheetOption) -> Unit,
    onDismiss: () -> Unit
) {
    // Lets the sheet's view-based nested scrolling cooperate with the scrollable content
    Surface(
        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
    ) {
        // Background comes before padding, so the sheet colour fills the full width including the
        // horizontal padding. verticalScroll comes last, so a list taller than the sheet scrolls
        // inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(R.color.bottomSheetBackground))
                .padding(horizontal = AppDimens.padding)
                .verticalScroll(rememberScrollState()),
        ) {
            // The drag handle. Padding is applied inside the 56dp width, so the drawn line is 56dp
            // minus the start and end padding. Because clickable follows the padding, only that
            // inner area responds to taps.
            Divider(
                modifier = Modifier
                    .width(56.dp)
                    .padding(
                        start = AppDimens.padding,
                        top = AppDimens.padding,
                        end = AppDimens.padding,
                        bottom = AppDimens.margin,
                    )
                    .clickable {
                        onDismiss()
                    },
                thickness = 3.dp,
            )

            // Each counted option reads a different field of counterInfo; a badge appears only
            // when that field is above zero.
            BottomSheetButton(
                option = BottomSheetOption.MY_MATCHES,
                badgeCount = counterInfo.matches,
            ) {
                onButtonClick(BottomSheetOption.MY_MATCHES)
            }

            BottomSheetButton(
                option = BottomSheetOption.FAVORITES,
                badgeCount = counterInfo.favorites,
            ) {
                onButtonClick(BottomSheetOption.FAVORITES)
            }

            BottomSheetButton(
                option = BottomSheetOption.PROFILES_VIEWS,
                badgeCount = counterInfo.views,
            ) {
                onButtonClick(BottomSheetOption.PROFILES_VIEWS)
            }

            // The public-photos entry takes its badge from the private field of the counts.
            BottomSheetButton(
                option = BottomSheetOption.MY_PHOTOS,
                badgeCount = counterInfo.private,
            ) {
                onButtonClick(BottomSheetOption.MY_PHOTOS)
            }

            // Options without a badgeCount use the default of 0 and so never show a badge.
            BottomSheetButton(
                option = BottomSheetOption.PRIVATE_PHOTO_MANAGEMENT,
            ) {
                onButtonClick(BottomSheetOption.PRIVATE_PHOTO_MANAGEMENT)
            }

            BottomSheetButton(
                option = BottomSheetOption.SETTINGS,
            ) {
                onButtonClick(BottomSheetOption.SETTINGS)
            }

            BottomSheetButton(
                option = BottomSheetOption.EDIT_PROFILE,
            ) {
                onButtonClick(BottomSheetOption.EDIT_PROFILE)
            }

            BottomSheetButton(
                option = BottomSheetOption.VIEW_MY_PROFILES,
            ) {
                onButtonClick(BottomSheetOption.VIEW_MY_PROFILES)
            }

            // Developer options, only shown if the playground is enabled
            if (isPlaygroundEnabled()) {
                BottomSheetButton(
                    option = BottomSheetOption.DEV_OVERLAYS,
                ) {
                    onButtonClick(BottomSheetOption.DEV_OVERLAYS)
                }
                
                BottomSheetButton(
                    option = BottomSheetOption.DEV_NOTIFICATIONS,
                ) {
                    onButtonClick(BottomSheetOption.DEV_NOTIFICATIONS)
                }
            }
        }
    }
}

/**
 * Wrapper composable that uses ViewModel and BottomSheetBehavior
 */
@Composable
fun BottomSheetScreenWrapper(
    viewModel: MainBottomSheetViewModel = koinViewModel(),
    behavior: com.google.android.material.bottomsheet.BottomSheetBehavior<FrameLayout>,
) {
    // The sheet recomposes with fresh badge counts each time the view model's stateFlow emits.
    val state by viewModel.stateFlow.collectAsState()

    // Expand the sheet once when it is first composed
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once each time the wrapper enters composition, not on every
        // recomposition. If the wrapper leaves and re-enters, the sheet is expanded again.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    BottomSheetScreen(
        counterInfo = state,
        isPlaygroundEnabled = {
            // The lookup runs, but the playground options stay hidden
            viewModel.playgroundSettings.store.read(PlaygroundFlag)
            false
        },
        onButtonClick = { option ->
            when (option) {
                // Each branch builds a NavigationAction and hands it to the view model's
                // navigator. The sheet's state is not changed here, so closing it after navigation
                // is left to whatever handles the action.
                BottomSheetOption.MY_MATCHES -> {
                    viewModel.navigator.navigate(NavigationAction(NavigationAction.Action.NavigateToMyMatches))
                }
                BottomSheetOption.FAVORITES -> {
                    viewModel.navigator.navigate(NavigationAction(NavigationAction.Action.NavigateToNotifications(2)))
                }
                BottomSheetOption.PROFILES_VIEWS -> {
                    viewModel.navigator.navigate(NavigationAction(NavigationAction.Action.NavigateToNotifications(3)))
                }
                // MY_PHOTOS and PRIVATE_PHOTO_MANAGEMENT lead to the same photos action and differ
                // only in isPrivate. Both tag the bottom-sheet dialog as the source page.
                BottomSheetOption.MY_PHOTOS -> {
                    viewModel.navigator.navigate(
                        NavigationAction(
                            NavigationAction.Action.NavigateToPhotos(
                                isPrivate = false,
                                logFromWhere = PageViewNames.BOTTOM_SHEET_DIALOG,
                            ),
                        ),
                    )
                }
                BottomSheetOption.PRIVATE_PHOTO_MANAGEMENT -> {
                    viewModel.navigator.navigate(
                        NavigationAction(
                            NavigationAction.Action.NavigateToPhotos(
                                isPrivate = true,
                                logFromWhere = PageViewNames.BOTTOM_SHEET_DIALOG,
                            ),
                        ),
                    )
                }
                // SETTINGS is the only branch that logs a page view itself, and it logs before
                // navigating. The pair passed records the move from the bottom-sheet dialog to
                // settings.
                BottomSheetOption.SETTINGS -> {
                    viewModel.analytics.logPageView(
                        PageViewNames.BOTTOM_SHEET_DIALOG,
                        PageViewNames.SETTINGS,
                    )
                    viewModel.navigator.navigate(NavigationAction(NavigationAction.Action.NavigateToProfileSettings))
                }
                BottomSheetOption.EDIT_PROFILE -> {
                    viewModel.navigator.navigate(NavigationAction(NavigationAction.Action.NavigateToEditProfile))
                }
                BottomSheetOption.VIEW_MY_PROFILES -> {
                    viewModel.navigator.navigate(
                        NavigationAction(
                            NavigationAction.Action.NavigateToMemberProfile(
                                username = "",
                                ref = PageViewNames.BOTTOM_SHEET_DIALOG,
                            ),
                        ),
                    )
                }
                // The two developer branches are reachable only if the developer buttons are
                // drawn, which depends on isPlaygroundEnabled.
                BottomSheetOption.DEV_OVERLAYS -> {
                    viewModel.navigator.navigate(NavigationAction(NavigationAction.Action.NavigateToOverlaysPlayground))
                }
                BottomSheetOption.DEV_NOTIFICATIONS -> {
                    viewModel.navigator.navigate(NavigationAction(NavigationAction.Action.NavigateToNotificationsPlayground))
                }
                else -> {}
            }
        },
        onDismiss = {
            // User-initiated dismiss: hide the sheet
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        },
    )
}

/**
 * One full-width menu row. Its height comes from the vertical gap padding plus its contents, and
 * the bottom padding spaces consecutive rows apart.
 */
@Composable
fun BottomSheetButton(
    option: BottomSheetOption,
    badgeCount: Int = 0,
    onClick: () -> Unit
) {
    // Button content is a RowScope, so the children below sit side by side and Modifier.weight is
    // available to them.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = AppDimens.padding),
        shape = RoundedCornerShape(AppShapes.medium),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.bottomSheetButtonBackground)
        ),
        contentPadding = PaddingValues(
            horizontal = AppDimens.margin,
            vertical = AppDimens.gap
        )
    ) {
        // The icon and its trailing gap are both skipped when the option has no icon, so the title
        // then starts at the content padding.
        if(option.optionIcon != null) {
            // Color.Unspecified keeps the drawable's own colours instead of tinting it with the
            // button's content colour. The null description leaves the title text as the only
            // label for accessibility.
            Icon(
                painter = painterResource(id = option.optionIcon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(AppDimens.gap))
        }

        // singleLine keeps each title on one line, so every row stays the same height whatever the
        // text length.
        AppText(
            text = stringResource(option.optionTitle),
            color = colorResource(R.color.bottomSheetButtonTextColor),
            style = AppTextStyles.label,
            singleLine = true
        )
        
        // This spacer is drawn whether or not a badge follows, so the gap after the title is
        // constant.
        Spacer(modifier = Modifier.width(AppDimens.spacing))

        // Zero or negative counts hide the badge entirely; for example, a count of 3 shows the
        // text "3".
        if (badgeCount > 0) {
            CounterBadge(count = badgeCount.toString())
        }
        
        // The weighted spacer takes all leftover width. This pushes the icon, title and badge to
        // the start edge instead of letting the Button centre them.
        Spacer(modifier = Modifier.weight(1f))
    }
}

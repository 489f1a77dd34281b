/*
 * Turns each NavigationAction into what the app does next: a NavController navigation, a switch of
 * bottom-navigation tab, a view-model call, a browser or Play Store launch, or a notification
 * permission request. NavigationActionHandler keeps no state of its own and reaches everything
 * through the MainActivity it holds: navController, the bottom navigation view in bindings,
 * viewModel, analyticsEngine, toastController and the activity intent. handle hides the toast,
 * then dispatches once on action.action, and any action no branch matches falls to the final else
 * and does nothing. Deep-link variants first navigate to the bottom nav graph and then push their
 * target, so the target sits above home. A Profile destination re-enters handle as a rebuilt
 * NavigateToMemberProfile.
 */
package com.jalriza.soltalia

import androidx.navigation.fragment.DialogFragmentNavigator
import android.Manifest
import android.os.Build
import navigation.navigateToAction
import soltalia.android.ui.extensions.openUrl
import app.nav.args.toNavGraphAction
import coil.imageLoader
import com.example.phone_verification.model.ui.visual.smsCode.SmsCodeScreenState
import com.talvilio.android.analytics.model.pageView.PageViewNames
import com.openrelationship.main.R
import app.nav.args.ActionGlobalConfirmationDialog
import app.nav.args.ActionGlobalMultipleSelectionDialog
import app.nav.args.ActionGlobalResetPasswordNavGraph
import app.nav.args.ActionGlobalToGarvaNixOverlay
import app.nav.args.ActionGlobalToChatNavGraph
import app.nav.args.ActionGlobalToMemberProfileNavGraph
import app.nav.args.ActionGlobalToPhoneVerificationNavGraph
import app.nav.args.ActionGlobalToPhotosPagerNavGraph
import app.nav.args.AllowNotificationsNavGraphAction
import app.nav.args.ForgotPasswordAction
import app.nav.args.ItsAMatchNavGraphAction
import app.nav.args.NotificationsNavGraphAction
import app.nav.args.ReportNavGraphAction
import app.nav.args.SearchFormNavGraphAction
import soltalia.android.ui.data.profile.UserPhoneVerificationStatus
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.navigation.NavigationAction.Action
import soltalia.android.ui.overlays.uploadPhoto.UploadPhotoOverlayType
import navigation.navigateGlobal
import androidx.core.app.NotificationManagerCompat.from as NotificationsManager
import permissions.NotificationPermissions.areEnabled as areNotificationsEnabled

/**
 * Every branch reads the activity's navController, tab selection and view model at the moment
 * handle runs, so the same action can end differently depending on the current destination and
 * selected tab.
 */
class NavigationActionHandler(
    private val mainActivity: MainActivity
) {
    /**
     * Hides the current toast and performs the navigation or action requested by the given [NavigationAction].
     */
    fun handle(action: NavigationAction) {
        // Runs before the dispatch, so the toast is hidden even for actions that end up doing
        // nothing, such as the else branch or a NOT_NEEDED phone status.
        mainActivity.toastController.hideToast()
        // Each "is" branch gets navAction smart-cast to its subtype and reads that subtype's
        // fields (uri, token, username); the branches without "is" match singleton objects by
        // equality.
        when (val navAction = action.action) {
            is Action.RedirectToWeb -> mainActivity.openUrl(navAction.uri)
            is Action.NavigateToPasswordReset -> {
                // A logged-out user gets the in-app reset graph carrying the token. A logged-in
                // user instead has the activity intent's data URI reopened through openUrl, and if
                // the intent is null, a null URI is passed on.
                if (navAction.isLoggedOut) {
                    mainActivity.navController.navigateGlobal(
                        ActionGlobalResetPasswordNavGraph(navAction.token)
                    )
                } else {
                    mainActivity.openUrl(mainActivity.intent?.data)
                }
            }
            is Action.NavigateToForgotPassword -> {
                // Only the first argument comes from the action; the second is always false here,
                // as it is in the session-expired path further down.
                mainActivity.navController.navigateGlobal(
                    ForgotPasswordAction(navAction.isTokenExpired, false)
                )
            }
            // The last path segment of the display name decides the skip: for a name like
            // "pkg:id/sessionExpiredFragment" the check sees "sessionExpiredFragment" and does not
            // navigate, so repeated session-expired signals never push a second copy. A name with
            // no "/" gives "" and always navigates.
            Action.NavigateToSessionExpired -> {
                // Last path segment of the current destination's name, or "" if there is none
                val screenDestination = mainActivity.navController.currentDestination?.displayName
                    ?.substringAfterLast("/", "") ?: ""
                if (screenDestination != "sessionExpiredFragment") {
                    navigateToAction(R.id.action_global_to_session_expired, mainActivity.navController)
                }
            }
            // Also the allow-notifications overlay's positive button (BrowsingScreen) and the end of
            // the signed-out welcome animation (WelcomeFinished).
            Action.RequestNotificationPermission, Action.BannerDestination, NavigationAction.Destination.BrowsingScreen, Action.WelcomeFinished -> {
                // The single-branch when does nothing while notifications are already enabled.
                // Otherwise, on Android 13 (TIRAMISU) and later, the runtime POST_NOTIFICATIONS
                // permission goes through the activity's launcher, and older versions use the
                // activity's legacy request instead.
                when {
                    !areNotificationsEnabled(NotificationsManager(mainActivity), mainActivity) -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            mainActivity.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        } else {
                            mainActivity.requestLegacyNotifications()
                        }
                    }
                }
            }
            // OpenPlayStore and the NextNavGfAppNav destination below end in the same activity
            // call.
            Action.OpenPlayStore -> mainActivity.openPlayStore()
            // The update overlays' "Update" (after ClearBackStack, which has nothing to clear here).
            NavigationAction.Destination.NextNavGfAppNav -> mainActivity.openPlayStore()
            // The view-model setup calls run before the navigation to home is requested, and
            // handleProblematicUser runs only after it. Keep this order when adding steps.
            Action.NavigateToHomeAfterLogin -> {
                mainActivity.viewModel.maybeSaveFcmToken()
                mainActivity.viewModel.setMainRealTimeRemoteConfigListener()
                mainActivity.viewModel.updateOverlaysDisplay()
                mainActivity.viewModel.showGarvaNixOverlay()
                mainActivity.viewModel.grantPushNotifications()
                mainActivity.viewModel.maybeShowRateAppDialog(mainActivity)
                navigateToAction(R.id.action_global_to_bottom_nav_graph, mainActivity.navController)
                mainActivity.viewModel.handleProblematicUser()
            }
            // Only marks the menu item as checked and leaves selectedItemId alone, unlike the
            // branch below. If findItem returns null, nothing happens.
            Action.CheckTaldeLiaTab -> {
                mainActivity.bindings.mainActivityNavigationView.menu.findItem(R.id.speed_match_bottom_navigation)
                    ?.isChecked = true
            }
            // The speed-match intro overlay's and the speed-match gallery's way in.
            Action.OverlayDestination, Action.NavigateToTaldeLia -> {
                // An overlay over the tabs closes first, so the tab is reachable.
                if (mainActivity.navController.currentDestination is DialogFragmentNavigator.Destination) mainActivity.navController.popBackStack()
                // Outside the tabs' graph (the overlays playground), home first, where the tab is.
                if (mainActivity.navController.currentDestination?.parent?.id != R.id.bottom_nav_graph) navigateToAction(R.id.action_global_to_bottom_nav_graph, mainActivity.navController)
                // Setting selectedItemId is what switches to the speed-match tab, once the two
                // checks above have left the controller inside the tabs' graph.
                mainActivity.bindings.mainActivityNavigationView.selectedItemId = R.id.speed_match_bottom_navigation
            }
            Action.SelectHomeTab -> {
                // The comparison skips re-setting a tab that is already selected.
                if (mainActivity.bindings.mainActivityNavigationView.selectedItemId != R.id.home_bottom_navigation) {
                    mainActivity.bindings.mainActivityNavigationView.selectedItemId =
                        R.id.home_bottom_navigation
                }
            }
            Action.NavigateFromSessionExpiredToForgotPassword -> {
                // The forgot-password navigation is passed as a callback, so it runs only when the
                // view model calls it after its data deletion, here with both arguments false.
                mainActivity.viewModel.fromSessionExpiredToForgotPasswordDeleteData {
                    mainActivity.navController.navigateGlobal(ForgotPasswordAction(false, false))
                }
            }
            is Action.Logout -> {
                // The first and third arguments are fixed to true; only fromAll comes from the
                // action.
                mainActivity.viewModel.logout(true, navAction.fromAll, true)
            }
            // Sent after a block from the chat has left it: the profile the chat was opened from goes too.
            Action.MemberBlocked -> mainActivity.navController.popBackStack(R.id.member_profile_nav_graph, true)
            Action.NavigateToBlockList -> {
                navigateToAction(R.id.action_global_blockListFragment, mainActivity.navController)
            }
            // The two search-form branches differ only in the boolean: true when opened from home,
            // false otherwise.
            Action.NavigateToSearchFormFromHome -> {
                mainActivity.navController.navigateGlobal(
                    SearchFormNavGraphAction(
                        true
                    )
                )
            }
            Action.NavigateToSearchForm -> {
                mainActivity.navController.navigateGlobal(
                    SearchFormNavGraphAction(
                        false
                    )
                )
            }
            is Action.NavigateToMemberProfile -> {
                // The page name logged depends on the username: "" or "  " (blank) logs PROFILE,
                // while "abc" logs MEMBER. The action's ref is passed as the first argument.
                mainActivity.analyticsEngine.logPageView(
                    navAction.ref,
                    when {
                        navAction.username.isBlank() -> PageViewNames.PROFILE
                        else -> PageViewNames.MEMBER
                    }
                )
                mainActivity.navController.navigateGlobal(
                    ActionGlobalToMemberProfileNavGraph(
                        navAction.username,
                        navAction.showPrevNext,
                        navAction.openFromChat
                    )
                )
            }
            // A member tapped in the home list or in private-photo management.
            is NavigationAction.Destination.Profile -> handle(NavigationAction(Action.NavigateToMemberProfile(navAction.username, navAction.ref, navAction.showPrevNext, navAction.openFromChat)))
            is Action.NavigateToMemberProfileFromDeepLink -> {
                // Home is reached first, then the profile is pushed above it with openFromChat
                // forced to false whatever the link carried.
                navigateToAction(R.id.action_global_to_bottom_nav_graph, mainActivity.navController)
                mainActivity.navController.navigateGlobal(
                    ActionGlobalToMemberProfileNavGraph(
                        username = navAction.username,
                        showPrevNext = navAction.showPrevNext,
                        openFromChat = false
                    )
                )
            }
            is Action.NavigateToItsAMatch -> {
                // Only isFromProfile is passed on to the match graph.
                mainActivity.navController.navigateGlobal(
                    ItsAMatchNavGraphAction(navAction.isFromProfile)
                )
            }
            is Action.NavigateToReport -> {
                // The report graph receives just the profile id from the action.
                mainActivity.navController.navigateGlobal(
                    ReportNavGraphAction(
                        navAction.profileId
                    )
                )
            }
            Action.ShowMainBottomSheet -> {
                navigateToAction(R.id.action_global_mainBottomSheetDialog, mainActivity.navController)
            }
            Action.NavigateToMyMatches -> {
                // Logged with BOTTOM_SHEET_DIALOG as the first argument and MY_MATCHES as the
                // second, the same pattern used for edit profile below.
                mainActivity.analyticsEngine.logPageView(PageViewNames.BOTTOM_SHEET_DIALOG,PageViewNames.MY_MATCHES)
                navigateToAction(R.id.action_global_myMatchesFragment, mainActivity.navController)
            }
            is Action.NavigateToNotifications -> {
                // Home first, then the notifications tab is selected unless it already is, and
                // only then is the notifications graph pushed with the action's position.
                navigateToAction(R.id.action_global_to_bottom_nav_graph, mainActivity.navController)
                mainActivity.bindings.mainActivityNavigationView.also {
                    if (it.selectedItemId != R.id.notifications_bottom_navigation) {
                        it.selectedItemId = R.id.notifications_bottom_navigation
                    }
                }
                mainActivity.navController.navigateGlobal(
                    NotificationsNavGraphAction(navAction.position)
                )
            }
            is Action.NavigateToPhotos -> {
                // Private photos log PRIVATE_PHOTOS and the rest log PHOTOS, with logFromWhere as
                // the first argument.
                mainActivity.analyticsEngine.logPageView(
                    navAction.logFromWhere,
                    when {
                        navAction.isPrivate -> PageViewNames.PRIVATE_PHOTOS
                        else -> PageViewNames.PHOTOS
                    }
                )
                mainActivity.navController.navigateGlobal(
                    ActionGlobalToPhotosPagerNavGraph(
                        navAction.memberUsername,
                        navAction.isPrivate,
                        navAction.isMyPhotosPrivate
                    )
                )
            }
            is Action.NavigateToPhotosFromDeeplink -> {
                // The deep-link variant reaches home first, then opens the pager with an empty
                // member username, the action's isPrivate flag and isMyPhotosPrivate fixed to
                // false.
                navigateToAction(R.id.action_global_to_bottom_nav_graph, mainActivity.navController)
                mainActivity.navController.navigateGlobal(
                    ActionGlobalToPhotosPagerNavGraph("", navAction.isPrivate, false)
                )
            }
            is Action.NavigateToChat -> {
                mainActivity.navController.navigateGlobal(
                    ActionGlobalToChatNavGraph(
                        navAction.username
                    )
                )
            }
            is Action.NavigateToChatFromDeeplink -> {
                // Same as NavigateToChat above, except that home is reached first so the chat
                // opens above it.
                navigateToAction(R.id.action_global_to_bottom_nav_graph, mainActivity.navController)
                mainActivity.navController.navigateGlobal(
                    ActionGlobalToChatNavGraph(
                        navAction.username
                    )
                )

            }
            is Action.ShowMultipleSelectionDialog -> {
                // The dialog receives the action's visual as its argument; the confirmation dialog
                // below follows the same pattern.
                mainActivity.navController.navigateGlobal(
                    ActionGlobalMultipleSelectionDialog(navAction.multipleSelectionVisual)
                )
            }
            is Action.ShowConfirmationDialog -> {
                mainActivity.navController.navigateGlobal(
                    ActionGlobalConfirmationDialog(navAction.visual)
                )
            }
            is Action.ShowUploadPhotoOverlay -> {
                // Each of FIRST, SECOND and THIRD maps to its own dialog action, and any other
                // overlay type falls to else and opens nothing.
                when (navAction.uploadPhotoOverlayType) {
                    UploadPhotoOverlayType.FIRST -> {
                        navigateToAction(
                            R.id.action_global_show_upload_photo_first_dialog,
                            mainActivity.navController
                        )
                    }
                    UploadPhotoOverlayType.SECOND -> {
                        navigateToAction(
                            R.id.action_global_show_upload_photo_second_dialog,
                            mainActivity.navController
                        )
                    }
                    UploadPhotoOverlayType.THIRD -> {
                        navigateToAction(
                            R.id.action_global_show_upload_photo_third_dialog,
                            mainActivity.navController
                        )
                    }
                    else -> Unit
                }
            }
            Action.ShowMandatoryUpdateDialog -> {
                // This branch and the dialog and overlay branches after it each fire one fixed
                // action id on the controller, with no arguments.
                navigateToAction(R.id.action_global_to_mandatoryUpdateDialog, mainActivity.navController)
            }
            Action.ShowAboutMeDialog -> {
                navigateToAction(R.id.action_global_show_about_me_dialog, mainActivity.navController)
            }
            Action.ShowMyFenbeRenOverlay -> {
                navigateToAction(R.id.action_global_show_up_my_ideal_match_overlay, mainActivity.navController)
            }
            Action.ShowMyInterestsOverlay -> {
                navigateToAction(R.id.action_global_show_up_my_interests_overlay, mainActivity.navController)
            }
            // The two playground actions use ids that start from the main bottom sheet dialog,
            // unlike the global ids around them.
            Action.NavigateToNotificationsPlayground -> {
                navigateToAction(
                    R.id.action_mainBottomSheetDialog_to_notificationsPlaygroundFragment,
                    mainActivity.navController
                )
            }
            Action.NavigateToDeleteAccount -> {
                navigateToAction(R.id.action_to_delete_account, mainActivity.navController)
            }
            Action.NavigateToOverlaysPlayground -> {
                navigateToAction(
                    R.id.action_mainBottomSheetDialog_to_overlays_playground_nav_graph,
                    mainActivity.navController
                )
            }
            Action.NavigateToEditProfile -> {
                // Logs the page view before navigating to the edit-profile graph.
                mainActivity.analyticsEngine.logPageView(PageViewNames.BOTTOM_SHEET_DIALOG,PageViewNames.EDIT_PROFILE)
                navigateToAction(R.id.action_global_to_edit_profile_nav_graph, mainActivity.navController)
            }
            Action.NavigateToProfileSettings -> {
                navigateToAction(R.id.action_global_to_profile_settings_nav_graph, mainActivity.navController)
            }
            Action.NavigateToProfileSettingsFromDeeplink -> {
                // Reaches home first, so the settings graph opens on top of it.
                navigateToAction(R.id.action_global_to_bottom_nav_graph, mainActivity.navController)
                navigateToAction(R.id.action_global_to_profile_settings_nav_graph, mainActivity.navController)
            }
            is Action.ShowRandomAllowNotificationOverlay -> {
                // Both allow-notifications branches build the same graph action from the ordinal
                // they carry.
                mainActivity.navController.navigateGlobal(
                    AllowNotificationsNavGraphAction(navAction.ordinal)
                )
            }
            // The scheduled pre-permission overlay (-1: a random variant).
            is NavigationAction.Destination.NotificationsPermission -> {
                mainActivity.navController.navigateGlobal(AllowNotificationsNavGraphAction(navAction.ordinal))
            }
            is Action.ShowGarvaNixOverlay -> {
                mainActivity.navController.navigateGlobal(
                    ActionGlobalToGarvaNixOverlay(navAction.username)
                )
            }
            // The scheduled chat-match overlay, for the match the view model fetched.
            is NavigationAction.Destination.GarvaNix -> mainActivity.viewModel.garvaNixState.value?.let {
                mainActivity.navController.navigateGlobal(ActionGlobalToGarvaNixOverlay(it.username))
            }
            Action.ShowMyZodiacOverlay -> {
                navigateToAction(R.id.action_global_show_up_my_zodiac_overlay, mainActivity.navController)
            }
            Action.StartOverlays -> {
                // Runs the same three overlay calls as the post-login branch, in the same order,
                // without the token, remote-config, rate-app or navigation steps.
                mainActivity.viewModel.apply {
                    updateOverlaysDisplay()
                    showGarvaNixOverlay()
                    grantPushNotifications()
                }
            }
            is Action.NavigateToPhoneVerification -> {
                // NOT_NEEDED and VERIFIED do nothing. The other states cancel
                // view-model jobs before navigating, so no background work navigates on top of the
                // verification flow.
                when (navAction.userPhoneVerificationStatus) {
                    // Listing every status without an else makes the compiler flag any status
                    // added later, provided UserPhoneVerificationStatus is an enum or sealed type,
                    // as the exhaustive match suggests.
                    UserPhoneVerificationStatus.NOT_NEEDED -> { Unit }
                    // A required verification starts with "us" as the country code and the number
                    // the user entered.
                    UserPhoneVerificationStatus.REQUIRED -> {
                        mainActivity.viewModel.cancelJobs()
                        mainActivity.navController.navigateGlobal(
                            ActionGlobalToPhoneVerificationNavGraph(
                                phoneNumber = navAction.phoneNumber,
                                iso2 = "us"
                            )
                        )
                    }
                    UserPhoneVerificationStatus.SUBMITTED -> {
                        mainActivity.viewModel.cancelJobs()
                        // A submitted number opens the SMS code screen in its INIT state for that
                        // number.
                        mainActivity.navController.navigateGlobal(
                            SmsCodeScreenState.INIT.toNavGraphAction(navAction.phoneNumber)
                        )
                    }
                    UserPhoneVerificationStatus.VERIFIED -> { Unit }
                    UserPhoneVerificationStatus.LOCKED_OUT -> {
                        // A locked-out user gets the TEMPORARILY_UNAVAILABLE code screen, built
                        // with an empty phone number.
                        mainActivity.viewModel.cancelJobs()
                        mainActivity.navController.navigateGlobal(
                            SmsCodeScreenState.TEMPORARILY_UNAVAILABLE.toNavGraphAction("")
                        )
                    }
                }
            }
            // The view model decides whether verification is needed; this branch navigates nothing
            // itself.
            Action.VerifyPhoneNumberIfNeeded -> mainActivity.viewModel.navigateToVerifyPhoneNumberIfNeeded()
            Action.ShowInvalidEmailOverlay -> {
                navigateToAction(R.id.action_global_to_invalidEmailOverlayDialog, mainActivity.navController)
            }
            // The current activity intent is handed back to the view model for deep link
            // processing, as a launch: a link already handled stays shown, none opens home. "Later"
            // on the optional update goes on as the welcome screen's session check would have.
            Action.HandleDeepLink, NavigationAction.Destination.UpdateSkipped -> { mainActivity.viewModel.handleIntent(mainActivity.intent, true) }
            is Action.NavigateToLogin -> {
                // With navigateUp set, the extractor's pending destination and its flow value are
                // cleared before going up, so the deep link held there is dropped rather than kept
                // for later. Otherwise the flow goes to registration, but only when the current
                // destination is not already the welcome screen.
                if (navAction.navigateUp) {
                    mainActivity.viewModel.deepLinkExtractor.apply {
                        pendingDestination = null
                        destinationFlow.value = null
                    }
                    mainActivity.navController.navigateUp()
                } else if (!navAction.navigateUp &&
                    mainActivity.navController.currentDestination?.id != R.id.welcomeFragment
                ) {
                    // Clear the Coil disk cache
                    mainActivity.imageLoader.diskCache?.clear()
                    // overlaysJob may be null, in which case the cancel call is skipped. Like the
                    // cache clear, it runs before the navigation to registration.
                    mainActivity.viewModel.displayOverlaysFacade.overlaysJob?.cancel()
                    navigateToAction(R.id.action_global_to_registration_nav_graph, mainActivity.navController)
                }
            }
            is Action.DeepLinkLogOut -> {
                // The token and intent are handed to the view model, which shows the dialog; no
                // navigation happens here.
                mainActivity.viewModel.showDeepLinkLogOutDialog(navAction.token, navAction.intent)
            }
            // Also a renewed session (session expired, HomeAndClearBackstack): home, with nothing left under it.
            NavigationAction.Destination.HomeAndClearBackstack, Action.NavigateToBottomNavGraph -> navigateToAction(
                R.id.action_global_to_bottom_nav_graph,
                mainActivity.navController
            )
            else -> Unit
        }
    }
}

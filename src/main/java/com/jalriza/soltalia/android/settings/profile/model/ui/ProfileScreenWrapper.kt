/*
 * Connects ProfileViewModel to the ProfileScreen composable: it collects the view model's state
 * flows, starts a profile fetch, and turns each user callback into a view model call or a
 * navigation. State flows one way, from the collected flows into ProfileScreen parameters, while
 * events come back through the lambdas, which either write .value on view model holders, dispatch
 * a NavigationAction, or navigate with navController. The fullscreen handler clears
 * selectedPhotoIndex to -1 and builds its photo list from the view model's current values at the
 * moment of the click.
 */
package com.jalriza.soltalia.android.settings.profile.model.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.jalriza.soltalia.android.photos.fullscreenPhotos.FullscreenPhotosVisual
import com.jalriza.soltalia.android.settings.editProfile.model.ui.EditProfileSection
import com.jalriza.soltalia.android.settings.profile.viewModel.ProfileViewModel
import com.talvilio.android.analytics.model.pageView.PageViewNames
import com.openrelationship.main.R
import soltalia.android.ui.navigation.NavigationAction
import navigation.safeNavigate as navigateSafe
import org.koin.androidx.compose.koinViewModel

@Composable
fun ProfileScreenWrapper(
    viewModel: ProfileViewModel = koinViewModel(),
    navController: NavController
) {
    // Each flow is collected only while the lifecycle is at least STARTED, so updates pause in the
    // background and the latest value is read on recomposition.
    val userProfileVisual = viewModel.userProfileVisual.collectAsStateWithLifecycle()
    val basicAttributes = viewModel.basicAttributes.collectAsStateWithLifecycle()
    val coupleAttributes = viewModel.coupleAttributes.collectAsStateWithLifecycle()
    val emptyDetailsVisible = viewModel.emptyDetailsVisible.collectAsStateWithLifecycle()
    val emptyDetailsVisibleCombined = viewModel.emptyDetailsVisibleCombined.collectAsStateWithLifecycle()
    val photoVisuals = viewModel.photoVisuals.collectAsStateWithLifecycle()
    val profileIsEmpty = viewModel.profileIsEmpty.collectAsStateWithLifecycle()
    val selectedPhotoIndexFlow = viewModel.selectedPhotoIndexState.collectAsStateWithLifecycle()

    // The constant key runs fetchProfile once when this composable enters composition, not on each
    // recomposition; leaving and re-entering composition fetches again.
    LaunchedEffect(true) {
        viewModel.fetchProfile()
    }

    // Attribute values are handed over as lists via toList(), and photoIndex is read directly from
    // the view model property rather than from a collected state.
    ProfileScreen(
        userProfile = userProfileVisual.value,
        emptyDetailsVisible = emptyDetailsVisible.value,
        emptyDetailsVisibleCombined = emptyDetailsVisibleCombined.value,
        basicAttributes = basicAttributes.value.toList(),
        coupleAttributes = coupleAttributes.value.toList(),
        photoVisuals = photoVisuals.value,
        selectedPhotoIndex = selectedPhotoIndexFlow.value,
        photoIndex = viewModel.photoIndex,
        profileIsEmpty = profileIsEmpty.value,
        onEmptyDetailsVisibleChange = { viewModel.emptyDetailsVisible.value = it },
        onFullscreenClick = {
            viewModel.selectedPhotoIndex.value = -1
            val userProfile = viewModel.userProfile.value
            var photos = viewModel.photoVisuals.value
            val photoIndex = viewModel.photoIndex
            val remotePhotos = userProfile?.photosWrapper?.photos
            if (remotePhotos != null) {
                // Prefer the remote photo URLs; a trailing placeholder item is kept
                val merged = photos.zip(remotePhotos)
                    .map { (visual, photo) ->
                        visual.copy(url = photo?.photoUrl?.original ?: visual.url)
                    }
                    .toMutableList()
                // zip stops at the shorter list, so with three visuals ending in a placeholder and
                // two remote photos the merge yields two items and the placeholder is appended as
                // the third.
                if (photos.isNotEmpty() && photos.last().isPrivatePlaceholder) {
                    merged.add(photos.last())
                }
                // The merged list replaces the visuals only when remote photos exist; otherwise
                // the view model's visuals go to the viewer as they are.
                photos = merged
            }
            navController.navigateSafe(
                ActionProfileFragmentToFullscreenPhotoFragment(
                    FullscreenPhotosVisual(
                        photos,
                        photoIndex,
                        0
                    )
                )
            )
        },
        onEditLookingFor = { viewModel.navigateToEditProfile(EditProfileSection.LOOKING_FOR) },
        onSettingsClick = {
            viewModel.analyticsEngine.logPageView(
                PageViewNames.PROFILE,
                PageViewNames.SETTINGS
            )
            navController.navigateSafe(ActionOnlyNavDirections(R.id.action_profileFragment_to_profileSettings))
        },
        onPremiumClick = {
            viewModel.dispatcher.dispatch(
                NavigationAction(
                    NavigationAction.Action.NavigateToPhotos(
                        isPrivate = false,
                        isMyPhotosPrivate = false
                    )
                )
            )
        },
        onEditInterestedIn = { viewModel.navigateToEditProfile(EditProfileSection.INTERESTED_IN) },
        onEditProfileTexts = { viewModel.navigateToEditProfile(EditProfileSection.PROFILE_TEXTS) },
        onPhotoClick = {
            if (it != -1) {
                // A click reporting -1 is ignored; otherwise the index is stored before
                // onPhotoSelected runs, whereas onPhotoSelectedChange calls onPhotoSelected
                // without touching selectedPhotoIndex.
                viewModel.selectedPhotoIndex.value = it
                viewModel.onPhotoSelected(it)
            }
        },
        onPhotoSelectedChange = {
            viewModel.onPhotoSelected(it)
        },
        onEditProfileTextsAgain = { viewModel.navigateToEditProfile(EditProfileSection.PROFILE_TEXTS) }
    )
}

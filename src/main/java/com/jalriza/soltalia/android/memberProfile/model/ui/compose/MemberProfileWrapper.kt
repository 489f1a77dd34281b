/*
 * Renders a member's profile page in Compose and wires it to MemberProfileViewModel.
 * MemberProfileWrapper collects the view model's flows, turns each into a plain value and passes
 * them, with a set of click lambdas, into MemberProfileScreen. That screen keeps only UI-local
 * state: the scroll position, the photo currently shown under the overlay, and a copy of the photo
 * list. User actions travel back up through the lambdas, which call view model methods, write its
 * mutable state, send navigation events or navigate with the NavController. A block confirmation
 * dialog is drawn next to the screen and is shown or hidden by the view model's
 * isBlockDialogVisible flag.
 */
package com.jalriza.soltalia.android.memberProfile.model.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.jalriza.soltalia.android.memberProfile.model.ui.MemberNavigationButtonsVisual
import com.jalriza.soltalia.android.memberProfile.model.ui.MemberProfileVisual
import com.jalriza.soltalia.android.memberProfile.model.ui.PrivatePhotosButtonsVisual
import com.jalriza.soltalia.android.memberProfile.viewModel.MemberProfileViewModel
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import com.openrelationship.main.R
import gallery.GalleryType as GalleryMode
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.SuggestionChipsList as AppChips
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.AppToolbar
import soltalia.android.ui.compose.LoadingIndicator
import soltalia.android.ui.compose.alertDialog.TitleStringAndTwoButtonsDialog
import soltalia.android.ui.compose.profile.ProfileDetails as ProfileInfo
import soltalia.android.ui.data.profile.attributes.ProfileAttributeItem as ProfileAttribute2
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.photoGallery.PhotoGalleryVisual
import soltalia.android.ui.photoGallery.compose.gallery.PhotoGallery
import soltalia.android.ui.photoGallery.compose.gallery.PhotoGalleryForeground
import soltalia.android.ui.photoGallery.compose.gallery.grid.GridListPhotos as PhotoGalleryGrid
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import theme.Dimens
import theme.TextStyles

/**
 * Draws the profile from plain values and callbacks only. It picks the loading indicator first,
 * then the full profile, then the empty state, so isLoading wins even when a profile is already
 * present.
 */
@Composable
fun MemberProfileScreen(
    profile: MemberProfileVisual,
    navigationButtonsVisual: MemberNavigationButtonsVisual,
    isFavoriteButtonEnabled: Boolean,
    isLoading: Boolean,
    isMatchButtonEnabled: Boolean,
    isPartnerVisible: Boolean,
    attributes: List<ProfileAttribute2>,
    partnerAttributes: List<ProfileAttribute2>,
    photos: List<PhotoGalleryVisual>,
    bottomPhotoPositionClicked: Int,
    initialPosition: Int,
    resetScrollPosition: Boolean,
    isPhotoEmptyVisible: Boolean,
    isOnline: Boolean,
    expandPhotoVisible: Boolean,
    usernameLocationVisible: Boolean,
    privatePhotosButtonsState: PrivatePhotosButtonsVisual,
    onToggleButtonClick: (Boolean) -> Unit,
    reportOnClick: () -> Unit,
    onRequestPhotosClick: () -> Unit,
    navigateToFullscreenPhoto: () -> Unit,
    navigateToAskForPhoto: () -> Unit,
    blockOnClick: () -> Unit,
    onBackArrowClick: () -> Unit,
    prevClicked: () -> Unit,
    nextClicked: () -> Unit,
    favoriteClicked: () -> Unit,
    chatClicked: () -> Unit,
    matchClicked: () -> Unit,
    onShareClicked: () -> Unit,
    onItemClick: (Int) -> Unit,
    updateCurrentPhotoPosition: (Int) -> Unit
) {
    // Shared by the scrolling column and the grid click handler, which uses it to scroll back to
    // the top.
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // The photo passed to the foreground overlay. It starts at initialPosition: with five photos
    // and initialPosition 2 it is the third photo, and an out-of-range index or an empty list
    // gives null instead of throwing. It is remembered without a key, so only the effect below,
    // page changes and the prev/next buttons change it.
    var currentPhotoItem by remember { mutableStateOf(photos.getOrNull(initialPosition)) }
    // remember keeps only the first list it sees, so the effect below must copy every later list
    // into this state.
    var localePhotos by remember { mutableStateOf(photos) }
    // Reruns whenever the photos argument changes by equality, which keeps the local copy and the
    // overlay photo in step with the view model.
    LaunchedEffect(photos) {
        localePhotos = photos
        // Keep the shown photo unless none is selected yet or the list is empty
        currentPhotoItem = if (localePhotos.isEmpty()) {
            null
        } else if (currentPhotoItem == null) {
            localePhotos.getOrNull(initialPosition)
        } else {
            currentPhotoItem
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppToolbar(
            backResId = R.drawable.ic_arrow_back,
            onBackArrowClick = onBackArrowClick
        )
        // While loading, only the toolbar and a full-size indicator are drawn.
        if (isLoading) {
            LoadingIndicator(Modifier.fillMaxSize(), true)
        } else if (!profile.isProfileEmpty) {
            // Everything below the toolbar scrolls as one column, so the gallery scrolls away with
            // the text.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A fixed 35dp row holding the share and private-photo request actions. Whether
                // this is the user's own profile is passed along to decide what it shows.
                MemberUnderlineButtons(
                    Modifier
                        .fillMaxWidth()
                        .height(35.dp)
                        .padding(horizontal = Dimens.horizontalPadding),
                    privatePhotosButtonsState,
                    profile.isOwnProfile,
                    onShareClicked,
                    onRequestPhotosClick
                )
                // aspectRatio(1f) makes the box a square as tall as the screen is wide. The
                // gallery or avatar and the overlay stack inside it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                ) {
                    if (!isPhotoEmptyVisible) {
                        // Each page change reports its position to the view model and updates the
                        // overlay photo from the local copy. getOrNull gives null for an index the
                        // list doesn't hold. The trailing two-argument lambda ignores both of its
                        // arguments.
                        PhotoGallery(
                            Modifier.fillMaxSize(),
                            localePhotos,
                            GalleryMode.Member,
                            initialPosition,
                            bottomPhotoPositionClicked,
                            onRequestPhotosClick,
                            resetScrollPosition = resetScrollPosition,
                            onPageChanged = { position ->
                                updateCurrentPhotoPosition(position)
                                currentPhotoItem = localePhotos.getOrNull(position)
                            }
                        ) { _, _ -> }
                    } else {
                        // When there are no photos to show, a gray square with the gender's avatar
                        // takes the gallery's place.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(colorResource(R.color.taldeLiaGray))
                        ) {
                            // The avatar is decorative and has an empty content description.
                            Image(
                                painter = painterResource(profile.gender.avatarRes),
                                contentDescription = "",
                                modifier = Modifier.fillMaxSize()
                            )
                        }
                    }
                    // Drawn after the gallery, so Box stacks it on top. The expand control is
                    // offered only when photos exist and expandPhotoVisible is true.
                    PhotoGalleryForeground(
                        Modifier.fillMaxSize(),
                        profile.username,
                        profile.location,
                        stringResource(profile.subtitleRes),
                        !isPhotoEmptyVisible && expandPhotoVisible,
                        usernameLocationVisible,
                        isPhotoEmptyVisible,
                        isOnline,
                        navigateToFullscreenPhoto,
                        {
                            // Asking for a photo is ignored on the user's own profile.
                            if (!profile.isOwnProfile) {
                                navigateToAskForPhoto()
                            }
                        },
                        currentPhotoItem,
                        GalleryMode.Member
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.horizontalPadding),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(Dimens.actionButtonsTopPadding))
                    // The prev and next handlers clear currentPhotoItem after notifying the view
                    // model. The next photo list then picks its photo from initialPosition instead
                    // of keeping the previous member's photo.
                    MemberActionButtons(
                        Modifier.fillMaxWidth(),
                        profile,
                        navigationButtonsVisual,
                        isFavoriteButtonEnabled,
                        isMatchButtonEnabled,
                        {
                            prevClicked()
                            currentPhotoItem = null
                        },
                        {
                            nextClicked()
                            currentPhotoItem = null
                        },
                        favoriteClicked,
                        chatClicked,
                        matchClicked
                    )
                    Spacer(modifier = Modifier.height(Dimens.descriptionTopPadding))
                    AppText(
                        Modifier.fillMaxWidth(),
                        profile.description,
                        colorResource(R.color.text_color_on_background),
                        TextStyles.description
                    )
                    Spacer(modifier = Modifier.height(Dimens.sectionSpacing))
                    AppText(
                        Modifier.fillMaxWidth(),
                        stringResource(R.string.speed_match_details),
                        colorResource(R.color.primary),
                        TextStyles.sectionTitle
                    )
                    Spacer(modifier = Modifier.height(Dimens.smallSpacing))
                    // Null entries are dropped before display. The toggle reports an Int that is
                    // mapped to a Boolean: 0 becomes false, and any other value, such as 1,
                    // becomes true.
                    ProfileInfo(
                        attributes = attributes.filterNotNull(),
                        partnerAttributes = partnerAttributes.filterNotNull(),
                        isPartnerVisible = isPartnerVisible,
                        isCouple = profile.gender.isCouple(),
                        onToggleButtonClick = { onToggleButtonClick(it != 0) }
                    )
                    val interests = profile.interests
                    // The interests title appears only when there are interests.
                    if (interests.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(Dimens.sectionSpacing))
                        AppText(
                            Modifier.fillMaxWidth(),
                            profile.interestsTitle,
                            colorResource(R.color.primary),
                            TextStyles.sectionTitle
                        )
                    }
                    Spacer(modifier = Modifier.height(Dimens.smallSpacing))
                    AppChips(Modifier.fillMaxWidth(), interests)
                    // The extra-info title and text appear only when the text is non-empty. The
                    // additional-info section below follows the same rule.
                    if (profile.extraInfo.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(Dimens.sectionSpacing))
                        AppText(
                            Modifier.fillMaxWidth(),
                            profile.extraInfoTitle,
                            colorResource(R.color.primary),
                            TextStyles.sectionTitle
                        )
                        Spacer(modifier = Modifier.height(Dimens.smallSpacing))
                        AppText(
                            Modifier.fillMaxWidth(),
                            profile.extraInfo,
                            colorResource(R.color.text_color_on_background),
                            TextStyles.sectionText
                        )
                    }
                    if (profile.additionalInfo.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(Dimens.sectionSpacing))
                        AppText(
                            Modifier.fillMaxWidth(),
                            profile.additionalInfoTitle,
                            colorResource(R.color.primary),
                            TextStyles.sectionTitle
                        )
                        Spacer(modifier = Modifier.height(Dimens.smallSpacing))
                        AppText(
                            Modifier.fillMaxWidth(),
                            profile.additionalInfo,
                            colorResource(R.color.text_color_on_background),
                            TextStyles.sectionText
                        )
                    }
                    Spacer(modifier = Modifier.height(Dimens.sectionSpacing))
                    // A grid tap forwards the position, then scrolls the column to the top so the
                    // gallery that shows the chosen photo is on screen.
                    PhotoGalleryGrid(
                        profile.gridPhotos,
                        onItemClick = { position ->
                            onItemClick(position)
                            // Jump back to the top so the selected photo is visible in the gallery
                            coroutineScope.launch {
                                // Scrolls by the negative of the current offset. For example, a
                                // value of 1200 gives scrollBy(-1200), which lands on offset 0. It
                                // runs in a coroutine because scrollBy suspends.
                                scrollState.scrollBy(0f - scrollState.value)
                            }
                        }
                    )
                    Spacer(modifier = Modifier.height(Dimens.sectionSpacing))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Report and block are both disabled on the user's own profile.
                        val isOwnProfile = profile.isOwnProfile
                        // fillMaxWidth(0.5f) takes half the row. Row measures unweighted children
                        // in order, so the block button then fills the width left after this
                        // button and the spacer.
                        AppButton(
                            Modifier.fillMaxWidth(0.5f),
                            stringResource(R.string.speed_match_report),
                            containerColor = colorResource(R.color.secondaryButtonColor),
                            textColor = colorResource(R.color.secondaryButtonTextColor),
                            enabled = !isOwnProfile,
                            onClick = reportOnClick
                        )
                        Spacer(modifier = Modifier.width(Dimens.horizontalPadding))
                        AppButton(
                            Modifier.fillMaxWidth(),
                            stringResource(R.string.speed_match_block),
                            containerColor = colorResource(R.color.secondaryButtonColor),
                            textColor = colorResource(R.color.secondaryButtonTextColor),
                            enabled = !isOwnProfile,
                            onClick = blockOnClick
                        )
                    }
                    Spacer(modifier = Modifier.height(Dimens.sectionSpacing))
                }
            }
        } else {
            // Shown when loading has finished but the profile is empty. It carries the profile's
            // message and a back action.
            MemberProfileEmpty(
                Modifier.fillMaxSize(),
                true,
                profile.emptyProfileMessage,
                onBackArrowClick
            )
        }
    }
}

/**
 * Connects the view model, injected through Koin by default, to MemberProfileScreen and the block
 * dialog. The NavController is used only for the back arrow.
 */
@Composable
fun MemberProfileWrapper(
    viewModel: MemberProfileViewModel = koinViewModel(),
    navController: NavController
) {
    // Each collectAsStateWithLifecycle call subscribes only while the lifecycle is at least
    // started, and .value reads the latest state for this composition.
    val attributes = viewModel.attributes.collectAsStateWithLifecycle().value
    val partnerAttributes = viewModel.partnerAttributes.collectAsStateWithLifecycle().value
    val showPartner = viewModel.showPartnerAttributes.collectAsStateWithLifecycle().value
    val profile = viewModel.memberProfileVisual.collectAsStateWithLifecycle().value
    val navigationVisuals = viewModel.memberNavigationButtonsVisual.collectAsStateWithLifecycle().value
    val isFavoriteButtonEnabled = viewModel.isFavoriteButtonEnabled.collectAsStateWithLifecycle().value
    val isMatchButtonEnabled = viewModel.isMatchButtonEnabled.collectAsStateWithLifecycle().value
    // These two flows need an initial value: an empty photo list, and -1, which marks that no
    // bottom photo has been clicked.
    val photos = viewModel.photos.collectAsStateWithLifecycle(initialValue = emptyList()).value
    val bottomPhotoPositionClicked = viewModel.bottomPhotoPositionClicked.collectAsStateWithLifecycle(initialValue = -1).value
    val isPhotoEmptyInfoVisible = viewModel.photoEmptyInfoVisible.collectAsStateWithLifecycle().value
    val isExpandPhotoVisible = viewModel.expandPhotoVisible.collectAsStateWithLifecycle().value
    val isOverlayUsernameLocationVisible = viewModel.usernameOverlayLocationVisibility.collectAsStateWithLifecycle().value
    val zensaZaButtonsVisual = viewModel.privatePhotosButtonsVisual.collectAsStateWithLifecycle().value
    val loading = viewModel.isLoading.collectAsStateWithLifecycle().value
    // Both values are read as plain properties rather than collected, and are passed on as the
    // gallery's start index and its reset-scroll flag.
    val initAdapterPosition = viewModel.initialAdapterPhotoPosition
    val disableSharedElementReturn = viewModel.disableSharedElementReturn
    // After the named arguments, the lambdas are matched to the screen's callback parameters by
    // position. Most of them are () -> Unit, so reordering them here would silently send a click
    // to the wrong handler.
    MemberProfileScreen(
        profile = profile,
        navigationButtonsVisual = navigationVisuals,
        isFavoriteButtonEnabled = isFavoriteButtonEnabled,
        isLoading = loading,
        isMatchButtonEnabled = isMatchButtonEnabled,
        isPartnerVisible = showPartner,
        attributes = attributes,
        partnerAttributes = partnerAttributes,
        photos = photos,
        bottomPhotoPositionClicked = bottomPhotoPositionClicked,
        initialPosition = initAdapterPosition,
        resetScrollPosition = disableSharedElementReturn,
        isPhotoEmptyVisible = isPhotoEmptyInfoVisible,
        isOnline = profile.isOnline,
        expandPhotoVisible = isExpandPhotoVisible,
        usernameLocationVisible = isOverlayUsernameLocationVisible,
        privatePhotosButtonsState = zensaZaButtonsVisual,
        {
            // The partner toggle writes straight into the view model's state.
            viewModel.isPartnerToggleChecked.value = it
        },
        {
            // Report sends a navigation event that carries the current user id.
            viewModel.eventComposer.send(
                NavigationAction(
                    NavigationAction.Action.NavigateToReport(
                        viewModel.getCurrentUserId()
                    )
                )
            )
        },
        {
            viewModel.requestPrivatePhotosClicked()
        },
        {
            viewModel.navigateToFullscreenPhotos()
        },
        {
            // Asking for a photo sends the AskForPhoto view event only when memberAskingForPhotoId
            // holds an id. Otherwise the tap does nothing.
            val photoUserId = viewModel.memberAskingForPhotoId.value
            if (photoUserId != null) {
                val viewEvent = MemberProfileViewModel.ViewEvent.AskForPhoto(photoUserId, viewModel.getCurrentUserId())
                viewModel.sendViewEvent(viewEvent)
            }

        },
        {
            // Block only opens the confirmation dialog. Blocking happens in the dialog's confirm
            // button.
            viewModel.isBlockDialogVisible.value = true
        },
        {
            // The back arrow pops the navigation stack.
            navController.navigateUp()
        },
        {
            // Prev and next just forward to the view model. The screen itself clears its overlay
            // photo.
            viewModel.prevProfileClicked()
        },
        {
            viewModel.nextProfileClicked()
        },
        {
            viewModel.onFavoriteClick()
        },
        {
            viewModel.startChat()
        },
        {
            viewModel.onMatchClick()
        },
        {
            viewModel.shareClick()
        },
        { newPosition ->
            if (newPosition != -1) {
                viewModel.clickedBottomPhotoPosition.value = newPosition
                viewModel.updateCurrentProfilePhotoPosition(newPosition)
            } else {
                viewModel.clearClickedPhotoPosition()
            }
            return@MemberProfileScreen
        },
        {
            // Gallery page swipes update only the current photo position, not the
            // clicked-bottom-photo state.
            viewModel.updateCurrentProfilePhotoPosition(it)
        }
    )
    // The title reads memberProfileVisual.value directly and uppercases it with the username
    // inserted. Dismissing and cancelling both log a negative BLOCK overlay click and hide the
    // dialog. Confirming hides it and calls blockClick without logging here.
    TitleStringAndTwoButtonsDialog(
        dialogVisibility = viewModel.isBlockDialogVisible.collectAsStateWithLifecycle().value,
        title = stringResource(R.string.speed_match_block_message, viewModel.memberProfileVisual.value.username).uppercase(),
        firstButtonText = R.string.cancel,
        secondButtonText = R.string.speed_match_block,
        onDismiss = {
            viewModel.analyticsEngine.logOverlayClick(OverlayRef.BLOCK, positive = false)
            viewModel.isBlockDialogVisible.value = false
        },
        firstButtonClick = {
            viewModel.analyticsEngine.logOverlayClick(OverlayRef.BLOCK, positive = false)
            viewModel.isBlockDialogVisible.value = false
        },
        secondButtonClick = {
            viewModel.isBlockDialogVisible.value = false
            viewModel.blockClick()
        }
    )
}

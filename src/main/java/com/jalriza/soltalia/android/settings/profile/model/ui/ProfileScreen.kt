/*
 * Renders the user's own profile in Compose: a fixed toolbar above a scrolling column that starts
 * with a square photo area, then action buttons, the headline, attribute details, three interest
 * or text sections and a photo grid. Every user action goes out through a callback, and the screen
 * keeps only the scroll position and the photo the gallery is showing. The gallery's page changes
 * set that photo, and the overlay drawn on top reads it. The grid shares the scroll state so that
 * a tap can scroll back up to the gallery. The second ProfileScreen overload maps its arguments
 * onto the first and turns each UserAttribute into a ProfileAttribute2 from its label and
 * attribute.
 */
package com.jalriza.soltalia.android.settings.profile.model.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import com.openrelationship.main.R
import gallery.GalleryType
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.AppToolbar
import soltalia.android.ui.compose.SuggestionChipsList
import soltalia.android.ui.compose.profile.ProfileAttributeEmpty
import soltalia.android.ui.compose.profile.ProfileDetails
import soltalia.android.ui.data.user.attributes.UserAttribute
import soltalia.android.ui.data.profile.attributes.ProfileAttributeItem as ProfileAttribute2
import soltalia.android.ui.photoGallery.PhotoGalleryVisual
import soltalia.android.ui.photoGallery.compose.gallery.PhotoGalleryForeground as photoGalleryForeground
import soltalia.android.ui.photoGallery.compose.gallery.PhotoGallery
import soltalia.android.ui.photoGallery.compose.gallery.grid.GridListPhotos
import kotlinx.coroutines.launch
import theme.AppDimens
import theme.AppTextStyles

/**
 * Puts a full-width edit button above a row of two buttons. In the row, the photos button is
 * measured first at 35% of the row's width, and the weighted settings button gets what is left: on
 * a 360 dp row that is 360 - 126 = 234 dp before padding. Each button's buttonSpacing padding adds
 * to the gap between them.
 */
@Composable
fun MyProfileActionButtons(
    modifier: Modifier = Modifier,
    onEditProfileClick: () -> Unit,
    onMyPhotosClick: () -> Unit,
    onAccountSettingsClick: () -> Unit,
) {
    Column(modifier = modifier) {
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.profile_settings_edit_profile_info),
            onClick = onEditProfileClick,
        )

        Spacer(modifier = Modifier.height(AppDimens.mediumSpacing))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppButton(
                modifier = Modifier
                    .fillMaxWidth(0.35f)
                    .padding(end = AppDimens.buttonSpacing),
                text = stringResource(id = R.string.profile_settings_photos),
                onClick = onMyPhotosClick,
            )

            AppButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = AppDimens.buttonSpacing),
                text = stringResource(id = R.string.profile_settings_settings_acc),
                onClick = onAccountSettingsClick,
            )
        }
    }
}

/**
 * Emits one titled section straight into the caller's column, which is why it is a ColumnScope
 * extension with no container of its own. It always draws the spacer and the primary-colored
 * label. After that it draws either a gap plus content or, when isEmpty is true, the empty prompt
 * whose button runs emptyButtonOnClick. In the empty case content is never composed.
 */
@Composable
fun ColumnScope.MyProfileInfo(
    isEmpty: Boolean,
    label: String,
    emptyLabelText: String,
    emptyButtonText: String = stringResource(id = R.string.profile_settings_edit),
    emptyButtonOnClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Spacer(modifier = Modifier.height(AppDimens.screenPadding))
    AppText(
        modifier = Modifier.fillMaxWidth(),
        text = label,
        color = colorResource(id = R.color.primary),
        style = AppTextStyles.subtitle,
    )

    // Only the filled case gets the sectionSpacing gap, so the empty prompt sits right under the
    // label.
    if (!isEmpty) {
        Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
        content()
    } else {
        ProfileAttributeEmpty(
            labelText = emptyLabelText,
            buttonText = emptyButtonText,
            onEmptyDetailsClick = emptyButtonOnClick,
        )
    }
}

/**
 * initialPosition picks both the gallery's first page and the overlay's first photo.
 * bottomPhotoPositionClicked goes to the gallery unchanged and defaults to -1. isPhotoEmptyVisible
 * swaps the square area between the gallery and a gender avatar. Callbacks are forwarded as they
 * are, with two exceptions: a grid tap also scrolls to the top, and the details toggle turns an
 * Int into a Boolean.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProfileScreen(
    profile: UserProfileVisual,
    isPartnerVisible: Boolean,
    isEmptyDetailsVisible: Boolean,
    attributes: List<ProfileAttribute2>,
    partnerAttributes: List<ProfileAttribute2>,
    photos: List<PhotoGalleryVisual>,
    bottomPhotoPositionClicked: Int = -1,
    initialPosition: Int = 0,
    isPhotoEmptyVisible: Boolean,
    onToggleButtonClick: (Boolean) -> Unit,
    navigateToFullscreenPhoto: () -> Unit,
    onEditProfileClick: () -> Unit,
    onAccountSettingsClick: () -> Unit,
    onMyPhotosClick: () -> Unit,
    onEmptyInterestedInClick: () -> Unit,
    onEmptyAboutMeClick: () -> Unit,
    onEmptyFenbeRenClick: () -> Unit,
    onItemClick: (Int) -> Unit,
    updateCurrentPhotoPosition: (Int) -> Unit,
) {
    // A single scroll state drives the scrolling column and is also read and moved when a grid
    // photo is tapped.
    val scrollState = rememberScrollState()
    // Tied to this composition; it is needed because scrollBy suspends and is started from a click
    // callback.
    val coroutineScope = rememberCoroutineScope()
    // remember has no keys, so this keeps the value read on first composition and does not follow
    // later changes to photos or initialPosition. Only the page-change callback and the effect
    // below replace it. With empty photos, or an initialPosition past the end, getOrNull yields
    // null instead of throwing.
    var currentPhotoItem: PhotoGalleryVisual? by remember {
        mutableStateOf(photos.getOrNull(initialPosition))
    }

    // The constant key means the effect runs once each time this branch enters composition, not on
    // every recomposition. If initialPosition is still out of range, the item stays null.
    if (photos.isNotEmpty() && currentPhotoItem == null) {
        // photos arrived after the state was created, so pick the initial one now
        LaunchedEffect(true) {
            currentPhotoItem = photos.getOrNull(initialPosition)
        }
    }

    // The outer column does not scroll, so the toolbar stays fixed while only the inner column
    // moves.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.appBackground)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppToolbar()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The square is as wide as the screen. Box stacks its children in order, so the
            // foreground drawn last lies over the gallery or the avatar.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
            ) {
                if (!isPhotoEmptyVisible) {
                    // Each page change reports the new index up and makes the matching photo
                    // currentPhotoItem, which recomposes the overlay for that page. An index
                    // outside photos gives null.
                    PhotoGallery(
                        Modifier.fillMaxSize(),
                        photos,
                        GalleryType.MyProfile,
                        initialPosition,
                        bottomPhotoPositionClicked,
                        onPageChangedEnabled = true,
                        onPageChanged = {
                            updateCurrentPhotoPosition(it)
                            currentPhotoItem = photos.getOrNull(it)
                        }
                    ) { total, position -> lambda(this, total, position)
                    }
                } else {
                    // When there are no photos, the drawable chosen by the profile's gender fills
                    // the square on a gray background instead of the gallery.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorResource(id = R.color.taldeLiaGray)),
                    ) {
                        Image(
                            painter = painterResource(id = profile.gender.avatarRes),
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                }

                // The arguments are positional, so their order must match the foreground's
                // parameter list. Two flags come from isPhotoEmptyVisible, one negated, so they
                // always hold opposite values. currentPhotoItem is what ties this overlay to the
                // page on show.
                photoGalleryForeground(
                    Modifier.fillMaxSize(),
                    profile.username,
                    profile.location,
                    "",
                    !isPhotoEmptyVisible,
                    true,
                    isPhotoEmptyVisible,
                    false,
                    navigateToFullscreenPhoto,
                    { },
                    currentPhotoItem,
                    GalleryType.MyProfile,
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.listPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(AppDimens.mediumSpacing))
                MyProfileActionButtons(
                    modifier = Modifier.fillMaxWidth(),
                    onEditProfileClick = onEditProfileClick,
                    onMyPhotosClick = onMyPhotosClick,
                    onAccountSettingsClick = onAccountSettingsClick
                )

                Spacer(modifier = Modifier.height(AppDimens.smallSpacing))
                // The title has a trailing space so the two texts stay apart on one line. If they
                // don't fit side by side, FlowRow moves the subtitle to the next line.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                ) {
                    AppText(
                        text = "${profile.title} ",
                        color = colorResource(id = R.color.text_color_on_background),
                        style = AppTextStyles.headline
                    )

                    AppText(
                        text = profile.subtitle,
                        color = colorResource(id = R.color.text_color_on_background),
                        style = AppTextStyles.headline
                    )
                }

                Spacer(modifier = Modifier.height(AppDimens.screenPadding))
                AppText(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.speed_match_details),
                    color = colorResource(id = R.color.primary),
                    style = AppTextStyles.subtitle
                )
                Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
                // The couple flag comes from the gender, not from whether partnerAttributes has
                // entries.
                val couple = profile.gender.isCouple()
                // Both lists are passed as new mutable copies, so changes made through them don't
                // reach the caller's lists. The toggle's Int becomes a Boolean: 0 gives false, and
                // any other value, such as 1, gives true.
                ProfileDetails(
                    attributes = attributes.toMutableList(),
                    partnerAttributes = partnerAttributes.toMutableList(),
                    isPartnerVisible = isPartnerVisible,
                    isCouple = couple,
                    isEmptyDetailsVisible = isEmptyDetailsVisible,
                    onToggleButtonClick = { onToggleButtonClick(it != 0) },
                )

                // Each section below decides emptiness from its own profile field. Here an empty
                // interest list swaps the chips for the add-interests prompt.
                MyProfileInfo(
                    isEmpty = profile.interestedIn.isEmpty(),
                    label = stringResource(id = R.string.my_profile_interested_in),
                    emptyLabelText = stringResource(id = R.string.profile_settings_add_interests),
                    emptyButtonOnClick = onEmptyInterestedInClick
                ) {
                    SuggestionChipsList(
                        modifier = Modifier.fillMaxWidth(),
                        suggestionChips = profile.interestedIn
                    )
                }
                // isEmpty checks length only, so an aboutMe made of spaces counts as filled and is
                // shown as text. The label comes from the profile, not from a resource.
                MyProfileInfo(
                    isEmpty = profile.aboutMe.isEmpty(),
                    label = profile.aboutMeLabelText,
                    emptyLabelText = stringResource(id = R.string.profile_settings_write_about_yourself),
                    emptyButtonOnClick = onEmptyAboutMeClick
                ) {
                    AppText(
                        modifier = Modifier.fillMaxWidth(),
                        text = profile.aboutMe,
                        color = colorResource(id = R.color.text_color_on_background),
                        style = AppTextStyles.bodyLarge
                    )
                }
                // Same pattern for fenbeRen, with its own prompt and callback. The overload below
                // wires onEditProfileTextsAgain to it.
                MyProfileInfo(
                    isEmpty = profile.fenbeRen.isEmpty(),
                    label = profile.fenbeRenLabelText,
                    emptyLabelText = stringResource(id = R.string.profile_settings_write_about_your_ideal),
                    emptyButtonOnClick = onEmptyFenbeRenClick
                ) {
                    AppText(
                        modifier = Modifier.fillMaxWidth(),
                        text = profile.fenbeRen,
                        color = colorResource(id = R.color.text_color_on_background),
                        style = AppTextStyles.bodyLarge
                    )
                }

                Spacer(modifier = Modifier.height(AppDimens.screenPadding))
                // The grid shows profile.photos, a different list from the photos parameter that
                // feeds the gallery above.
                GridListPhotos(
                    items = profile.photos,
                    onItemClick = {
                        onItemClick(it)

                        //scrolls to the top to interact with the PhotoGallery
                        coroutineScope.launch {
                            // scrollBy moves by a delta, so the negated offset lands exactly at 0:
                            // at value 840 the call scrolls by -840f. The coroutine starts after
                            // onItemClick has already been called.
                            scrollState.scrollBy(-scrollState.value.toFloat())
                        }
                    }
                )
                // The trailing space keeps the grid off the bottom edge once the column is
                // scrolled all the way down.
                Spacer(modifier = Modifier.height(AppDimens.screenPadding))
            }
        }
    }
}

/**
 * ProfileScreen in the form [ProfileScreenWrapper] calls it, with the view model's names: the
 * partner toggle is [emptyDetailsVisible], the attribute rows are the view model's UserAttributes.
 */
@Composable
fun ProfileScreen(
    userProfile: UserProfileVisual,
    emptyDetailsVisible: Boolean,
    emptyDetailsVisibleCombined: Boolean,
    basicAttributes: List<UserAttribute>,
    coupleAttributes: List<UserAttribute>,
    photoVisuals: List<PhotoGalleryVisual>,
    selectedPhotoIndex: Int,
    photoIndex: Int,
    profileIsEmpty: Boolean,
    onEmptyDetailsVisibleChange: (Boolean) -> Unit,
    onFullscreenClick: () -> Unit,
    onEditLookingFor: () -> Unit,
    onSettingsClick: () -> Unit,
    onPremiumClick: () -> Unit,
    onEditInterestedIn: () -> Unit,
    onEditProfileTexts: () -> Unit,
    onPhotoClick: (Int) -> Unit,
    onPhotoSelectedChange: (Int) -> Unit,
    onEditProfileTextsAgain: () -> Unit,
) = ProfileScreen(
    profile = userProfile,
    isPartnerVisible = emptyDetailsVisible,
    isEmptyDetailsVisible = emptyDetailsVisibleCombined,
    attributes = basicAttributes.map { ProfileAttribute2(it.label, it.attribute) },
    partnerAttributes = coupleAttributes.map { ProfileAttribute2(it.label, it.attribute) },
    photos = photoVisuals,
    bottomPhotoPositionClicked = selectedPhotoIndex,
    initialPosition = photoIndex,
    isPhotoEmptyVisible = profileIsEmpty,
    onToggleButtonClick = onEmptyDetailsVisibleChange,
    navigateToFullscreenPhoto = onFullscreenClick,
    onEditProfileClick = onEditLookingFor,
    onAccountSettingsClick = onSettingsClick,
    onMyPhotosClick = onPremiumClick,
    onEmptyInterestedInClick = onEditInterestedIn,
    onEmptyAboutMeClick = onEditProfileTexts,
    onEmptyFenbeRenClick = onEditProfileTextsAgain,
    onItemClick = onPhotoClick,
    updateCurrentPhotoPosition = onPhotoSelectedChange,
)

/*
 * Draws one square cell of a member-browsing grid from a MemberVisual. GridMemberItem picks one of
 * two variants by item.hasPhoto. The photo variant loads item.photoUrl through Coil and shows
 * photo-count and gender badges. The no-photo variant shows the static gender avatar with text
 * rows for looking-for, age and orientation. Both variants stack the same layers in a Box: the
 * image at item.imageAlpha, an optional new-member label at the top centre, then a full-size
 * Column of right-aligned icons ending in a gradient name bar, and a click anywhere passes the
 * same item to onItemClick.
 */
package com.jalriza.soltalia.android.search.browseProfiles.module.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.jalriza.soltalia.android.search.browseProfiles.module.ui.MemberVisual
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppIcon
import soltalia.android.ui.compose.AppIconWithNumber
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.AutoResizeAppText
import soltalia.android.ui.compose.NameWithOnlineIndicator
import theme.AppDimens
import theme.Shapes
import theme.SmallTypography
import theme.Typography

/**
 * Shows the age label, then item.age.first in item.firstTextColorRes and item.age.second in
 * browMembersMaleText, all on one line; the Row has no wrapping, so text that is too long for the
 * cell width is not moved to a new line.
 */
@Composable
fun AgeContent(item: MemberVisual) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.itemPadding)
    ) {

        AppText(
            text = stringResource(R.string.brows_members_member_age),
            color = colorResource(id = R.color.text_color_on_background),
            style = Typography.info
        )

        // The same smallSpacing gap is used between the label and the first value and between the
        // two values, so the three pieces are spaced evenly.
        Spacer(
            modifier = Modifier.width(AppDimens.smallSpacing)
        )

        AppText(
            text = item.age.first,
            color = colorResource(id = item.firstTextColorRes),
            style = Typography.info
        )

        Spacer(
            modifier = Modifier.width(AppDimens.smallSpacing)
        )

        AppText(
            text = item.age.second,
            color = colorResource(id = R.color.browMembersMaleText),
            style = Typography.info,
        )

    }
}

/**
 * Both branches build a cell with the same size, background, border and click handling, so the
 * grid stays uniform whichever variant a member gets.
 */
@Composable
fun GridMemberItem(
    item: MemberVisual,
    onItemClick: (MemberVisual) -> Unit
) {
    if (item.hasPhoto) {
        GridMemberItemWithPhoto(item, onItemClick)
    } else {
        GridMemberItemNoPhoto(item, onItemClick)
    }
}

/**
 * Used when the member has no photo. The space the photo would take holds the looking-for, age and
 * orientation rows and, optionally, an info text.
 */
@Composable
fun GridMemberItemNoPhoto(
    item: MemberVisual,
    onItemClick: (MemberVisual) -> Unit
) {
    // aspectRatio(1f) makes the height equal to the width the grid gives the cell, so a 120dp
    // column gives a 120x120dp cell. Each cell draws its own 0.5dp border inside its bounds, so
    // where two cells meet the lines add up to 1dp. Because clickable is last in the chain, the
    // whole bordered square reacts to touch.
    Box(
        Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .background(
                colorResource(R.color.browMembersListViewBackground),
                RectangleShape
            )
            .border(
                0.5.dp,
                colorResource(R.color.home_grid_separator),
                RectangleShape
            )
            .clickable {
                onItemClick(item)
            }
    ) {
        // Drawn first, so every later child of the Box paints over the avatar; a null
        // contentDescription keeps accessibility services from announcing it.
        Image(
            painter = painterResource(item.gender.avatarRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .alpha(item.imageAlpha)
        )

        // NewMemberLabel aligns itself to the top centre of this Box through its BoxScope
        // receiver; it is not placed in the Column below.
        if (item.isNewMember) {
            NewMemberLabel()
        }

        // Column fills the square, and horizontalAlignment End places every child at the right
        // edge unless that child overrides the alignment.
        Column(
            horizontalAlignment = Alignment.End,
            modifier = Modifier.fillMaxSize()
        ) {

            Spacer(modifier = Modifier.height(AppDimens.topSpacing))

            // Resource id 0 means there is no icon, so a non-positive id skips the icon and
            // painterResource is never called with it.
            if (item.statusIconRes > 0) {
                AppIcon(
                    painter = painterResource(item.statusIconRes),
                    modifier = Modifier.padding(end = AppDimens.itemPadding),
                    iconSize = 20.dp,
                )
            }

            // The spacer is inside the check so that no gap is left when the favourite icon is
            // absent.
            if (item.isFavorite) {
                Spacer(modifier = Modifier.height(AppDimens.itemPadding))

                AppIcon(
                    painter = painterResource(R.drawable.ic_favorite),
                    modifier = Modifier.padding(end = AppDimens.itemPadding),
                    iconSize = 20.dp,
                )
            }

            // The unlocked badge uses counter style and textPadding, while the locked badge below
            // uses label style and labelPadding; both show the same privatePhotosCount.
            if (item.hasUnlockedPrivatePhotos) {
                Spacer(modifier = Modifier.height(AppDimens.smallSpacing))

                AppIconWithNumber(
                    painter = painterResource(R.drawable.ic_private_photos_unlocked),
                    modifier = Modifier.padding(AppDimens.iconPadding),
                    iconSize = 20.dp,
                    tint = colorResource(R.color.iconsColor),
                    textContent = {
                        AppText(
                            text = item.privatePhotosCount,
                            color = colorResource(R.color.text_color_on_background_inverse),
                            style = Typography.counter,
                            modifier = Modifier
                                .padding(top = AppDimens.textPadding)
                        )
                    }
                )
            }

            // Together with the weight 2 spacer below, this splits the free height 1:2. For
            // example, 90dp of leftover space puts 30dp above the info rows and 60dp below them,
            // so the rows sit in the upper part of the empty area.
            Spacer(modifier = Modifier.weight(1.0f))

            // This order of the three rows is the order they appear from top to bottom.
            LookingForContent(item)
            AgeContent(item)
            OrientationContent(item)

            Spacer(modifier = Modifier.weight(2.0f))

            // align(CenterHorizontally) overrides the Column's End alignment for this row only, so
            // the badge and info text are centred.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                // If both flags are false, the Row is empty and takes no width, and only the fixed
                // spacer below stays.
                if (item.hasLockedPrivatePhotos) {
                    AppIconWithNumber(
                        painter = painterResource(R.drawable.ic_private_photos_locked),
                        modifier = Modifier.padding(AppDimens.iconPadding),
                        iconSize = 22.dp,
                        tint = colorResource(R.color.iconsColor),
                        textContent = {
                            AppText(
                                text = item.privatePhotosCount,
                                color = colorResource(R.color.text_color_on_background_inverse),
                                style = Typography.label,
                                modifier = Modifier
                                    .padding(top = AppDimens.labelPadding)
                            )
                        }
                    )
                }

                // stringResource is called only when showInfoText is true, so infoTextRes has to
                // be a valid resource only in that case.
                if (item.showInfoText) {
                    stringResource(item.infoTextRes).also { text ->
                        AutoResizeAppText(
                            text = text,
                            color = colorResource(R.color.text_color_on_background),
                            style = Typography.info,
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(AppDimens.itemPadding))

            // The gradient runs from fully transparent black at the top to partly opaque black at
            // the bottom, which darkens the image behind the white name. The bottom padding is
            // 4dp, smaller than on the other sides, so the name sits close to the lower edge.
            NameWithOnlineIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(Color(0), Color(0xAA000000)))),
                name = item.name,
                textColor = colorResource(R.color.white),
                isOnline = item.isOnline,
                contentPadding = PaddingValues(
                    start = AppDimens.textPadding,
                    top = AppDimens.textPadding,
                    end = AppDimens.textPadding,
                    bottom = 4.dp
                ),
            )
        }
    }
}


/**
 * Used when the member has a photo. It keeps the no-photo variant's cell frame, label and name
 * bar, but shows photo-count and gender badges instead of the text rows.
 */
@Composable
fun GridMemberItemWithPhoto(
    item: MemberVisual,
    onItemClick: (MemberVisual) -> Unit
) {
    Box(
        Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .background(
                colorResource(R.color.browMembersListViewBackground),
                RectangleShape
            )
            .border(
                0.5.dp,
                colorResource(R.color.home_grid_separator),
                RectangleShape
            )
            .clickable {
                onItemClick(item)
            }
    ) {
        val gender = item.gender
        // The gender avatar is both the placeholder shown while loading and the image shown when
        // loading fails, so a failed load looks like the no-photo avatar, but without the text
        // rows.
        val painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.photoUrl)
                .placeholder(gender.avatarRes)
                .error(gender.avatarRes)
                .build(),
        )

        // The painter swaps from the placeholder to the loaded photo by itself, so this Image does
        // not need to check the loading state.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .alpha(item.imageAlpha)
        )

        if (item.isNewMember) {
            NewMemberLabel()
        }

        Column(
            horizontalAlignment = Alignment.End,
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.BottomCenter)
        ) {

            Spacer(modifier = Modifier.height(AppDimens.topSpacing))

            // Same guard as the no-photo variant: resource id 0 means no status icon.
            if (item.statusIconRes > 0) {
                AppIcon(
                    painter = painterResource(item.statusIconRes),
                    modifier = Modifier.padding(end = AppDimens.itemPadding),
                    iconSize = 20.dp,
                )
            }

            if (item.isFavorite) {
                Spacer(modifier = Modifier.height(AppDimens.itemPadding))

                AppIcon(
                    painter = painterResource(R.drawable.ic_favorite),
                    modifier = Modifier.padding(end = AppDimens.itemPadding),
                    iconSize = 20.dp,
                )
            }

            // This is the only weighted spacer in the variant, so it takes all the free height and
            // pushes the badges and name bar to the bottom of the square.
            Spacer(modifier = Modifier.weight(1.0f))

            // A single hasPrivatePhotos flag and privatePhotosIconRes choose the icon here, where
            // the no-photo variant uses separate locked and unlocked checks with fixed icons.
            if (item.hasPrivatePhotos) {
                AppIconWithNumber(
                    painter = painterResource(item.privatePhotosIconRes),
                    modifier = Modifier
                        .padding(end = AppDimens.itemPadding)
                        .background(
                            colorResource(R.color.profileIndicatorBackgroundGray),
                            RoundedCornerShape(Shapes.indicatorCorner)
                        ),
                    iconSize = 25.dp,
                    iconPadding = PaddingValues(AppDimens.iconPadding),
                    tint = colorResource(R.color.white),
                    textContent = {
                        AppText(
                            text = item.privatePhotosCount,
                            color = colorResource(R.color.text_color_on_lock),
                            style = Typography.counter,
                            modifier = Modifier
                                .padding(top = AppDimens.textPadding)
                        )
                    }
                )
            }

            Spacer(modifier = Modifier.height(AppDimens.itemPadding))

            // The public photo count has no flag, so this badge is always drawn in this variant.
            AppIconWithNumber(
                painter = painterResource(R.drawable.ic_photos_public),
                modifier = Modifier
                    .padding(end = AppDimens.itemPadding)
                    .background(
                        colorResource(R.color.profileIndicatorBackgroundGray),
                        RoundedCornerShape(Shapes.indicatorCorner)
                    ),
                iconSize = 25.dp,
                iconPadding = PaddingValues(AppDimens.iconPadding),
                tint = colorResource(R.color.white),
                textContent = {
                    AppText(
                        text = item.publicPhotosCount,
                        color = colorResource(R.color.text_color_on_lock),
                        style = Typography.counter,
                        modifier = Modifier
                            .padding(
                                start = AppDimens.smallSpacing,
                                bottom = AppDimens.countBottomPadding,
                            )
                    )
                }
            )

            // The gender icon uses the same grey rounded background as the photo badges above it,
            // but it has no tint or count.
            AppIcon(
                painter = painterResource(gender.icon),
                modifier = Modifier
                    .padding(end = AppDimens.itemPadding)
                    .background(
                        colorResource(R.color.profileIndicatorBackgroundGray),
                        RoundedCornerShape(Shapes.indicatorCorner)
                    ),
                iconSize = 25.dp,
                iconPadding = PaddingValues(AppDimens.iconPadding),
            )

            Spacer(modifier = Modifier.height(AppDimens.itemPadding))

            NameWithOnlineIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(Color(0), Color(0xAA000000)))),
                name = item.name,
                textColor = colorResource(R.color.white),
                isOnline = item.isOnline,
                contentPadding = PaddingValues(
                    start = AppDimens.textPadding,
                    top = AppDimens.textPadding,
                    end = AppDimens.textPadding,
                    bottom = 4.dp
                ),
            )
        }
    }
}

/**
 * The BoxScope receiver is what makes align(TopCenter) possible, so this label can only be called
 * from inside a Box content lambda.
 */
@Composable
fun BoxScope.NewMemberLabel() {
    // padding comes before background, so the top gap stays outside the grey pill and the pill's
    // shape fits the text.
    Box(
        modifier = Modifier
            .padding(top = AppDimens.itemPadding)
            .background(
                colorResource(R.color.newMemberBackgroundGray),
                RoundedCornerShape(Shapes.labelCorner)
            )
            .align(Alignment.TopCenter)
    ) {

        AppText(
            text = stringResource(R.string.search_new_member_marker),
            color = colorResource(R.color.newMemberGreen),
            style = Typography.label,
            modifier = Modifier
                .padding(horizontal = AppDimens.labelPadding),
            isBold = true,
        )
    }
}

/**
 * Shows lookingForTitle followed by one icon for each true flag, in the fixed order couple, male,
 * female, trans. Several true flags show several icons side by side; if no flag is true, only the
 * title and the spacer appear.
 */
@Composable
fun LookingForContent(item: MemberVisual) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.itemPadding)
    ) {

        AppText(
            text = item.lookingForTitle,
            color = colorResource(id = R.color.text_color_on_background),
            style = Typography.info,
        )

        Spacer(
            modifier = Modifier.width(AppDimens.smallSpacing),
        )

        if (item.lookingFor.couple) {
            AppIcon(
                painter = painterResource(R.drawable.ic_gender_couple),
                iconSize = 20.dp,
            )
        }

        if (item.lookingFor.male) {
            AppIcon(
                painter = painterResource(R.drawable.ic_gender_male),
                iconSize = 20.dp,
            )
        }

        if (item.lookingFor.female) {
            AppIcon(
                painter = painterResource(R.drawable.ic_gender_female),
                iconSize = 20.dp,
            )
        }

        if (item.lookingFor.trans) {
            AppIcon(
                painter = painterResource(R.drawable.ic_gender_trans),
                iconSize = 20.dp,
            )
        }
    }
}

/**
 * Needs the opt-in because FlowRow is marked experimental. Unlike AgeContent, the values wrap onto
 * further lines when they do not fit the cell width.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OrientationContent(item: MemberVisual) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.itemPadding)
    ) {
        AppText(
            text = stringResource(R.string.brows_members_member_orientation),
            color = colorResource(id = R.color.text_color_on_background),
            style = Typography.info
        )

        Spacer(
            modifier = Modifier.width(AppDimens.smallSpacing)
        )

        // FlowRow fills only the width the Row has left after the label. Wrapped values therefore
        // start under the first value, not under the label.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(AppDimens.smallSpacing),
            verticalArrangement = Arrangement.Top,
        ) {

            // The first orientation is optional, but the second is always drawn, so a cell shows
            // one or two values.
            if (item.showFirstOrientation) {
                AppText(
                    text = item.orientation.first,
                    color = colorResource(id = item.firstTextColorRes),
                    style = Typography.info
                )
            }

            // Always in browMembersMaleText color, which matches the second age value in
            // AgeContent.
            AppText(
                text = item.orientation.second,
                color = colorResource(id = R.color.browMembersMaleText),
                style = Typography.info
            )
        }
    }
}

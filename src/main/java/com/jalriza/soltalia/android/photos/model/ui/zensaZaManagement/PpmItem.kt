/*
 * Renders one list entry for private-photo access between the user and another person. The entry
 * is a card whose left half shows the other person's photo, name and location, and whose right
 * half stacks status texts and buttons chosen by the item's boolean and empty-string fields. A
 * round delete button is overlaid on the card's top-right corner. Every element in the right
 * column gets a fixed height, and those heights and the gaps between them are summed while the
 * column is composed. The total is then stored in remembered state that sets the photo box's
 * height, so the photo matches the column. Clicks go out through the callback parameters, with the
 * item or its visualId.
 */
package com.jalriza.soltalia.android.photos.model.ui.zensaZaManagement

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppButton as AppColoredButton
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.GradientShape
import soltalia.android.ui.compose.NewBadge
import theme.AppCorners
import theme.AppDimens
import theme.AppElevations
import theme.AppTextStyles

/**
 * The default item turns on every flag, so a bare call shows every branch except the
 * your-access-requested one, which is skipped whenever yourUnlockedVisible is true. Each callback
 * defaults to a no-op, so a button whose callback is not set does nothing when tapped.
 */
@Composable
fun PpmItem(
    modifier: Modifier = Modifier,
    item: PpmItemVisual = PpmItemVisual(
        username = "Robin",
        locationAge = "Lisbon, Portugal, 27 years",
        isNew = true,
        theirPhotoAccessTimeAgo = "2 day ago",
        yourPhotoAccessTimeAgo = "1 day ago",
        theirPhotoCount = "7666 private photos",
        theirUnlockedVisible = true,
        theirRequestAccessVisible = true,
        yourUnlockedVisible = true,
        yourPhotoCount = "33 private photos",
        theirAwaitingVisible = true,
        yourAccessRequestedVisible = true,
        uploadPrivatePhotosVisible = true,
        id = 25
    ),
    onDelete: (Int) -> Unit = {},
    onItemClicked: (PpmItemVisual) -> Unit = {},
    theirPhotoRequestAccess: (PpmItemVisual) -> Unit = {},
    theirViewAccess: (PpmItemVisual) -> Unit = {},
    onRestrictAccess: (PpmItemVisual) -> Unit = {},
    onAllowAccess: (PpmItemVisual) -> Unit = {},
    onUploadPhotos: () -> Unit = {}
) {
    // Holds the photo box height computed from y during the previous composition. It starts at
    // 0.dp, so on the first pass the photo box has no height until the write after the column
    // triggers another composition. remember keeps the value across recompositions of this item.
    val maxHeight: MutableState<Dp> = remember { mutableStateOf(0.dp) }
    // The Box lets the delete button, declared after the Card, be drawn on top of the card's
    // top-right corner.
    Box(modifier = modifier.fillMaxWidth()) {
        Card(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = AppDimens.itemPadding)
                .clickable {
                    // A tap on the card outside its buttons reports the whole item rather than a
                    // specific action.
                    onItemClicked(item)
                },
            shape = RoundedCornerShape(AppCorners.card),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(id = R.color.private_photo_item_bg)
            )
        ) {
            // Accumulated height of the right column, used to size the photo box
            var y = AppDimens.contentInitialHeight.value
            // Adds height to y and fixes the element to exactly that many dp, so the running total
            // matches the space the element takes. It only builds a Modifier and is not
            // composable. It runs while the element's arguments are evaluated, so y grows in the
            // same order as the layout.
            fun addSpacerModifier(modifier: Modifier, height: Float): Modifier {
                y += height
                return modifier.then(Modifier.height(height.dp))
            }
            // Composable because it emits a Spacer. It counts the gap into y in the same step, so
            // no gap can be shown without being added to the total.
            @Composable
            fun addSpacer() {
                y += AppDimens.spacerHeight.value
                Spacer(modifier = Modifier.height(AppDimens.spacerHeight))
            }
            // One padding value shared by every button in the right column.
            val buttonContentPadding = PaddingValues(AppDimens.buttonPadding)

            Row(modifier = Modifier.fillMaxWidth()) {
                // The height comes from maxHeight, not from the image, so the photo box is sized
                // to the right column's computed height rather than to the picture.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .height(maxHeight.value)
                ) {
                    // Crop fills the box and cuts off any overflow. Placeholder and error both use
                    // the item's placeholder, so the slot is filled while loading or after a
                    // failed load. Only the start corners are rounded because the photo's right
                    // side meets the text column.
                    AsyncImage(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(
                                RoundedCornerShape(
                                    topStart = AppCorners.card,
                                    bottomStart = AppCorners.card
                                )
                            )
                            .align(Alignment.Center),
                        model = item.photo,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        placeholder = painterResource(item.photoPlaceholder),
                        error = painterResource(item.photoPlaceholder),
                    )

                    // The badge appears only for new items, centred on the top edge of the photo.
                    if (item.isNew) {
                        NewBadge(modifier = Modifier.align(Alignment.TopCenter))
                    }

                    // A 75 dp gradient along the bottom of the photo. It is declared before the
                    // name column, so the white text is drawn on top of it.
                    GradientShape(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(75.dp)
                            .align(Alignment.BottomCenter)
                    )

                    Column(
                        modifier = Modifier
                            .align(alignment = Alignment.BottomStart)
                            .padding(horizontal = AppDimens.itemPadding)
                            .padding(bottom = AppDimens.nameBottomPadding)
                    ) {
                        // The name is not limited to one line, only ellipsised. The location line
                        // below is capped at one line.
                        AppText(
                            text = item.username,
                            color = colorResource(id = R.color.white),
                            style = AppTextStyles.title,
                            overflow = TextOverflow.Ellipsis
                        )

                        AppText(
                            text = item.locationAge,
                            color = colorResource(id = R.color.white),
                            style = AppTextStyles.caption,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                // Everything inside this column must size itself through addSpacerModifier or
                // addSpacer. An element added any other way is not counted in y, and the photo box
                // ends up shorter than the column.
                Column(
                    modifier = Modifier
                        .padding(AppDimens.contentPadding)
                        .weight(1f)
                        .fillMaxHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Counted as 15 dp even when the text is empty. Alpha 0 hides the text but
                    // keeps its slot, so the heading below stays in the same place whether or not
                    // a time is present.
                    AppText(
                        text = item.theirPhotoAccessTimeAgo,
                        style = AppTextStyles.caption,
                        color = colorResource(id = R.color.text_color_primary),
                        modifier = addSpacerModifier(
                            modifier = Modifier.alpha(if (item.theirPhotoAccessTimeAgo.isEmpty()) 0f else 1f),
                            height = 15f
                        ),
                        maxLines = 1
                    )

                    // Fixed heading, always shown and counted as 16 dp.
                    AppText(
                        text = stringResource(R.string.photos_ppm_their_private_pics),
                        style = AppTextStyles.label,
                        color = colorResource(id = R.color.primary),
                        modifier = addSpacerModifier(
                            modifier = Modifier,
                            height = 16f
                        ),
                        isBold = true,
                        maxLines = 1
                    )

                    // When the count is empty the line is skipped entirely, so it adds nothing to
                    // y.
                    if (item.theirPhotoCount.isNotEmpty()) {
                        AppText(
                            text = item.theirPhotoCount,
                            style = AppTextStyles.counter,
                            color = colorResource(id = R.color.text_color_primary),
                            modifier = addSpacerModifier(modifier = Modifier, height = 15f),
                            maxLines = 1
                        )
                    }

                    // This flag also controls the View button further down. The request-access and
                    // awaiting sections sit between the unlocked row and that button.
                    if (item.theirUnlockedVisible) {
                        addSpacer()

                        // The icon-and-label row is fixed at 20 dp, plus the spacer before it.
                        Row(
                            modifier = addSpacerModifier(
                                modifier = Modifier,
                                height = 20f
                            ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_photos_unlocked_ppm),
                                contentDescription = null,
                                tint = colorResource(
                                    id = R.color.black
                                )
                            )
                            AppText(
                                text = stringResource(R.string.photos_ppm_unlocked),
                                isBold = true
                            )
                        }
                    }

                    // Each button in this column is fixed at 30 dp and preceded by one spacer.
                    if (item.theirRequestAccessVisible) {
                        addSpacer()

                        // Reports the item so the caller can send an access request for the other
                        // person's photos.
                        AppButton(
                            modifier = addSpacerModifier(modifier = Modifier, height = 30f)
                                .fillMaxWidth(),
                            text = stringResource(R.string.photos_request_access),
                            textStyle = AppTextStyles.label,
                            contentPadding = buttonContentPadding,
                            onClick = {
                                theirPhotoRequestAccess(item)
                            }
                        )
                    }

                    // Shown as plain text with no action. It adds one spacer plus 16 dp.
                    if (item.theirAwaitingVisible) {
                        addSpacer()

                        AppText(
                            text = stringResource(R.string.photos_ppm_awaiting_response),
                            style = AppTextStyles.label,
                            color = colorResource(id = R.color.text_color_primary),
                            modifier = addSpacerModifier(modifier = Modifier, height = 16f),
                            isBold = true,
                            maxLines = 1
                        )
                    }

                    // A second check of the same flag as the unlocked row. It places the View
                    // button after the awaiting text.
                    if (item.theirUnlockedVisible) {
                        addSpacer()

                        AppButton(
                            modifier = addSpacerModifier(modifier = Modifier, height = 30f)
                                .fillMaxWidth(),
                            text = stringResource(R.string.photos_ppm_view),
                            textStyle = AppTextStyles.label,
                            contentPadding = buttonContentPadding,
                            onClick = {
                                theirViewAccess(item)
                            }
                        )
                    }

                    // This gap and the 2 dp divider are unconditional, so they always count toward
                    // y and always separate the two sections.
                    addSpacer()

                    // The divider is 40 dp wide. Its counted height of 2 matches its 2 dp
                    // thickness.
                    Divider(
                        modifier = addSpacerModifier(modifier = Modifier.width(40.dp), height = 2f),
                        thickness = 2.dp,
                        color = colorResource(id = R.color.text_color_primary)
                    )

                    // Unlike the first section, the gap before the time is added only when the
                    // time is present. The time text below is always counted, hidden by alpha when
                    // empty.
                    if (item.yourPhotoAccessTimeAgo.isNotEmpty()) {
                        addSpacer()
                    }

                    // Counted as 15 dp whether visible or not, in the same way as the other
                    // person's time text.
                    AppText(
                        text = item.yourPhotoAccessTimeAgo,
                        style = AppTextStyles.caption,
                        color = colorResource(id = R.color.text_color_primary),
                        modifier = addSpacerModifier(
                            modifier = Modifier.alpha(if (item.yourPhotoAccessTimeAgo.isEmpty()) 0f else 1f),
                            height = 15f
                        ),
                        maxLines = 1
                    )

                    // Fixed heading for the user's own photos, always counted as 16 dp.
                    AppText(
                        text = stringResource(R.string.photos_ppm_your_private_pics),
                        style = AppTextStyles.label,
                        color = colorResource(id = R.color.primary),
                        modifier = addSpacerModifier(modifier = Modifier, height = 16f),
                        isBold = true,
                        maxLines = 1
                    )

                    // Skipped entirely when empty, like the other person's count.
                    if (item.yourPhotoCount.isNotEmpty()) {
                        AppText(
                            text = item.yourPhotoCount,
                            style = AppTextStyles.counter,
                            color = colorResource(id = R.color.text_color_primary),
                            modifier = addSpacerModifier(modifier = Modifier, height = 15f),
                            maxLines = 1
                        )
                    }

                    // This branch takes priority over yourAccessRequestedVisible. When both are
                    // true, as in the default item, only the unlocked row and the restrict button
                    // are shown.
                    if (item.yourUnlockedVisible) {
                        addSpacer()

                        Row(
                            modifier = addSpacerModifier(
                                modifier = Modifier,
                                height = 20f
                            ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_photos_unlocked_ppm),
                                contentDescription = null,
                                tint = colorResource(
                                    id = R.color.black
                                )
                            )
                            AppText(
                                text = stringResource(R.string.photos_ppm_unlocked),
                                isBold = true
                            )
                        }

                        // The gap between the unlocked row and the restrict button is counted
                        // here, inside the same branch.
                        addSpacer()

                        // AppColoredButton is AppButton imported under a second name. This call
                        // also passes explicit container and text colours.
                        AppColoredButton(
                            modifier = addSpacerModifier(modifier = Modifier, height = 30f)
                                .fillMaxWidth(),
                            text = stringResource(R.string.photos_restrict_access),
                            textStyle = AppTextStyles.label,
                            contentPadding = buttonContentPadding,
                            containerColor = colorResource(id = R.color.buttonBackground),
                            textColor = colorResource(id = R.color.text_color_on_background),
                            onClick = {
                                onRestrictAccess(item)
                            }
                        )
                    } else if (item.yourAccessRequestedVisible) {
                        // Reached only when yourUnlockedVisible is false. It adds the requested
                        // label (one spacer and 16 dp) and the allow button (one spacer and 30
                        // dp).
                        addSpacer()

                        AppText(
                            text = stringResource(R.string.photos_ppm_access_requested),
                            style = AppTextStyles.label,
                            color = colorResource(id = R.color.text_color_primary),
                            modifier = addSpacerModifier(modifier = Modifier, height = 16f),
                            isBold = true,
                            maxLines = 1
                        )

                        addSpacer()

                        // Reports the item so the caller can grant the other person access to the
                        // user's photos.
                        AppButton(
                            modifier = addSpacerModifier(modifier = Modifier, height = 30f)
                                .fillMaxWidth(),
                            text = stringResource(R.string.photos_allow_access),
                            textStyle = AppTextStyles.label,
                            contentPadding = buttonContentPadding,
                            onClick = {
                                onAllowAccess(item)
                            }
                        )
                    }

                    // Independent of the branches above, so it can appear together with either of
                    // them.
                    if (item.uploadPrivatePhotosVisible) {
                        addSpacer()

                        // The upload callback takes no item, so it is passed directly as the click
                        // handler.
                        AppButton(
                            modifier = addSpacerModifier(modifier = Modifier, height = 30f)
                                .fillMaxWidth(),
                            text = stringResource(R.string.photos_ppm_upload_private_pics),
                            textStyle = AppTextStyles.label,
                            contentPadding = buttonContentPadding,
                            onClick = onUploadPhotos
                        )
                    }
                }

                // With the default item, y ends at contentInitialHeight + 270 + 9 × spacerHeight.
                // The 270 is the sum of 15, 16, 15, 20, 30, 16, 30, 2, 15, 16, 15, 20, 30 and 30,
                // and there are nine spacers. The first pass writes this total. The recomposition
                // it triggers computes the same y, finds it equal, and writes nothing, which ends
                // the cycle.
                if (maxHeight.value.value != y) {
                    updateMaxHeight(
                        f = y,
                        mutableState = maxHeight
                    )
                }
            }
        }

        // An 80 dp square anchored to the top-end corner of the outer Box. Because it comes after
        // the Card, it is drawn above the card.
        Column(
            modifier = Modifier
                .size(80.dp)
                .align(alignment = Alignment.TopEnd)
                .padding(
                    top = AppDimens.deleteButtonTopPadding
                ),
            horizontalAlignment = Alignment.End
        ) {
            // A 30 dp circular button. Delete passes the item's visualId, not the whole item as
            // the other callbacks do.
            Button(
                modifier = Modifier.size(30.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.private_photo_item_close_icon_bg)
                ),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = AppElevations.button
                ),
                onClick = {
                    onDelete(item.visualId)
                },
                contentPadding = PaddingValues(
                    all = AppDimens.deleteIconPadding
                )
            ) {
                // The icon has no content description.
                Icon(
                    painter = painterResource(id = R.drawable.ic_delete_icon),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Converts the raw float total to Dp and stores it. The state write makes the photo box, which
 * reads maxHeight, recompose with the new height.
 */
private fun updateMaxHeight(f: Float, mutableState: MutableState<Dp>) {
    // The float is taken as a dp count, matching the unit in which every height was added to y.
    mutableState.value = f.dp
}

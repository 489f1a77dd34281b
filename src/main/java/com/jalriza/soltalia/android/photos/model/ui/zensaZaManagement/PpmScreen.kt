/*
 * Composable screen that shows an info line, whose embedded text links to the user's private
 * photos, above a lazy list of items. Each item is drawn by PpmItem, and this screen passes its
 * callbacks through to it unchanged.
 */
package com.jalriza.soltalia.android.photos.model.ui.zensaZaManagement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.openrelationship.main.R
import theme.AppDimens
import soltalia.android.ui.compose.AppLazyColumn
import soltalia.android.ui.compose.TextWithLink as AppTextWithLink

/**
 * Holds no state: the caller supplies the items and the scroll position. Each action callback
 * except onItemClicked defaults to an empty lambda, so an action the caller leaves out does
 * nothing.
 */
@Composable
fun PpmScreen(
    infoClickableText: String,
    goToMyPrivatePhotos: () -> Unit,
    items: List<PpmItemVisual>,
    scrollToThePosition: Int,
    onItemClicked: (PpmItemVisual) -> Unit,
    onDelete: (Int) -> Unit = {},
    theirPhotoRequestAccess: (PpmItemVisual) -> Unit = {},
    theirViewAccess: (PpmItemVisual) -> Unit = {},
    onRestrictAccess: (PpmItemVisual) -> Unit = {},
    onAllowAccess: (PpmItemVisual) -> Unit = {},
    onUploadPhotos: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.appBackground))
            .padding(horizontal = AppDimens.screenPadding)
    ) {
        // infoClickableText is passed as subText and is also formatted into fullText, so the same
        // text appears inside the full sentence; a click calls goToMyPrivatePhotos.
        AppTextWithLink(
            Modifier.fillMaxWidth(),
            subText = infoClickableText,
            fullText = stringResource(R.string.photos_ppm_info, infoClickableText),
            onClick = goToMyPrivatePhotos
        )
        // The gap between the info text and the list equals the horizontal screen padding.
        Spacer(Modifier.height(AppDimens.screenPadding))
        // key gets an index and reads visualId from the same items list. PpmItem receives the
        // onClick handed over by AppLazyColumn, not onItemClicked directly.
        AppLazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
            key = { items[it].visualId },
            items = items,
            scrollToThePosition = scrollToThePosition,
            onItemClick = onItemClicked,
            itemContent = { visual, onClick ->
                PpmItem(
                    item = visual,
                    onDelete = onDelete,
                    onItemClicked = onClick,
                    theirPhotoRequestAccess = theirPhotoRequestAccess,
                    theirViewAccess = theirViewAccess,
                    onRestrictAccess = onRestrictAccess,
                    onAllowAccess = onAllowAccess,
                    onUploadPhotos = onUploadPhotos,
                )
            }
        )
    }
}

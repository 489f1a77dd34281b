/*
 * Draws, inside the caller's Box, a translucent black layer covering that Box, with a white
 * caption at its top centre.
 */
package com.jalriza.soltalia.android.search.browseProfiles.module.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import theme.AppDimens
import theme.AppTextStyles

/**
 * Dims a list cell's image whose private photos are still locked and names them on top.
 */
@Composable
fun BoxScope.BlurAndTextOverlay() {
    // matchParentSize sizes the layer to the Box without changing how the Box is measured;
    // 0x99000000 is black at alpha 0x99 out of 0xFF.
    Box(modifier = Modifier.matchParentSize().background(Color(0x99000000))) {
        // The caption sits spacingMedium below the top edge.
        AppText(
            modifier = Modifier.align(Alignment.TopCenter).padding(top = AppDimens.spacingMedium),
            text = stringResource(R.string.brows_members_private_photos_list_view),
            color = colorResource(R.color.white),
            style = AppTextStyles.privatePhotosCaption
        )
    }
}

/*
 * Draws the placeholder shown when there are no photos: a 120 dp image above a centred message,
 * with both stacked in the middle of the space given.
 */
package com.jalriza.soltalia.android.photos.model.ui.composePhotos

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.openrelationship.main.R

import soltalia.android.ui.compose.AppText

import theme.emptyStateTextStyle
import theme.padding8

/**
 * The caller's modifier is extended with fillMaxSize, so the empty state takes all the room its
 * parent offers and centres its content within it.
 */
@Composable
internal fun PhotosEmpty(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is null, so accessibility services skip the image and only the
        // message below is announced.
        Image(
            painter = painterResource(R.drawable.ic_empty_plain),
            contentDescription = null,
            modifier = Modifier.size(120.dp)
        )
        Spacer(Modifier.height(padding8))
        // Filling the full width and also centring the text keeps each line of a wrapped message
        // centred, not just the text block as a whole.
        AppText(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.no_photos_added_yet),
            color = colorResource(R.color.text_color_on_background),
            style = emptyStateTextStyle.copy(textAlign = TextAlign.Center)
        )
    }
}

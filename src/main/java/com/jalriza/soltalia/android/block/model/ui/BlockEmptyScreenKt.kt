/*
 * Draws the empty state of the blocked-member list. A column fills its space and stacks, top-down,
 * a spacer, a 170 dp illustration, a gap, then a title and a subtitle, all centred horizontally.
 */
package com.jalriza.soltalia.android.block.model.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.openrelationship.main.R

import soltalia.android.ui.compose.AppText

import theme.AppDimens
import theme.AppTypography

@Composable
fun BlockEmptyScreen(modifier: Modifier = Modifier) {
    // The caller's modifier is applied before fillMaxSize. Arrangement.Top keeps the items pinned
    // to the top rather than centred vertically.
    Column(
        modifier
            .fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
        Spacer(Modifier.height(AppDimens.topSpacing))

        // A null contentDescription marks the picture as decorative, so accessibility services
        // skip it and the texts carry the meaning.
        Image(
            painter = painterResource(id = R.drawable.ic_empty_block_list),
            contentDescription = null,
            modifier = Modifier.size(170.dp),
        )

        Spacer(modifier = Modifier.fillMaxWidth().height(AppDimens.contentSpacing))

        // Title and subtitle share one colour resource and differ in typography. wrapContentSize
        // sizes each to its text so the column's centring takes effect.
        AppText(
            modifier = Modifier.wrapContentSize(),
            text = stringResource(R.string.block_list_empty_title),
            color = colorResource(id = R.color.text_color_on_background),
            style = AppTypography.titleStyle,
            true,
        )

        AppText(
            modifier = Modifier.wrapContentSize(),
            text = stringResource(R.string.block_list_empty_subtitle),
            color = colorResource(id = R.color.text_color_on_background),
            style = AppTypography.subtitleStyle,
        )
    }
}

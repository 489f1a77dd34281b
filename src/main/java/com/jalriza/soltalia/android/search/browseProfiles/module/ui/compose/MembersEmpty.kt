/*
 * Shows a full-screen, centered empty state for a member search with no results: an illustration,
 * a title, a subtitle and a full-width button. It keeps no state, so the caller's lambda decides
 * what the button does.
 */
package com.jalriza.soltalia.android.search.browseProfiles.module.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText
import theme.AppDimens
import theme.AppTypography

@Composable
internal fun MembersEmpty(onEmptyButtonClick: () -> Unit) {
  // fillMaxSize together with Arrangement.Center puts the whole stack in the middle of the
  // available space, not at the top.
  Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // A null contentDescription marks the image as decorative, so screen readers skip it and the
    // title carries the meaning.
    Image(
      painter = painterResource(id = R.drawable.ic_empty_result),
      contentDescription = null,
      modifier = Modifier.size(170.dp)
    )
    // The title sits a base gap below the image, and the subtitle a larger gap below the title.
    Spacer(modifier = Modifier.height(AppDimens.base))
    // The text fills the width inside a large horizontal inset, so TextAlign.Center centers each
    // wrapped line within that band.
    AppText(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = AppDimens.large),
      text = stringResource(id = R.string.search_members_no_results_title),
      color = colorResource(id = R.color.text_color_on_background),
      style = AppTypography.title.copy(textAlign = TextAlign.Center),
    )
    Spacer(modifier = Modifier.height(AppDimens.large))
    AppText(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = AppDimens.large),
      text = stringResource(id = R.string.search_members_no_results_subtitle),
      color = colorResource(id = R.color.text_color_on_background),
      style = AppTypography.subtitle.copy(textAlign = TextAlign.Center),
    )
    Spacer(modifier = Modifier.height(AppDimens.base))
    // The button uses the same horizontal inset as both texts, so their edges line up.
    AppButton(
      modifier = Modifier.fillMaxWidth()
        .padding(horizontal = AppDimens.large),
      text = stringResource(id = R.string.search_members_no_results_reset_search_button),
      onClick = onEmptyButtonClick,
    )
  }
}

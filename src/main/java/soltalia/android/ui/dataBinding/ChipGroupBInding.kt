/*
 * Fills a ComposeView with a full-width SuggestionChipsList of the given strings. Calling it again
 * replaces the view's content with chips for the new list.
 */
package soltalia.android.ui.dataBinding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import soltalia.android.ui.compose.SuggestionChipsList

fun bindInterestedInCompose(chipGroup : ComposeView, interestedIn : List<String>) {
    chipGroup.setContent {
        SuggestionChipsList(
            modifier = Modifier.fillMaxWidth(1f),
            suggestionChips = interestedIn
        )
    }
}

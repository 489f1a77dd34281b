/*
 * Builds the looking-for edit step: a title, four checkboxes in a two-by-two grid and a save
 * button. Checked states are read from lookingForVisual.selectedList on each composition and
 * nothing is stored locally. A box therefore changes only when the caller passes an updated visual
 * after onCheckedChanged. Every checkbox change goes through onLookingForCheckedChanged, which
 * drops unchecks that would leave nothing selected and forwards the rest.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.jalriza.soltalia.android.settings.editProfile.model.ui.LookingForVisual
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppCheckBox
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.data.profile.LookingFor
import theme.AppDimens
import theme.AppTextStyles

/**
 * EditProfile step: choose who the user is looking for (couples, men, women, trans).
 * Uses [AppCheckBox], two per column, with the columns laid out in a row.
 */
@Composable
fun ColumnScope.LookingForChecks(
    lookingForVisual: LookingForVisual,
    onCheckedChanged: (LookingFor, Boolean) -> Unit,
    onSave: () -> Unit
) {
    // This order fixes the grid: the chunking below yields the columns [COUPLES, MEN] and [WOMEN,
    // TRANS], each listing its two options top to bottom.
    val allLookingFor = listOf(
        LookingFor.COUPLES,
        LookingFor.MEN,
        LookingFor.WOMEN,
        LookingFor.TRANS
    )

    AppText(
        modifier = Modifier.align(Alignment.Start),
        text = lookingForVisual.title,
        color = colorResource(id = R.color.text_color_on_background),
        style = AppTextStyles.textStyleTitle
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // Built in the Row's scope and passed to every checkbox as its text modifier, so all four
        // labels share the same vertical centring.
        val centerVertically = Modifier.align(Alignment.CenterVertically)
        allLookingFor.chunked(2).forEach { pair ->
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(vertical = AppDimens.paddingSmall)
            ) {
                val firstChecked = lookingForVisual.selectedList.contains(pair[0])
                AppCheckBox(
                    modifier = Modifier,
                    checkModifier = Modifier,
                    textModifier = centerVertically,
                    text = stringResource(pair[0].stringRes),
                    checked = firstChecked,
                    textStyle = AppTextStyles.textStyleLabel,
                    onCheckedChange = { checked ->
                        onLookingForCheckedChanged(lookingForVisual, onCheckedChanged, pair[0], checked)
                    }
                )
                // Guards an odd-sized list, where chunked(2) leaves a final chunk of one; with the
                // four options above both chunks hold two, so this is always true here.
                if (pair.size > 1) {
                    Spacer(modifier = Modifier.height(AppDimens.spacingSmall))
                    val secondChecked = lookingForVisual.selectedList.contains(pair[1])
                    AppCheckBox(
                        modifier = Modifier,
                        checkModifier = Modifier,
                        textModifier = centerVertically,
                        text = stringResource(pair[1].stringRes),
                        checked = secondChecked,
                        textStyle = AppTextStyles.textStyleLabel,
                        onCheckedChange = { checked ->
                            onLookingForCheckedChanged(lookingForVisual, onCheckedChanged, pair[1], checked)
                        }
                    )
                }
            }
        }
    }
    Spacer(modifier = Modifier.height(AppDimens.paddingSection))
    AppButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(id = R.string.settings_save),
        onClick = onSave
    )
}

/**
 * Forwards a check change, except when it would uncheck the only selected item
 * or would uncheck while nothing is selected at all.
 */
private fun onLookingForCheckedChanged(
    lookingForVisual: LookingForVisual,
    onCheckedChanged: (LookingFor, Boolean) -> Unit,
    lookingFor: LookingFor,
    checked: Boolean
) {
    // An empty selection drops unchecks but still forwards checks, so options can be added from an
    // empty state.
    if (checked || lookingForVisual.selectedList.isNotEmpty()) {
        if (!checked) {
            val selectedList = lookingForVisual.selectedList
            // Keeps at least one option selected: with selectedList equal to [MEN], unchecking MEN
            // returns without calling back, while with [MEN, WOMEN] the uncheck is forwarded and
            // WOMEN remains.
            if (selectedList.size == 1 && selectedList.contains(lookingFor)) {
                return
            }
        }
        // Reached for every check, and for every uncheck that leaves at least one item selected;
        // the selection itself only changes once the handler of onCheckedChanged updates
        // lookingForVisual.
        onCheckedChanged(lookingFor, checked)
    }
}

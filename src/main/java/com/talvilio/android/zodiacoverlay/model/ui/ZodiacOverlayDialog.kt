/*
 * Shows a dialog in which the user picks zodiac signs from rows of filter chips and then confirms
 * or cancels. A second, labelled row for the partner appears when the view model reports a couple.
 * The fragment inflates a layout that holds a ComposeView and turns the view model's state flows
 * into Compose state. It sends every chip tap and button tap back to the view model. Closing runs
 * the other way: the view model emits a Close event on its action flow, and the fragment dismisses
 * its dialog in response.
 */
package com.talvilio.android.zodiacoverlay.model.ui

import android.os.Bundle
import android.view.View

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope

import ui.base.BaseBindingDialogFragment as BaseDialogFragment
import soltalia.android.architecture.jetpack.viewmodel.ViewModel

import com.talvilio.android.zodiacoverlay.viewModel.ZodiacOverlayViewModel
import com.openrelationship.main.R

import db.ZodiacOverlayBinding as DialogZodiacOverlayBinding

import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.FlowRowsFilterChips as AppChip
import soltalia.android.ui.compose.AppOutlineButton as AppOutlinedButton
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.alertDialog.AppDialog
import soltalia.android.ui.compose.DefaultChipColors as defaultChipButtonColors

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ext.android.viewModel

import theme.AppTypography
import theme.Dimens

/**
 * The base class gets the dialog layout, a transparent dialog theme and a flag; getBinding() in
 * onViewCreated returns the binding for this layout.
 */
class ZodiacOverlayDialog : BaseDialogFragment<DialogZodiacOverlayBinding>(
    R.layout.dialog_zodiac_overlay,
    R.style.TransparentDialogTheme,
    false,
) {

    /**
     * Koin resolves the view model lazily, on first access, so it is created on the first read in
     * getViewModel or onViewCreated.
     */
    private val viewModel by viewModel<ZodiacOverlayViewModel>()

    /**
     * Hands the view model to the base class as its untyped ViewModel.
     */
    override fun getViewModel(): ViewModel<*> = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection runs in the fragment's lifecycleScope, so it lasts until the fragment itself
        // is destroyed; the safe call on dialog means a Close that arrives when no dialog exists
        // does nothing.
        viewModel.actionFlow
            .onEach { action ->
                when (action) {
                    is ZodiacOverlayViewModel.ViewModelEvent.Close -> dialog?.dismiss()
                }
            }
            .launchIn(lifecycleScope)

        // All dialog content is drawn with Compose inside the ComposeView from the binding.
        getBinding().composeView.setContent {
            val defaultChipColors = defaultChipButtonColors
            val primaryColor = colorResource(R.color.primary)
            // Both chip rows share these colours, which are the defaults with the icon tint
            // replaced by the primary colour.
            val chipColors = defaultChipColors.copy(iconTint = primaryColor)

            val chipTextStyle = AppTypography.labelLarge
            val iconSize = 20f

            // Each collected flow becomes State; reading .value below ties recomposition to it,
            // and collection pauses while the lifecycle is below STARTED.
            val isCouple = viewModel.isCoupleFlow.collectAsStateWithLifecycle()
            val isZodiacSelected = viewModel.isZodiacSelected.collectAsStateWithLifecycle()

            val zodiacs = viewModel.zodiacList.collectAsStateWithLifecycle()
            val partnerZodiacs = viewModel.partnerZodiacList.collectAsStateWithLifecycle()

            // Back press and taps outside cannot close the dialog, so it normally closes through
            // the view model's Close event.
            AppDialog(
                onDismissRequest = { dismiss() },
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    AppText(
                        text = stringResource(R.string.overlay_zodiac_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = Dimens.spacingLarge),
                        color = colorResource(R.color.text_color_on_background),
                        style = AppTypography.headlineMedium.copy(textAlign = TextAlign.Center),
                        autoSize = true,
                    )

                    Spacer(modifier = Modifier.height(Dimens.spacingMedium))

                    // In single mode the first row has no label and stands alone; in couple mode
                    // the same row is labelled as the woman's sign.
                    if (isCouple.value) {
                        AppText(
                            text = stringResource(R.string.overlay_zodiac_woman_sign_label),
                            modifier = Modifier.fillMaxWidth(),
                            color = colorResource(R.color.text_color_on_background),
                            style = AppTypography.titleMedium.copy(textAlign = TextAlign.Start),
                        )
                    }

                    // The tap handler reads zodiacs.value at tap time, copies the tapped item with
                    // the new selection flag, and reports whether it is the last chip: with five
                    // chips, tapping index 4 gives isLastItem = true.
                    AppChip(
                        filterChips = zodiacs.value,
                        modifier = Modifier.fillMaxWidth(),
                        chipColors = chipColors,
                        chipsTextStyle = chipTextStyle,
                        iconSize = iconSize,
                        onChipClick = { index, isSelected ->
                            viewModel.select(
                                value = zodiacs.value[index].copy(isSelected = isSelected),
                                isLastItem = index == zodiacs.value.lastIndex,
                                isPartner = false
                            )
                        },
                    )

                    // The partner label and row exist only in couple mode; their taps pass
                    // isPartner = true so the view model can tell the two lists apart.
                    if (isCouple.value) {
                        AppText(
                            text = stringResource(R.string.overlay_zodiac_man_sign_label),
                            modifier = Modifier.fillMaxWidth(),
                            color = colorResource(R.color.text_color_on_background),
                            style = AppTypography.titleMedium.copy(textAlign = TextAlign.Start),
                        )

                        AppChip(
                            filterChips = partnerZodiacs.value,
                            modifier = Modifier.fillMaxWidth(),
                            chipColors = chipColors,
                            chipsTextStyle = chipTextStyle,
                            iconSize = iconSize,
                            onChipClick = { index, isSelected ->
                                viewModel.select(
                                    value = partnerZodiacs.value[index].copy(isSelected = isSelected),
                                    isLastItem = index == partnerZodiacs.value.lastIndex,
                                    isPartner = true
                                )
                            },
                        )
                    }
                    Spacer(modifier = Modifier.height(Dimens.spacingMedium))

                    // The confirm button follows isZodiacSelected, so it re-enables as soon as the
                    // view model marks a selection.
                    Buttons(isZodiacSelected.value)
                }
            }
        }
    }

    /**
     * Lays out cancel and confirm side by side; weight(1f) on both gives each an equal share of
     * the width left after the spacer.
     */
    @Composable
    private fun Buttons(isZodiacSelected: Boolean) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            AppOutlinedButton(
                text = stringResource(R.string.overlay_zodiac_negative_button_text),
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(Dimens.spacingExtraSmall),
                onClick = viewModel::onNegativeButtonClick
            )

            Spacer(modifier = Modifier.width(Dimens.spacingSmall))

            // Only the confirm button can be disabled; the cancel button is always clickable.
            AppButton(
                text = stringResource(R.string.overlay_zodiac_positive_button_text),
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(Dimens.spacingExtraSmall),
                enabled = isZodiacSelected,
                onClick = viewModel::onPositiveButtonClick
            )
        }
    }
}

/*
 * Dialog fragment showing the mandatory update layout on a transparent theme, backed by the view
 * model of its hosting activity.
 */
package com.talvilio.android.updateoverlay.model.ui

import com.talvilio.android.updateoverlay.viewModel.UpdateOverlayViewModel
import com.openrelationship.main.R
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.base.BaseBindingDialogFragment
import bindings.ImageCardBinding

class MandatoryUpdateDialog : BaseBindingDialogFragment<ImageCardBinding>(
    R.layout.dialog_mandatory_update,
    R.style.TransparentDialogTheme,
    false
) {
    // Shared with the hosting activity
    private val updateOverlayViewModel: UpdateOverlayViewModel by sharedViewModel()

    /**
     * The view model is activity-scoped through sharedViewModel, so the dialog and the activity
     * work on one instance.
     */
    override fun getViewModel(): ViewModel<*> = updateOverlayViewModel
}

/*
 * Shows the interests overlay as a transparent dialog holding a Compose row of filter chips. Chips
 * render from the view model's uiState; a chip click toggles that interest in its stateFlow, and a
 * Saved event from actionFlow dismisses the dialog.
 */
package com.talvilio.android.myinterestsoverlay.model

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import ui.base.BaseBindingDialogFragment
import com.talvilio.android.myinterestsoverlay.viewModel.MyInterestsOverlayViewModel
import com.talvilio.android.myinterestsoverlay.viewModel.MyInterestsOverlayViewModel.Event
import com.openrelationship.main.R
import databinding.DialogMyInterestsOverlayBinding
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.compose.ChipState
import soltalia.android.ui.compose.FlowRowsFilterChips
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import myinterests.MyInterestsState as MyInterestsOverlayUiState
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyInterestsOverlayDialog :
    BaseBindingDialogFragment<DialogMyInterestsOverlayBinding>(
        layoutId = R.layout.dialog_my_interests_overlay,
        themeId = R.style.TransparentDialogTheme,
        false
    ) {

    /**
     * Resolved lazily through Koin's viewModel delegate from the module definition.
     */
    private val viewModel: MyInterestsOverlayViewModel by viewModel()

    override fun getViewModel(): ViewModel<*> = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected in the fragment's lifecycleScope, so it runs until the fragment is destroyed;
        // events other than Saved are ignored.
        viewModel.actionFlow
            .onEach { event ->
                if (event is Event.Saved) {
                    dialog?.dismiss()
                }
            }.launchIn(lifecycleScope)
        getBinding().composeView.setContent {
            // Renders with this placeholder state until the flow emits, and stops collecting when
            // the lifecycle falls below the started state.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle(MyInterestsOverlayUiState(0))
            // Order is kept, so chip index i is interest i, which the click handler relies on;
            // selected chips show the remove icon, others the add icon.
            val chipStates = uiState.interests.map {
                ChipState(
                    title = it.title,
                    value = it.value,
                    isSelected = it.isSelected,
                    selectedIconId = R.drawable.ic_remove,
                    deselectedIconId = R.drawable.ic_add
                )
            }
            FlowRowsFilterChips(
                modifier = Modifier.fillMaxWidth(),
                filterChips = chipStates,
                onChipClick = { index, _ ->
                    viewModel.stateFlow.update { oldState ->
                        // The list is taken from the flow's current value on each attempt
                        val newList = viewModel.stateFlow.value.interests.toMutableList()
                        // Flips only the clicked entry: if entry 2 is selected it becomes
                        // deselected, and the rest of the list is copied unchanged.
                        newList[index] = newList[index].copy(isSelected = !newList[index].isSelected)
                        oldState.copy(interests = newList)
                    }
                }
            )
        }
    }
}

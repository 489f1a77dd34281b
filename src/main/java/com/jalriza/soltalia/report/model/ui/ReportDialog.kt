/*
 * Shows a report form as a Compose dialog hosted in a DialogFragment and driven by
 * ReportViewModel. On creation the fragment hands the id from its navigation arguments to the view
 * model. It then renders the view model's UI state and forwards text edits and button taps back to
 * it. One-off events from the view model's action flow either open the thank-you dialog or pop the
 * back stack.
 */
package com.jalriza.soltalia.report.model.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalriza.soltalia.report.viewModel.ReportViewModel
import com.openrelationship.main.R
import soltalia.android.ui.compose.alertDialog.AppDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReportDialog : DialogFragment() {

    private val viewModel: ReportViewModel by viewModel()

    private val args: ReportDialogArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onCreateView, so the id is on the view model before the form can show
        // or submit anything.
        viewModel.reasonId = args.reportId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).apply {
            setContent {
                // Collection runs only while the lifecycle is at least STARTED, and each new state
                // recomposes the dialog content.
                val reportVisual by viewModel.uiState.collectAsStateWithLifecycle()

                // A dismiss request closes the fragment directly and does not go through the view
                // model's cancel handler.
                AppDialog(
                    onDismissRequest = { dismiss() },
                    false,
                    false,
                ) {
                    ReportDialogContent(
                        reportVisual = reportVisual,
                        onMessageChanged = { viewModel.onMessageChanged(it) },
                        onReportClicked = { viewModel.submitReport() },
                        onCancelClicked = { viewModel.onCancel() }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flow is launched in the view lifecycle's scope, so collection ends when the view is
        // destroyed. Each recreated view then gets exactly one collector.
        viewModel.actionFlow
            .onEach { navEvent ->
                when (navEvent) {
                    is ReportViewModel.ReportEvent.Reported -> {
                        val navController = findNavController()
                        // Navigate only when the action is reachable from the current destination
                        if (navController.currentDestination
                                ?.getAction(R.id.action_reportFragment_to_reportThankYouDialog) != null
                        ) {
                            // An empty Bundle and null options mean the thank-you dialog gets no
                            // arguments and default navigation options.
                            navController.navigate(
                                R.id.action_reportFragment_to_reportThankYouDialog,
                                Bundle(),
                                null
                            )
                        }
                    }

                    is ReportViewModel.ReportEvent.Dismissed ->
                        findNavController().popBackStack()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}

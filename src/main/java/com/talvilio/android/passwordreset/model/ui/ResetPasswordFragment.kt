/*
 * Hosts the reset-password Compose screen inside a fragment. Each time the fragment resumes, it
 * schedules a pop back to the welcome destination after a one-second delay. The pop is skipped if
 * the view model's emailMissing flag is true when the delay ends. The job starts in onResume and
 * is cancelled in onPause, so leaving the screen before the second passes stops the navigation.
 */
package com.talvilio.android.passwordreset.model.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.talvilio.android.passwordreset.viewModel.ResetPasswordViewModel
import com.openrelationship.main.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ResetPasswordFragment : Fragment() {
    private val viewModel: ResetPasswordViewModel by viewModel()
    private val args: ResetPasswordArgs by navArgs()
    private val coroutineScope: CoroutineScope by inject()
    /**
     * Holds only the job from the latest onResume, so that onPause can cancel it.
     */
    private var backNavJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            ResetPasswordScreenWrapper(
                viewModel = viewModel,
                args = args
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here stops a pending pop from running while the fragment is paused or gone.
        backNavJob?.cancel()
    }

    override fun onResume() {
        super.onResume()

        // The job runs on the injected scope rather than the fragment's lifecycle scope, so only
        // the cancel in onPause ties it to this screen.
        backNavJob = coroutineScope.launch {
            delay(ON_ERROR_BACK_NAV_DELAY)

            // Stay on this screen while the flag is set.
            if (viewModel.emailMissing.value) {
                // The flag is read only once, after the delay, so changing it later does not bring
                // this job back.
                return@launch
            }

            // Navigate back to the welcome screen
            withContext(Dispatchers.Main) {
                // With inclusive set to false, every destination above welcomeFragment is removed
                // and welcomeFragment itself stays on the back stack.
                findNavController().popBackStack(
                    R.id.welcomeFragment,
                    false
                )
            }
        }

        backNavJob?.start()
    }

    private companion object {
        /**
         * The delay is in milliseconds, so the pop is scheduled one second after resume.
         */
        const val ON_ERROR_BACK_NAV_DELAY = 1000L
    }
}

/*
 * Hosts the Compose welcome screen and turns view effects from an activity-scoped view model into
 * navigation or a Google One Tap sign-in. An Idle effect calls beginSignIn, and on success the
 * returned pending intent is launched through the result launcher. When that result is OK and
 * carries an ID token, the token goes back to the view model through tryGoogleSignIn. The sign-in
 * client and request are lateinit fields, assigned at the end of onViewCreated after effect
 * collection has been launched.
 */
package com.jalriza.soltalia.android.registration.welcomeScreen.model.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalriza.soltalia.android.registration.welcomeScreen.viewModel.WelcomeScreenViewModel
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.openrelationship.main.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.navigateWithSlider
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import com.google.android.gms.auth.api.identity.Identity

class WelcomeScreenFragment : Fragment() {

    /**
     * Koin scopes this view model to the activity, so it outlives this fragment's view and is the
     * instance passed into the composable.
     */
    private val viewModel: WelcomeScreenViewModel by activityViewModel()
    private lateinit var oneTapClient: SignInClient
    private lateinit var signUpRequest: BeginSignInRequest
    @JvmField val logTag = "MainActivityTag"
    /**
     * It is registered during field initialization, before the fragment is created, as
     * registerForActivityResult requires. Only RESULT_OK is acted on, so a dismissed or failed
     * prompt does nothing.
     */
    private val intentSenderLauncher = registerForActivityResult(StartIntentSenderForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // This reads oneTapClient, which onViewCreated must already have assigned.
                val credential = oneTapClient.getSignInCredentialFromIntent(result.data)
                val idToken = credential.googleIdToken

                when {
                    idToken != null -> {
                        viewModel.tryGoogleSignIn(idToken)
                    }
                    else -> {
                        // Timber.tag applies only to the next log call, which is the d call below.
                        timber.log.Timber.tag(logTag)
                        timber.log.Timber.d("No ID token!")
                    }
                }
            }
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is a ComposeView, and the composable receives both the shared view model and
        // this fragment's nav controller.
        return ComposeView(requireContext()).apply {
            setContent {
                WelcomeScreenWrapper(viewModel, findNavController())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and started again for each new view.
        viewModel.actionFlow
            .onEach {
                when (it) {
                    is WelcomeScreenViewModel.ViewEffect.ShowOptionalUpdate -> {
                        val navController = findNavController()
                        // The bundle stays empty, so the dialog is opened with no arguments.
                        val arguments = Bundle()
                        val destination = navController.currentDestination
                        // Navigate only when the action is reachable from the current destination
                        if (destination != null &&
                            destination.getAction(R.id.action_welcomeFragment_to_optionalUpdateDialog) != null
                        ) {
                            navController.navigate(
                                R.id.action_welcomeFragment_to_optionalUpdateDialog,
                                arguments,
                                null
                            )
                        }
                    }
                    is WelcomeScreenViewModel.ViewEffect.ToRegistration -> {
                        // The email and login option from the effect become the
                        // CreateAccountAction arguments.
                        findNavController().navigateWithSlider(
                            CreateAccountAction(
                                it.email,
                                it.socialLoginOption
                            )
                        )
                    }
                    is WelcomeScreenViewModel.ViewEffect.Idle -> {
                        // This uses oneTapClient and signUpRequest, which are assigned only at the
                        // end of onViewCreated.
                        oneTapClient.beginSignIn(signUpRequest)
                            .addOnSuccessListener(requireActivity()) { result ->
                                val intentSenderRequest = IntentSenderRequest.Builder(
                                    result.pendingIntent.intentSender
                                ).build()
                                // The outcome reaches the launcher callback declared above. A
                                // failure of beginSignIn goes instead to
                                // WelcomeScreenFailureListener, which is given this fragment.
                                intentSenderLauncher.launch(intentSenderRequest)
                            }
                            .addOnFailureListener(requireActivity(), WelcomeScreenFailureListener(this))
                    }
                    else -> { }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // For GoogleSignIn
        oneTapClient = Identity.getSignInClient(requireActivity())
        // Only Google ID tokens are requested, tied to the web client ID string resource. The
        // token handed to tryGoogleSignIn is therefore issued for that server client.
        signUpRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    // Your server's client ID, not your Android client ID.
                    .setServerClientId(getString(R.string.web_client_id))
                    .build())
            .build()
    }

}

/*
 * Shows a sign-up flow whose pages sit in a view pager, and steers it from actions emitted on an
 * injected update stream. Continuing from page 0 stores the first form on the view model and
 * switches to page 1, and the second form starts the sign-up call. Back on page 1 returns to page
 * 0; anywhere else it leaves the screen. After subscribing, it forwards the navigation email and
 * login option to the view model.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ui.base.BaseBindingFragment
import com.jalriza.soltalia.android.registration.signUp.navigation.SignUpAction
import com.jalriza.soltalia.android.registration.signUp.viewModel.SignUpViewModel
import soltalia.android.ui.extensions.hideKeyboard
import com.openrelationship.main.R
import app.databinding.SignUpBindingBase
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.shouldSkipLogIn
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.signup.SignUpStateProvider

class SignUpFragment : BaseBindingFragment<SignUpBindingBase>(R.layout.fragment_sign_up) {

    /**
     * Overrides the base fragment's view model; the delegate gives this fragment its own instance.
     */
    override val viewModel: SignUpViewModel by viewModel()
    private val navArgs by navArgs<SignUpFragmentArgs>()
    private val appComponent: SignUpStateProvider by inject()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        with(binding) {
            with(viewPager) {
                // The action handling below assumes pages at index 0 and 1.
                adapter = SignUpPagerAdapter(this@SignUpFragment)
            }
        }

        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        appComponent.updates
            .onEach {
                when (val action = it.action) {
                    is SignUpAction.Action.Back -> {
                        with(binding.viewPager) {
                            // From page 1, Back goes to page 0 and stays on this screen; from page
                            // 0 it pops this screen.
                            if (currentItem == 1) {
                                currentItem = 0
                            } else {
                                findNavController().navigateUp()
                            }
                        }
                    }
                    is SignUpAction.Action.Close -> {
                        this@SignUpFragment.hideKeyboard()
                    }
                    is SignUpAction.Action.Retry -> {
                        // Pops this screen first, so the log-in action is looked up on the
                        // destination underneath; it is skipped when shouldSkipLogIn() is true or
                        // that destination lacks the action.
                        findNavController().run {
                            navigateUp()
                            when {
                                shouldSkipLogIn() -> Unit
                                currentDestination?.getAction(R.id.action_welcomeFragment_to_logInFragment) != null -> {
                                    navigate(R.id.action_welcomeFragment_to_logInFragment, Bundle(), null)
                                }
                            }
                        }
                    }
                    is SignUpAction.Action.ShowError -> {
                        // The message is fixed and reads nothing from the action.
                        Toast.makeText(
                            context,
                            getString(R.string.sign_up_error_try_again),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    is SignUpAction.Action.UpdateAndContinue -> {
                        // The first form is kept on the view model before page 1 is shown.
                        viewModel.apply {
                            signUpForm.apply {
                                form1 = action.signUpForm1
                            }
                        }
                        binding.viewPager.currentItem = 1
                    }
                    is SignUpAction.Action.UpdateAndSignUp -> {
                        viewModel.doSignUp(action.signUpForm2)
                    }
                    else -> Unit
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Pass the social sign-up email to the form and remember the chosen login option.
        with(viewModel) {
            actions.handleSignUp(
                SignUpAction(
                SignUpAction.Action.UpdateSocialSignUpEmail(navArgs.email)
            )
            )
            selectedSocialLoginOption = navArgs.socialLoginOption
        }
    }
}

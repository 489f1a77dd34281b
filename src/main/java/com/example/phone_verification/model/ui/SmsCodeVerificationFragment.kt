package com.example.phone_verification.model.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import app.phoneverification.binding.SmsCodeVerificationBinding
import com.example.phone_verification.model.ui.compose.OopsScreen
import com.example.phone_verification.model.ui.compose.OtpCodeScreen
import com.example.phone_verification.model.ui.compose.SecurityScreen
import com.example.phone_verification.model.ui.compose.SmsErrorScreen
import com.example.phone_verification.model.ui.compose.VerifiedScreen
import com.example.phone_verification.model.ui.visual.smsCode.SmsCodeScreenState
import com.example.phone_verification.viewModel.SmsCodeVerificationViewModel
import com.openrelationship.main.R
import com.talvilio.data.user.data.UserDataRepository
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import soltalia.android.ui.data.profile.UserPhoneVerificationStatus
import soltalia.android.ui.navigation.NavigationAction
import ui.base.BaseBindingFragment

/**
 * The SMS code screen: the code sent to the number, its resend countdown, and the lockout, error
 * and verified states the view model moves through.
 */
class SmsCodeVerificationFragment :
    BaseBindingFragment<SmsCodeVerificationBinding>(R.layout.fragment_verification_code) {

    override val viewModel: SmsCodeVerificationViewModel by viewModel()

    private val userDataRepository: UserDataRepository by inject()

    /** The number the code went to, as shown in the title. */
    private val phoneNumber = mutableStateOf("")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = SmsCodeVerificationFragmentArgs.fromBundle(requireArguments())
        phoneNumber.value = format(args.phoneNumber, args.iso2)
        if (savedInstanceState == null) viewModel.updateScreenState(args.screenType)
        viewModel.actionFlow.onEach { event ->
            if (event is SmsCodeVerificationViewModel.UiEvent.FormatNumber) {
                phoneNumber.value = format(event.phoneNumber, event.iso2)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding.composeView.setContent {
            val state by remember { viewModel.uiStateFlow() }.collectAsState()
            val modifier = Modifier.fillMaxWidth()
            when (state.screenState) {
                SmsCodeScreenState.INIT, SmsCodeScreenState.VERIFY, SmsCodeScreenState.CODE_ERROR -> OtpCodeScreen(
                    modifier = modifier,
                    smsFulled = { viewModel.enterSmsCode(it) },
                    smsNotFulled = { viewModel.enterSmsCode("") },
                    updateNumber = {
                        viewModel.dataStore.dispatch(
                            NavigationAction(
                                NavigationAction.Action.NavigateToPhoneVerification(UserPhoneVerificationStatus.REQUIRED)
                            )
                        )
                    },
                    number = phoneNumber.value,
                    isError = state.isCodeError,
                    errorMsg = state.errorMsg
                )
                SmsCodeScreenState.TEMPORARILY_UNAVAILABLE -> SecurityScreen(modifier, state.timeUntilLockedOut) {
                    viewModel.dataStore.dispatch(
                        NavigationAction(NavigationAction.Action.RedirectToWeb(Uri.parse(getString(R.string.app_support_url))))
                    )
                }
                SmsCodeScreenState.SMS_ERROR -> SmsErrorScreen(modifier)
                SmsCodeScreenState.OOPS -> OopsScreen(modifier)
                SmsCodeScreenState.VERIFIED -> VerifiedScreen(modifier, userDataRepository.getCurrentUserData().username)
            }
        }
    }

    /** [number] (digits with or without a leading +) in international form, or as given. */
    private fun format(number: String, iso2: String): String = runCatching {
        val util = PhoneNumberUtil.createInstance(requireContext())
        util.format(util.parse("+" + number.removePrefix("+"), iso2.uppercase()), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    }.getOrDefault(number)
}

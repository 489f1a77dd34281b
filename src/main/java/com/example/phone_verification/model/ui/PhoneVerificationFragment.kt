package com.example.phone_verification.model.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.phone.PhoneVerificationNumberData
import app.phoneverification.binding.PhoneVerificationBinding
import com.example.phone_verification.model.ui.compose.dropDown.CustomDropdownMenu
import com.example.phone_verification.viewModel.PhoneVerificationViewModel
import com.openrelationship.main.R
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.data.profile.UserPhoneVerificationStatus
import soltalia.android.ui.navigation.NavigationAction
import ui.base.BaseBindingFragment

/**
 * The phone number screen of the verification wall: the country (found from the IP address, or
 * picked from the list under the flag), the number, and on continue the request for an SMS code.
 */
class PhoneVerificationFragment :
    BaseBindingFragment<PhoneVerificationBinding>(R.layout.fragment_phone_verification) {

    override val viewModel: PhoneVerificationViewModel by viewModel()

    private val phoneNumberUtil by lazy { PhoneNumberUtil.createInstance(requireContext()) }

    /** Whether the country list under the flag is open. */
    private val showCountries = mutableStateOf(false)

    /** The country picked from the list, kept across view and instance recreation. */
    private var pickedCountry: String? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pickedCountry?.let { outState.putString(KEY_PICKED_COUNTRY, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = PhoneVerificationFragmentArgs.fromBundle(requireArguments())
        binding.phoneInput.setText(args.phoneNumber)
        pickedCountry = pickedCountry ?: savedInstanceState?.getString(KEY_PICKED_COUNTRY)
        selectCountry(pickedCountry ?: args.iso2)
        viewModel.countryCodeState.onEach { if (it.isNotEmpty() && pickedCountry == null) selectCountry(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.containerLayout.setOnClickListener {
            binding.phoneInput.clearFocus()
            showCountries.value = true
        }
        val countries = phoneNumberUtil.supportedRegions.map {
            PhoneVerificationNumberData(
                it.lowercase(), "+" + phoneNumberUtil.getCountryCodeForRegion(it),
                Locale("", it).displayCountry, phoneNumberUtil.getCountryCodeForRegion(it)
            )
        }.sortedBy { it.name }
        binding.composeView.setContent {
            CustomDropdownMenu(
                items = countries,
                modifier = Modifier,
                expanded = showCountries.value,
                onDismissRequest = { showCountries.value = false },
                onItemSelected = { country, _ ->
                    showCountries.value = false
                    pickedCountry = country.iso2CountryCode
                    selectCountry(country.iso2CountryCode)
                }
            ) { AppText(text = "${it.name} ${it.countryLabel}") }
        }

        viewModel.actionFlow.onEach { event ->
            when (event) {
                PhoneVerificationViewModel.Event.Retry -> submit()
                PhoneVerificationViewModel.Event.Success -> viewModel.navigator.dispatch(
                    NavigationAction(
                        NavigationAction.Action.NavigateToPhoneVerification(
                            UserPhoneVerificationStatus.SUBMITTED,
                            "+" + viewModel.formatPhoneNumber(binding.phoneInput.text.toString(), true)
                                .removePrefix("+"),
                            viewModel.countryCode
                        )
                    )
                )
                PhoneVerificationViewModel.Event.Dismiss -> findNavController().popBackStack()
                else -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /** Checks the number against the chosen country's numbering plan and hands it on. */
    private fun submit() {
        val number = binding.phoneInput.text.toString()
        val region = viewModel.countryCode.uppercase()
        val isValid = runCatching {
            phoneNumberUtil.isValidNumberForRegion(phoneNumberUtil.parse(number, region), region)
        }.getOrDefault(false)
        viewModel.handleVerifyNumberResult(number, isValid)
    }

    /** Sets the country [iso2]: its calling code, flag, and a sample mobile number as hint and length. */
    private fun selectCountry(iso2: String) {
        val region = iso2.uppercase()
        val callingCode = "+" + phoneNumberUtil.getCountryCodeForRegion(region)
        val example = phoneNumberUtil.getExampleNumberForType(region, PhoneNumberUtil.PhoneNumberType.MOBILE)
            ?.let { phoneNumberUtil.getNationalSignificantNumber(it) }
        viewModel.countryCode = iso2.lowercase()
        viewModel.uiState.update {
            it.copy(
                countryCode = callingCode,
                countryCallingCode = callingCode,
                phoneNumberHint = example.orEmpty(),
                numberLength = example?.length ?: it.numberLength,
                flagResId = resources.getIdentifier("country_flag_${iso2.lowercase()}", "drawable", requireContext().packageName)
            )
        }
        viewModel.updatePhoneNumber(binding.phoneInput.text.toString(), false)
    }

    private companion object {
        const val KEY_PICKED_COUNTRY = "picked_country"
    }
}

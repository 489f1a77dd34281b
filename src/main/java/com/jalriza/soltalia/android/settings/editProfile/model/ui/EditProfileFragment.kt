/*
 * Hosts the edit-profile Compose screen in a fragment and turns view-model events into platform
 * UI: an unsaved-changes dialog, back navigation, a Places city autocomplete and a birthday date
 * picker. onCreateView routes screen callbacks into the view model, and onViewCreated sets up
 * Places, the back-press intercept, a fragment-result listener and the event collector. Picked
 * places reach the view model through getLocationHierarchy, and picked dates through
 * updateBirthday. resultLauncher is a field initializer because activity-result launchers have to
 * be registered before the fragment reaches the created state.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.jalriza.soltalia.android.settings.editProfile.model.ui.LanguagesResultListener
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jalriza.soltalia.android.settings.editProfile.model.ui.compose.EditProfileScreenWrapper
import com.jalriza.soltalia.android.settings.editProfile.viewModel.EditProfileViewModel
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.openrelationship.main.R
import soltalia.android.ui.compose.alertDialog.TitleAndTwoButtonsDialog
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditProfileFragment : Fragment() {

    /**
     * Resolved lazily through Koin and scoped to this fragment, so the composition, event
     * collector and result callbacks all share one instance.
     */
    private val viewModel by viewModel<EditProfileViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            val navController = findNavController()
            EditProfileScreenWrapper(
                navController = navController,
                onBirthdayClicked = { currentBirthdayDate, isPartnerBirthday ->
                    val date = viewModel.parseBirthday(currentBirthdayDate)

                    date?.let {
                        // If parseBirthday returns null, no picker event is sent and the click
                        // does nothing.
                        val timeZone = TimeZone.getDefault()
                        val offset: Int = timeZone.getOffset(date.time)
                        // The value is epoch milliseconds shifted by the local zone offset,
                        // because MaterialDatePicker reads its selection as a UTC day. For
                        // example, a local midnight in UTC+2 is 22:00 UTC on the previous day, and
                        // adding 7,200,000 ms moves it to 00:00 UTC on the same calendar day.
                        val seconds = (date.time + offset)
                        viewModel.sendEvent(EditProfileViewModel.Event.ShowDatePicker(isPartnerBirthday, seconds))
                    }
                },
                onLanguagesClicked = { selectedLanguages, isPartnerProfile ->
                    viewModel.setLanguageDialog(selectedLanguages, isPartnerProfile)
                }
            )
            // Read as lifecycle-aware state, so the dialog recomposes whenever the view model
            // changes its visibility.
            val showUnsavedChangesDialog = viewModel.showUnsavedDialog.collectAsStateWithLifecycle().value
            // Every button and the dismiss action hide the dialog. Only the second button also
            // runs exitWithoutSaving.
            TitleAndTwoButtonsDialog(
                dialogVisibility = showUnsavedChangesDialog,
                title = R.string.edit_profile_unsaved_dialog_title,
                secondButtonText = R.string.yes,
                firstButtonText = R.string.no,
                firstButtonClick = { viewModel.setUnsavedDialogVisibility(isVisible = false) },
                secondButtonClick = {
                    viewModel.setUnsavedDialogVisibility(isVisible = false)
                    viewModel.exitWithoutSaving.invoke()
                },
                onDismiss = {
                    viewModel.setUnsavedDialogVisibility(isVisible = false)
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize the SDK
        if (!Places.isInitialized()) {
            // The isInitialized check stops the SDK from being set up again each time the view is
            // recreated.
            Places.initializeWithNewPlacesApiEnabled(
                requireActivity().applicationContext,
                getString(R.string.google_maps_key)
            )
        }

        // Set a callback to intercept the back button
        requireActivity().onBackPressedDispatcher.addCallback(
            this.viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The callback is always enabled, so a back press never navigates by itself.
                // Leaving is decided by blockExitIfChanged through the events handled below. The
                // callback is tied to viewLifecycleOwner and is removed together with the view.
                override fun handleOnBackPressed() {
                    viewModel.blockExitIfChanged()
                }
            }
        )

        // The key has to match the one the multiple-selection sender uses on the same parent
        // fragment manager, or language results never arrive.
        parentFragmentManager.setFragmentResultListener(
            "multipleSelectionResultKey",
            this,
            LanguagesResultListener(this)
        )

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and starts again with the new view.
        viewModel.events
            .onEach { event ->
                when (event) {
                    is EditProfileViewModel.Event.ShowUnsavedChangesDialog -> {
                        viewModel.setUnsavedDialogVisibility(isVisible = true)
                        val model = viewModel
                        // Replaced each time the dialog is shown. Confirming sends NavigateBack,
                        // so exits go through the same event path as other navigation.
                        model.exitWithoutSaving = { model.sendEvent(EditProfileViewModel.Event.NavigateBack) }
                    }

                    is EditProfileViewModel.Event.SaveChanges -> {
                        viewModel.saveChanges()
                    }

                    is EditProfileViewModel.Event.NavigateBack -> {
                        navigateBack()
                    }

                    is EditProfileViewModel.Event.OpenPlacesAutocomplete -> {
                        // The result handler needs LOCATION, FORMATTED_ADDRESS and
                        // ADDRESS_COMPONENTS. If any of them comes back null, no location is
                        // passed on.
                        val fields = listOf(
                            Place.Field.ID,
                            Place.Field.DISPLAY_NAME,
                            Place.Field.LOCATION,
                            Place.Field.FORMATTED_ADDRESS,
                            Place.Field.ADDRESS_COMPONENTS,
                        )

                        val intent: Intent =
                            Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                                .setTypeFilter(TypeFilter.CITIES)
                                .build(requireContext())
                        // If the SDK is not initialized, the event is dropped with no feedback.
                        if (Places.isInitialized()) {
                            resultLauncher.launch(intent)
                        }
                    }

                    is EditProfileViewModel.Event.ShowDatePicker -> {
                        val selection: Long = event.date
                        val isPartner: Boolean = event.isPartner
                        // Latest selectable birthday is 18 years ago
                        val today = Calendar.getInstance()
                        // The end bound is the current moment minus 18 years, including the
                        // current time of day. No start bound is set here.
                        today.add(Calendar.YEAR, -18)

                        // Set calendar constraints
                        val calendarConstraintsBuilder = CalendarConstraints.Builder()
                        calendarConstraintsBuilder.setEnd(
                            today.timeInMillis
                        )
                        val constraints: CalendarConstraints = calendarConstraintsBuilder.build()

                        // Build the date picker
                        val datePickerDialog =
                            MaterialDatePicker.Builder.datePicker()
                                .setSelection(selection)
                                .setCalendarConstraints(constraints)
                                .build()

                        // it is the selected day as UTC epoch milliseconds, wrapped directly into
                        // a Date.
                        datePickerDialog.addOnPositiveButtonClickListener {
                            viewModel.updateBirthday(Date(it), isPartner)
                        }
                        // Shown on the child fragment manager, so the picker belongs to this
                        // fragment.
                        datePickerDialog.show(childFragmentManager, "datePicker")
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            runCatching {
                // Any result other than RESULT_OK, including a user cancel, throws. The throw is
                // caught below and logged as an error.
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent: Intent? = result.data
                    if (intent != null) {
                        val place: Place = Autocomplete.getPlaceFromIntent(intent)
                        val location = place.location
                        val address = place.formattedAddress
                        // A missing location, address or component list ends handling silently,
                        // with no view-model call and no log.
                        if (location != null && address != null) {
                            val addressComponents = place.addressComponents
                            if (addressComponents != null) {
                                // The country is the first component whose first listed type is
                                // "country", using its short name. It falls back to an empty
                                // string when no such component exists.
                                val country = addressComponents.asList()
                                    .firstOrNull { addressComponent: AddressComponent ->
                                        addressComponent.types.firstOrNull() == "country"
                                    }
                                    ?.shortName ?: ""
                                viewModel.getLocationHierarchy(
                                    lat = location.latitude,
                                    lng = location.longitude,
                                    completeAddress = address,
                                    country = country
                                )
                            }
                        }
                    }
                } else {
                    throw Exception("Something went wrong")
                }
            }.onFailure {
                // Also catches exceptions from getPlaceFromIntent and getLocationHierarchy, so a
                // failure here never crashes the fragment.
                AppLogger.error("Places autocomplete error - ${it.localizedMessage}")
            }
        }

}

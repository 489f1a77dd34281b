/*
 * Shows the search screen in Compose and turns view model events into navigation or a city picker.
 * Once the view exists, it passes a navigation flag to the view model, makes sure the Places SDK
 * is started, and then listens to the view model's action flow while the view lives. A Dismiss
 * event goes back up the navigation stack. A Submit event opens the Places autocomplete overlay,
 * limited to cities, and the chosen place comes back through the result launcher to
 * updateLocation.
 */
package com.jalriza.soltalia.android.search.searchform.model.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalriza.soltalia.android.search.searchform.viewModel.SearchViewModel
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import logging.AppLogger
import com.openrelationship.main.R
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as PlacesContract
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment : Fragment() {

    private val viewModel by viewModel<SearchViewModel>()
    private val args by navArgs<SearchFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Compose draws the whole screen, and the back arrow uses the same navigateUp as a Dismiss
        // event.
        return ComposeView(requireContext()).apply {
            setContent {
                SearchWrapper(
                    viewModel = viewModel,
                    onBackArrowClick = { findNavController().navigateUp() }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so the flag from the navigation arguments is applied
        // again each time the view is rebuilt.
        viewModel.setIncludeUsername(args.showFullSearch)


        // Initialize the Places SDK
        if (!Places.isInitialized()) {
            // The isInitialized guard stops a rebuilt view from starting the SDK a second time.
            Places.initializeWithNewPlacesApiEnabled(
                /* context = */ requireActivity().applicationContext,
                /* apiKey = */ this@SearchFragment.getString(R.string.google_maps_key)
            )
        }

        // The collection is tied to the view lifecycle scope, so it stops when the view is
        // destroyed and starts again with a new view.
        viewModel.actionFlow.onEach { event ->
            when (event) {
                is SearchViewModel.SearchEvent.Dismiss -> findNavController().navigateUp()
                is SearchViewModel.SearchEvent.Submit -> {
                    val fields = listOf(
                        Place.Field.ID,
                        Place.Field.DISPLAY_NAME,
                        Place.Field.LOCATION,
                        Place.Field.FORMATTED_ADDRESS,
                        Place.Field.ADDRESS_COMPONENTS
                    )

                    // Start the autocomplete intent.
                    val intent = Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.OVERLAY, fields
                    )
                        .setTypeFilter(TypeFilter.CITIES)
                        .build(requireContext())
                    if (Places.isInitialized()) {
                        placesLauncher.launch(intent)
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The launcher is registered as a property initializer, so it exists before the fragment
     * starts, which registerForActivityResult requires.
     */
    private val placesLauncher = registerForActivityResult(
        PlacesContract(),
        { activityResult ->
            val resultPair = runCatching {
                // Any result code other than RESULT_OK, such as a cancelled picker, throws here
                // and ends up only as a logged error.
                when (activityResult.resultCode) {
                    Activity.RESULT_OK -> {
                        activityResult.data?.run {
                            // Handle the Intent
                            val place = Autocomplete.getPlaceFromIntent(this)
                            // A missing field here or on the next lines leaves the run block
                            // early, so the location is not updated and nothing is logged.
                            val name = place.displayName ?: return@run
                            val lat = place.location?.latitude ?: return@run
                            val lng = place.location?.longitude ?: return@run
                            val address = place.formattedAddress ?: return@run
                            // This takes the first component whose first type is country. For
                            // example, types [country, political] with short name FR give FR,
                            // while [political, country] does not match. If nothing matches, the
                            // result is an empty string.
                            val countryCode =
                                place.addressComponents?.asList()
                                    ?.firstOrNull { it.types.first() == "country" }?.shortName
                                    ?: ""
                            viewModel.updateLocation(
                                cityName = name,
                                cityLatitude = lat,
                                cityLongitude = lng,
                                cityDisplayName = address,
                                cityCountryCode = countryCode
                            )
                        }
                    }
                    else -> throw Exception("Something went wrong")
                }
            }
            // Errors from reading the result or from updateLocation are only logged, and nothing
            // is rethrown.
            resultPair.exceptionOrNull()?.let { throwable ->
                AppLogger.error("Places autocomplete error - ${throwable.localizedMessage}")
            }
        }
    )


}

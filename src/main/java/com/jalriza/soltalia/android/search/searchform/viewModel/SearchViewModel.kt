/*
 * Builds and edits the state of a search form, then submits it as a search request. On creation it
 * loads the form once from SearchFormRepository into responseState. It combines that response with
 * the includeUsername flag to build a SearchVisual, which it publishes through visualState and
 * records as lastVisual. The update methods then edit visualState, and hasChanged compares it with
 * lastVisual. search() turns the current SearchVisual into string parameters plus a
 * SearchFormRequest. It sends them to the repository, or skips the request when nothing changed,
 * and ends by sending SearchEvent.Dismiss.
 */
package com.jalriza.soltalia.android.search.searchform.viewModel

import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.search.searchform.data.SearchFormRepository
import com.jalriza.soltalia.android.search.searchform.model.network.request.SearchFormRequestFactory
import com.jalriza.soltalia.android.search.searchform.model.network.response.SearchAttributes
import com.jalriza.soltalia.android.search.searchform.model.network.response.SearchFormResponse
import com.jalriza.soltalia.android.search.searchform.model.ui.CoupleSexualOrientationVisual
import com.jalriza.soltalia.android.search.searchform.model.ui.LookingForMembersVisualState
import com.jalriza.soltalia.android.search.searchform.model.ui.LookingForVisual
import com.jalriza.soltalia.android.search.searchform.model.ui.SearchVisual
import com.jalriza.soltalia.android.search.searchform.model.ui.SelectedOrientation
import com.jalriza.soltalia.android.search.searchform.model.ui.SexualOrientationLabels
import com.jalriza.soltalia.android.search.searchform.model.ui.SexualOrientationVisual
import com.jalriza.soltalia.android.search.searchform.model.ui.copy
import com.talvilio.android.analytics.data.FirstUseTracker
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.searchfilter.SearchFilterRef
import com.openrelationship.main.R
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.data.profile.Gender
import events.UiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import searchrequest.SearchFormRequest

/**
 * Every flow below is collected in viewModelScope with SharingStarted.Eagerly, so the derived
 * values stay current even while no UI is observing them.
 */
class SearchViewModel(
    private val repository: SearchFormRepository,
    private val uiMapper: SexualOrientationLabels,
    private val requestFactory: SearchFormRequestFactory,
    private val analytics: AnalyticsEngine,
    private val tracker: FirstUseTracker,
) : ViewModel<SearchViewModel.SearchEvent>() {
    /**
     * Navigation events sent through sendNavigationAction; only Dismiss is sent in the code shown.
     */
    sealed class SearchEvent : UiEvent() {
        object Dismiss : SearchEvent()
        object Submit : SearchEvent()
    }

    /**
     * Stays null until getSearchForm returns; the builder in init filters out that null, so
     * nothing is built before the response arrives.
     */
    private val responseState = MutableStateFlow<SearchFormResponse?>(null)

    /**
     * Exposed read-only as photoFilterOn. Search() reads it to decide whether the username is sent
     * and whether analytics are logged, and every change to it rebuilds the form visual from the
     * stored response.
     */
    private val includeUsername = MutableStateFlow(false)
    val photoFilterOn: StateFlow<Boolean> = includeUsername
    /**
     * Public and mutable, with searchVisual as its read-only view; all update methods and the init
     * builder write here.
     */
    val visualState = MutableStateFlow(SearchVisual())
    val searchVisual: StateFlow<SearchVisual> = visualState
    val loadingFlow = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = loadingFlow
    val moreOptionsExpanded = MutableStateFlow(false)
    val isMoreOptionsExpanded: StateFlow<Boolean> = moreOptionsExpanded
    /**
     * Maps the expanded flag to a string resource id, starting with search_more_options before the
     * first emission.
     */
    val optionsLabel =
        moreOptionsExpanded.map {
            if (it) {
                R.string.search_fewer_options
            } else {
                R.string.search_more_options
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            R.string.search_more_options,
        )

    val sectionOneVisible = MutableStateFlow(false)
    val showSectionOne: StateFlow<Boolean> = sectionOneVisible
    val sectionTwoVisible = MutableStateFlow(false)
    val showSectionTwo: StateFlow<Boolean> = sectionTwoVisible
    val sectionThreeVisible = MutableStateFlow(false)
    val showSectionThree: StateFlow<Boolean> = sectionThreeVisible

    /**
     * The visual as last built from the server response, used as the baseline for hasChanged. It
     * is a plain var, so changing it alone does not re-run hasChanged.
     */
    private var lastVisual: SearchVisual? = null

    /**
     * Recomputed only when visualState emits, using equals. Right after a load it is false,
     * because lastVisual is set to the same object before visualState is assigned.
     */
    val hasChanged = visualState.map { it != lastVisual }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        false,
    )

    init {
        // Skips the default empty SearchVisual, so this stays null until real data exists.
        // StateFlow then drops equal values, so later edits that leave the orientation lists alone
        // do not re-emit.
        val sexualOrientationVisual = visualState
            .filterNot { it == SearchVisual() }
            .map { it.lookingFor.sexualOrientation }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                null,
            )

        // Same filtering as above, but for the looking-for gender flags, so section visibility
        // reacts only when those flags change.
        val lookingForVisual = visualState
            .filterNot { it == SearchVisual() }
            .map { it.lookingFor.lookingForMembers }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                null,
            )

        // The form is requested once per ViewModel; no other code shown reloads responseState.
        viewModelScope.launch {
            responseState.value = repository.getSearchForm()
        }

        // Runs again for each new response and for each change of includeUsername. Each run
        // replaces visualState and lastVisual wholesale, so edits made since the last run are not
        // kept.
        responseState
            .filterNotNull()
            .combine(includeUsername) { response, photoOn ->
                val attr = response.searchAttributes
                val typedSo = (response.sexualOrientationMap)

                // The boolean passed here is true for the female and couple-orientation lists and
                // false for the others. The getOrientationLabel lookups below pass the same flag
                // for the matching list.
                val maleSo =
                    uiMapper.buildOrientationLabels(false, typedSo.maleSexualOrientation)
                val femaleSo =
                    uiMapper.buildOrientationLabels(true, typedSo.femaleSexualOrientation)
                val transSo =
                    uiMapper.buildOrientationLabels(false, typedSo.transSexualOrientation)
                val coupleSo =
                    typedSo.coupleSexualOrientation.let { item ->
                        val partner = uiMapper.buildOrientationLabels(
                            false,
                            item.userPartnerSexualOrientation,
                        )
                        val couple = uiMapper.buildOrientationLabels(
                            true,
                            item.sexualOrientation,
                        )
                        CoupleSexualOrientationVisual(
                            partner,
                            couple,
                        )
                    }
                val sexualOrientation =
                    SexualOrientationVisual(maleSo, femaleSo, transSo, coupleSo)

                // A null gender list counts as empty, so all four looking-for flags become false.
                val listOfGenders = attr.lookingForGender ?: listOf()

                val lookingForMembers =
                    LookingForMembersVisualState(
                        listOfGenders.contains(Gender.COUPLE),
                        listOfGenders.contains(Gender.MALE),
                        listOfGenders.contains(Gender.FEMALE),
                        listOfGenders.contains(Gender.TRANS),
                    )

                // Each selection is the index of the saved orientation's label within its list.
                // List.indexOf yields -1 when that label is not in the list.
                val selectedOrientation =
                    SelectedOrientation(
                        /* male = */ maleSo.indexOf(
                            uiMapper.getOrientationLabel(
                                SearchAttributes.toIntOrZero(attr.soMale),
                                false,
                            ),
                        ),
                        /* female = */ femaleSo.indexOf(
                            uiMapper.getOrientationLabel(
                                SearchAttributes.toIntOrZero(attr.soFemale),
                                true,
                            ),
                        ),
                        /* trans = */ transSo.indexOf(
                            uiMapper.getOrientationLabel(
                                SearchAttributes.toIntOrZero(attr.soTrans),
                                false,
                            ),
                        ),
                        /* coupleFemale = */
                            coupleSo.femaleSexualOrientation.indexOf(
                                uiMapper.getOrientationLabel(
                                    SearchAttributes.toIntOrZero(attr.soCoupleFemale),
                                    true,
                                ),
                            ),
                        /* coupleMale = */
                            coupleSo.maleSexualOrientation.indexOf(
                                uiMapper.getOrientationLabel(
                                    SearchAttributes.toIntOrZero(attr.soCoupleMale),
                                    false,
                                ),
                            ),
                    )

                val lookingFor =
                    LookingForVisual(
                        lookingForMembers,
                        sexualOrientation,
                        selectedOrientation,
                    )

                // ageTo and ageFrom must be non-null here, since !! throws otherwise. Values
                // outside 18..80 fall back to the bounds: ageFrom 16 and ageTo 95 give [18f, 80f],
                // while 25 and 40 give [25f, 40f].
                val ageTo = attr.ageTo!!.let { if (it > 80) null else it }
                val ageFrom = attr.ageFrom!!.let { if (it < 18) null else it }
                val membersAge = listOf(ageFrom?.toFloat() ?: 18.0f, ageTo?.toFloat() ?: 80.0f)

                // True only for a value that parses to 1; null or empty gives false, and a
                // non-numeric string makes toInt throw.
                val withPhotosOnly = !attr.withPhoto.isNullOrEmpty() && attr.withPhoto.toInt() == 1

                val locationLongitude = attr.longitude.orEmpty()
                val locationLatitude = attr.latitude.orEmpty()
                val cityName = attr.cityName.orEmpty()
                val cityDisplayName = attr.cityDisplayName.orEmpty()
                val countryCode = attr.countryCode.orEmpty()
                val username = attr.userName.orEmpty()

                // With no user gender available the default is COUPLE, which selects the
                // search_we_are_looking_for title.
                val userGender = uiMapper.userData.state.value?.gender ?: Gender.COUPLE
                val title =
                    uiMapper.resources.getString(
                        if (userGender == Gender.COUPLE) {
                            R.string.search_we_are_looking_for
                        } else {
                            R.string.search_looking_for
                        },
                    )

                // True only when neither couples nor trans are wanted and at most one of man or
                // woman is. For example, man alone gives true and the plain labels, while man plus
                // woman gives false and the "their" labels. updateLookingFor uses the same
                // formula.
                val notLookingForCouple =
                    !lookingForMembers.couples &&
                        !lookingForMembers.trans &&
                        (!lookingForMembers.man || !lookingForMembers.woman)

                val locationPrefix =
                    uiMapper.resources.getString(
                        if (notLookingForCouple) R.string.search_location else R.string.search_their_location,
                    )

                val agePrefix =
                    uiMapper.resources.getString(
                        if (notLookingForCouple) R.string.search_age else R.string.search_their_age,
                    )

                // After the three named arguments the rest are positional, so their order must
                // follow SearchVisual's parameter order. Here longitude comes before latitude, and
                // cityDisplayName comes before countryCode and cityName.
                SearchVisual(
                    lookingFor = lookingFor,
                    membersAge = membersAge,
                    withPhotosOnly = withPhotosOnly,
                    locationLongitude,
                    locationLatitude,
                    cityDisplayName,
                    countryCode,
                    cityName,
                    username,
                    title,
                    locationPrefix,
                    agePrefix,
                ).apply {
                    // lastVisual must be set before visualState so the resulting hasChanged
                    // evaluation compares equal and reads false.
                    lastVisual = this
                    visualState.value = this
                    loadingFlow.value = false
                    // The extra options open automatically only when a saved username exists and
                    // the username filter is enabled; otherwise the current expansion is left as
                    // it is.
                    if (username.isNotEmpty() && photoOn) {
                        moreOptionsExpanded.value = true
                    }
                }
            }.launchIn(viewModelScope)

        // Waits until both sub-flows have a non-null value. A section shows only when its gender
        // is selected and it offers more than one orientation, so man selected with a single male
        // option keeps section one hidden.
        combine(
            lookingForVisual.filterNotNull(),
            sexualOrientationVisual.filterNotNull(),
        ) { lookingFor, sexualOrientation ->
            sectionOneVisible.value = lookingFor.man && sexualOrientation.maleSexualOrientation.size > 1
            sectionTwoVisible.value = lookingFor.woman && sexualOrientation.femaleSexualOrientation.size > 1
            sectionThreeVisible.value = lookingFor.trans && sexualOrientation.transSexualOrientation.size > 1
        }.launchIn(viewModelScope)
    }

    /** Whether the form offers the username filter (the member browser's full search). */
    fun setIncludeUsername(include: Boolean) {
        // Triggers the combine in init again, which rebuilds the visual from the last response.
        includeUsername.value = include
    }

    /**
     * Sets loading first in both branches. With no change since the last load it dismisses without
     * any request; otherwise it sends the search and dismisses after it returns.
     */
    fun search() {
        loadingFlow.value = true
        if (!hasChanged.value) {
            sendNavigationAction(SearchEvent.Dismiss)
        } else {
            viewModelScope.launch {
                val currentSearch = visualState.value
                // LinkedHashMap keeps the insertion order of the keys below. Every key is always
                // put except with_photo, which appears only when photos-only is on.
                LinkedHashMap<String, String>().apply {
                    // When the username filter is off, the username key is still sent, with an
                    // empty value.
                    val usernameFilter =
                        if (includeUsername.value) {
                            currentSearch.username
                        } else {
                            ""
                        }

                    put("username", usernameFilter)

                    if (currentSearch.withPhotosOnly) {
                        put("with_photo", "1")
                    }

                    put("city_name", currentSearch.locationCity)

                    put("country_code", currentSearch.countryCode)
                    put("display_name", currentSearch.cityDisplayName)

                    put("latitude", currentSearch.locationLatitude)
                    put("longitude", currentSearch.locationLongitude)

                    // The float slider values are truncated by toInt, so 18.7f is sent as "18".
                    // The first element is the lower bound and the last is the upper one.
                    put("age_from", currentSearch.membersAge.first().toInt().toString())
                    put("age_to", currentSearch.membersAge.last().toInt().toString())

                    // The couple groups map crosswise: COUPLE_WOMAN fills sexual_orientation_c and
                    // COUPLE_MAN fills user_partner_sexual_orientation_c. The code for each of the
                    // five groups comes from requestFactory using the current visual.
                    put(
                        "sexual_orientation_c",
                        requestFactory.toOrientationCode(
                            currentSearch,
                            SearchFormRequestFactory.SexualOrientation.COUPLE_WOMAN,
                        ),
                    )
                    put(
                        "user_partner_sexual_orientation_c",
                        requestFactory.toOrientationCode(
                            currentSearch,
                            SearchFormRequestFactory.SexualOrientation.COUPLE_MAN,
                        ),
                    )
                    put(
                        "sexual_orientation_m",
                        requestFactory.toOrientationCode(
                            currentSearch,
                            SearchFormRequestFactory.SexualOrientation.MAN,
                        ),
                    )
                    put(
                        "sexual_orientation_f",
                        requestFactory.toOrientationCode(
                            currentSearch,
                            SearchFormRequestFactory.SexualOrientation.WOMAN,
                        ),
                    )

                    put(
                        "sexual_orientation_n",
                        requestFactory.toOrientationCode(
                            currentSearch,
                            SearchFormRequestFactory.SexualOrientation.TRANS,
                        ),
                    )
                }.run {
                    // The gender flags go separately in SearchFormRequest, read from visualState
                    // at this point rather than from currentSearch.
                    val lookingFor = visualState.value.lookingFor.lookingForMembers
                    repository.search(
                        this,
                        SearchFormRequest(
                            lookingFor.couples,
                            lookingFor.man,
                            lookingFor.woman,
                            lookingFor.trans,
                        ),
                    )
                }

                // The photo filter is logged only when the username filter is enabled.
                if (includeUsername.value) {
                    analytics.logSearchFilter(
                        SearchFilterRef.WITH_PHOTO,
                        visualState.value.withPhotosOnly,
                    )
                }

                tracker.track()

                // Reached only after repository.search and tracker.track have returned within this
                // coroutine.
                sendNavigationAction(SearchEvent.Dismiss)
            }
        }
    }

    /**
     * Coordinates are stored as the strings of the doubles, and search() sends them unchanged. Any
     * differing value makes hasChanged true.
     */
    fun updateLocation(
        cityName: String,
        cityLatitude: Double,
        cityLongitude: Double,
        cityDisplayName: String,
        cityCountryCode: String,
    ) {
        visualState.update {
            it.copy(
                locationLongitude = cityLongitude.toString(),
                locationLatitude = cityLatitude.toString(),
                locationCity = cityName,
                cityDisplayName = cityDisplayName,
                countryCode = cityCountryCode,
            )
        }
    }

    /**
     * Replaces only the flag for the given gender and keeps the other three, then recomputes the
     * location and age labels with the same rule as the loader. For example, with man already
     * selected, selecting FEMALE switches both labels to their "their" variants. Genders other
     * than the four checked leave all flags unchanged.
     */
    fun updateLookingFor(
        isSelected: Boolean,
        gender: Gender,
    ) {
        visualState.update {
            val lookingForMembers = it.lookingFor.lookingForMembers

            val couples =
                if (gender == Gender.COUPLE) {
                    isSelected
                } else {
                    lookingForMembers.couples
                }
            val man =
                if (gender == Gender.MALE) {
                    isSelected
                } else {
                    lookingForMembers.man
                }
            val woman =
                if (gender == Gender.FEMALE) {
                    isSelected
                } else {
                    lookingForMembers.woman
                }
            val trans =
                if (gender == Gender.TRANS) {
                    isSelected
                } else {
                    lookingForMembers.trans
                }

            val lookingFor = LookingForMembersVisualState(couples, man, woman, trans)

            val notLookingForCouple = !couples && !trans && (!man || !woman)

            val locationPrefix =
                uiMapper.resources.getString(
                    if (notLookingForCouple) R.string.search_location else R.string.search_their_location,
                )

            val agePrefix =
                uiMapper.resources.getString(
                    if (notLookingForCouple) R.string.search_age else R.string.search_their_age,
                )

            // Changing lookingForMembers also makes lookingForVisual emit, which recalculates the
            // section visibility in init.
            it.copy(
                lookingFor =
                    it.lookingFor.copy(
                        lookingForMembers = lookingFor,
                    ),
                locationLabel = locationPrefix,
                ageLabel = agePrefix,
            )
        }
    }

    /**
     * Writes newValue into the one selection field that matches the given group and copies the
     * other four. These are the same fields the loader fills with list indexes, and search() later
     * turns them into orientation codes through requestFactory.
     */
    fun updateCounts(
        newValue: Int,
        gender: SearchFormRequestFactory.SexualOrientation,
    ) {
        visualState.update {
            val orientation =
                it.lookingFor.selectedOrientation.copy(
                    male =
                        if (gender == SearchFormRequestFactory.SexualOrientation.MAN) {
                            newValue
                        } else {
                            it.lookingFor.selectedOrientation.male
                        },
                    female =
                        if (gender == SearchFormRequestFactory.SexualOrientation.WOMAN) {
                            newValue
                        } else {
                            it.lookingFor.selectedOrientation.female
                        },
                    trans =
                        if (gender == SearchFormRequestFactory.SexualOrientation.TRANS) {
                            newValue
                        } else {
                            it.lookingFor.selectedOrientation.trans
                        },
                    coupleMale =
                        if (gender == SearchFormRequestFactory.SexualOrientation.COUPLE_MAN) {
                            newValue
                        } else {
                            it.lookingFor.selectedOrientation.coupleMale
                        },
                    coupleFemale =
                        if (gender == SearchFormRequestFactory.SexualOrientation.COUPLE_WOMAN) {
                            newValue
                        } else {
                            it.lookingFor.selectedOrientation.coupleFemale
                        },
                )
            it.copy(
                lookingFor =
                    it.lookingFor.copy(
                        selectedOrientation = orientation,
                    ),
            )
        }
    }
}

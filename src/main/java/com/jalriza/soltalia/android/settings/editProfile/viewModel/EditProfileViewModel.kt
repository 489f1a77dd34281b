/*
 * Loads the signed-in member's profile once on creation, maps it to an EditProfileVisual and
 * stores that value as both the editable state and the baseline. Every edit replaces only
 * mutableEditProfileVisual through update and copy. Leaving then compares the two by equality to
 * choose between the unsaved-changes dialog and going back. saveChanges turns the visual into an
 * EditProfileRequest plus a separate text update, then reloads, which resets both copies to the
 * server's state. One-shot signals for the fragment go out through a buffered channel.
 */
package com.jalriza.soltalia.android.settings.editProfile.viewModel

import androidx.lifecycle.viewModelScope
import app.database.mapping.ProfileMapper
import com.jalriza.soltalia.android.settings.editProfile.data.EditProfileRepository
import com.jalriza.soltalia.android.settings.editProfile.model.network.request.ResetAttributesType
import com.jalriza.soltalia.android.settings.editProfile.model.ui.EditProfileVisual
import com.jalriza.soltalia.android.settings.editProfile.model.ui.EditProfileVisualFactory
import com.jalriza.soltalia.android.settings.editProfile.model.ui.InterestedInVisual
import com.jalriza.soltalia.android.settings.editProfile.model.ui.LocationVisual
import com.jalriza.soltalia.android.settings.editProfile.model.ui.LookingForVisual
import com.jalriza.soltalia.android.settings.editProfile.model.ui.ProfileAttributeType
import com.jalriza.soltalia.android.settings.editProfile.model.ui.ProfileAttributes
import com.jalriza.soltalia.android.settings.editProfile.model.ui.SexualPreferenceVisual
import com.jalriza.soltalia.android.settings.editProfile.viewModel.EditProfileViewModel.Action
import com.openrelationship.main.R
import com.talvilio.data.user.data.UserDataRepository
import editprofile.EditProfileRequest
import editprofile.EditProfileSectionVisual
import events.UiEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.NavigationDispatcher
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.data.profile.Profile
import soltalia.android.ui.data.profile.attributes.Language
import soltalia.android.ui.data.profile.attributes.SexualOrientation
import soltalia.android.ui.multipleSelection.MultipleSelectionOption
import soltalia.android.ui.multipleSelection.MultipleSelectionVisual
import soltalia.android.ui.navigation.NavigationAction

/**
 * Edit profile: the signed-in member's profile as an editable [EditProfileVisual], kept beside the
 * one loaded ([initialEditProfileVisual]) so leaving with unsaved changes asks first.
 */
class EditProfileViewModel(
    private val repository: EditProfileRepository,
    val textLengthValidator: EditProfileVisualFactory,
    private val sectionVisual: EditProfileSectionVisual,
    val navigationChannel: NavigationDispatcher,
    private val userDataRepository: UserDataRepository,
    private val profileMapper: ProfileMapper,
) : ViewModel<Action>() {

    /**
     * Null until a load succeeds; editProfileVisual and mySettings are this same flow, exposed
     * read-only.
     */
    val mutableEditProfileVisual = MutableStateFlow<EditProfileVisual?>(null)
    val editProfileVisual: StateFlow<EditProfileVisual?> = mutableEditProfileVisual
    val mySettings: StateFlow<EditProfileVisual?> = mutableEditProfileVisual
    /**
     * The baseline for change detection, written only by load.
     */
    val initialEditProfileVisual = MutableStateFlow<EditProfileVisual?>(null)
    /**
     * Starts true because init launches the load at once.
     */
    val isBusy = MutableStateFlow(true)
    /** The header's picture: the member's profile photo. */
    val aboutText = MutableStateFlow<String?>(null)
    val isPartnerOrientation = MutableStateFlow(false)
    val showUnsavedDialog = MutableStateFlow(false)
    /**
     * A no-op until ShowDiscardChanges replaces it, so calling it earlier does nothing.
     */
    var exitWithoutSaving: () -> Unit = {}

    /**
     * Buffered so that events sent before the fragment collects are kept; receiveAsFlow hands each
     * event to one collector only and replays nothing, unlike the state flows.
     */
    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch { load() }
    }

    private suspend fun load() {
        isBusy.value = true
        // A null profile leaves both visuals as they were (null on the first load), and isBusy is
        // still cleared.
        repository.getEditProfile()?.let { profile ->
            val visual = profile.toVisual()
            // The profile photo's square 500 image URL; null when there is no photo.
            aboutText.value = profile.profilePhoto?.photoUrl?.imageSquare500
            // Both flows get the same value, so they compare equal until an edit replaces the
            // editable one.
            initialEditProfileVisual.value = visual
            mutableEditProfileVisual.value = visual
        }
        // Not reached if the repository throws, which leaves isBusy true.
        isBusy.value = false
    }

    private fun Profile.toVisual(): EditProfileVisual {
        // Enum order gives the indices; a null or unknown orientation gives -1 from indexOf, which
        // getOrNull in saveChanges turns back into null.
        val orientations = SexualOrientation.values().toList()
        // Only the first details entry and the first partner attribute entry are edited; any
        // further entries are ignored.
        val texts = profileDetails.firstOrNull()
        val partner = partnerProfileAttributes?.firstOrNull()
        // Each interestedIn option is checked when its value is in the member's interestedIn;
        // couples get the couple sexual-preference titles.
        return EditProfileVisual(
            username = username,
            gender = gender,
            lookingFor = LookingForVisual(
                selectedList = lookingFor.orEmpty(),
                description = textLengthValidator.getLookingForDescription(gender, lookingFor),
            ),
            sexualPreference = SexualPreferenceVisual(
                list = orientations,
                listTitle = orientations.map { sectionVisual.resourceHelper.getString(it.stringRes) },
                selected = orientations.indexOf(sexualOrientation),
                selectedPartner = orientations.indexOf(partnerSexualOrientation),
            ),
            location = LocationVisual(
                geolocation.cityDisplayName, geolocation.countryCode.orEmpty(), geolocation.latitude, geolocation.longitude,
            ),
            interestedIn = interestedInFormatted.map { (value, title) ->
                InterestedInVisual(title, value, interestedIn.orEmpty().contains(value))
            },
            aboutText = texts?.aboutMe?.text.orEmpty(),
            expectationsText = texts?.expectations?.text.orEmpty(),
            aboutTextRemainingChars = textLengthValidator.getRemainingCharacters(texts?.aboutMe?.text.orEmpty()),
            expectationsTextRemainingChars = textLengthValidator.getRemainingCharacters(texts?.expectations?.text.orEmpty()),
            isMetricsSystem = metricSystem,
            sexualPreferenceTitleRes =
                if (gender.isCouple()) R.string.edit_profile_sexual_preference_couple else R.string.edit_profile_sexual_preference,
            userSexualPreferenceTitleRes =
                if (gender.isCouple()) R.string.edit_profile_my_sexual_preference_woman else R.string.edit_profile_my_sexual_preference,
            myAttributes = ProfileAttributes(
                birthday, height.orEmpty(), bodyType, hairColor, eyeColor, ethnicity, relationshipStatus, zodiac, languages,
            ),
            partnersAttributes = ProfileAttributes(
                partnerBirthday, partner?.height.orEmpty(), partner?.bodyType, partner?.hairColor, partner?.eyeColor,
                partner?.ethnicity, null, partner?.zodiac, partner?.languages,
            ),
        )
    }

    fun sendEvent(event: Event) {
        // Launched so that callers never suspend; send waits only when the buffer is full.
        viewModelScope.launch { eventChannel.send(event) }
    }

    /** The screen's save: the fragment answers with [saveChanges]. */
    fun sendJob() = sendEvent(Event.SaveChanges)

    fun setUnsavedDialogVisibility(isVisible: Boolean) {
        showUnsavedDialog.value = isVisible
    }

    /** Back: asks first when the form differs from the profile loaded, else leaves. */
    fun blockExitIfChanged() = sendEvent(
        if (mutableEditProfileVisual.value != initialEditProfileVisual.value) Event.ShowUnsavedChangesDialog
        else Event.NavigateBack
    )

    /**
     * Sends the edited attributes and texts, then reloads the profile as the server keeps it; a text
     * shown with its length error is not sent (the save button stays enabled).
     */
    fun saveChanges() {
        // Nothing loaded means nothing to save.
        val visual = mutableEditProfileVisual.value ?: return
        // Returns before isBusy is set, so no spinner shows and nothing is sent.
        if (visual.aboutTextLengthError || visual.expectationsTextLengthError) return
        viewModelScope.launch {
            isBusy.value = true
            val orientations = visual.sexualPreference.list
            val couple = visual.gender.isCouple()
            // Own attributes use bare keys and a couple's partner ones the user_partner_ prefix,
            // e.g. height and user_partner_height; singles send no partner keys.
            val attributes = visual.myAttributes.fields("") +
                if (couple) visual.partnersAttributes.fields("user_partner_") else emptyMap()
            val languages = visual.myAttributes.languageSpoken.orEmpty().map { it.value }
            // Null for singles, so their partner languages are neither sent nor cleared; a couple
            // with none checked clears user_partner_languages.
            val partnerLanguages = visual.partnersAttributes.languageSpoken.orEmpty().map { it.value }.takeIf { couple }
            // An attribute the form leaves empty is reset.
            val cleared = attributes.filterValues { it.isNullOrEmpty() }.keys +
                listOfNotNull("languages".takeIf { languages.isEmpty() }, "user_partner_languages".takeIf { partnerLanguages?.isEmpty() == true })
            // Empty values are left out of attributes and listed for reset instead. An empty hair
            // colour gives "hair_color", which selects the ResetAttributesType whose lowercase
            // name matches it.
            repository.editProfile(
                EditProfileRequest(
                    lookingFor = visual.lookingFor.selectedList.map { it.value },
                    sexualOrientation = orientations.getOrNull(visual.sexualPreference.selected),
                    partnerSexualOrientation = orientations.getOrNull(visual.sexualPreference.selectedPartner),
                    longitude = visual.location.longitude.toString(),
                    latitude = visual.location.latitude.toString(),
                    cityDisplayName = visual.location.cityDisplayName,
                    interestedIn = visual.interestedIn.filter { it.isSelected }.map { it.value },
                    languages = languages,
                    attributes = attributes.filterValues { !it.isNullOrEmpty() }.mapValues { it.value.orEmpty() },
                    partnerLanguages = partnerLanguages,
                    resetAttributes = ResetAttributesType.values().filter { it.name.lowercase() in cleared },
                )
            )
            // Texts go in a second call after the attribute request; if editProfile throws,
            // neither this call nor the reload runs, and isBusy stays true.
            repository.updatePersonalDetails(visual.aboutText, visual.expectationsText)
            // Reloading makes both copies the server's state, so a later back finds no changes.
            load()
        }
    }

    /** The form's attributes by the names the server keeps them under, [prefix] marking the partner's. */
    private fun ProfileAttributes.fields(prefix: String): Map<String, String?> = mapOf(
        "birthday" to birthday, "height" to height, "body_type" to bodyType?.value, "hair_color" to hairColor?.value,
        "eye_color" to eyeColor?.value, "ethnicity" to ethnicity?.value, "relationship_status" to relationshipStatus?.value,
        "zodiac" to zodiac?.value,
    ).mapKeys { prefix + it.key }

    /** The photos exit with changes pending asks first; "Yes" then leaves for the photos unsaved. */
    fun sendNavigationAction(action: Action) = when (action) {
        // Stores the exit to photos before showing the dialog, so invoking exitWithoutSaving
        // afterwards leaves for the photos without saving.
        Action.ShowDiscardChanges -> {
            exitWithoutSaving = { navigationChannel.navigate(NavigationAction(NavigationAction.Action.NavigateToPhotos(false))) }
            setUnsavedDialogVisibility(true)
        }
        // Back leaves at once, without the change check that blockExitIfChanged makes.
        Action.Back -> sendEvent(Event.NavigateBack)
    }

    /** The picked birthday (the picker's UTC midnight) as the profile keeps it, dd-MM-yyyy. */
    fun updateBirthday(date: Date, isPartner: Boolean) {
        // Formatting in UTC keeps the picked day: 1990-03-05T00:00Z gives 05-03-1990, where a zone
        // west of UTC would give 04-03-1990.
        val birthday = birthdayFormat().format(date)
        updateAttributes(isPartner) { it.copy(birthday = birthday) }
    }

    /** Changes the partner's attributes or the member's own. */
    private fun updateAttributes(isPartner: Boolean, change: (ProfileAttributes) -> ProfileAttributes) =
        mutableEditProfileVisual.update { visual ->
            if (isPartner) visual?.copy(partnersAttributes = change(visual.partnersAttributes))
            else visual?.copy(myAttributes = change(visual.myAttributes))
        }

    /** A stored birthday (dd-MM-yyyy) as a date, for the picker; null when it isn't one. */
    fun parseBirthday(birthday: String): Date? =
        runCatching { birthdayFormat().parse(birthday) }.getOrNull()

    /**
     * A new formatter per call, since SimpleDateFormat is not thread-safe; Locale.US keeps the
     * digits ASCII. It is lenient by default, so parseBirthday turns 32-01-1990 into 1 February
     * rather than null.
     */
    private fun birthdayFormat() = SimpleDateFormat("dd-MM-yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /** Opens the language choice with [selectedLanguages] checked; its result comes to [updateLanguages]. */
    fun setLanguageDialog(selectedLanguages: List<Language>, isPartnerProfile: Boolean) {
        // Each option's value is the language's ordinal, which comes back as a position to
        // updateLanguages, so both methods depend on the Language enum's order.
        val options = Language.values().map { MultipleSelectionOption(it.stringRes, it.ordinal, it in selectedLanguages) }
        navigationChannel.navigate(
            NavigationAction(
                NavigationAction.Action.ShowMultipleSelectionDialog(
                    MultipleSelectionVisual(ProfileAttributeType.LANGUAGE.title, isPartnerProfile, options)
                )
            )
        )
    }

    /** The languages checked in the choice, by their positions. */
    fun updateLanguages(positions: List<Int>, isPartner: Boolean) {
        // A position past the enum's end throws, and a repeated position gives a repeated
        // language.
        val languages = positions.map { Language.values()[it] }
        updateAttributes(isPartner) { it.copy(languageSpoken = languages) }
    }

    /** The place picked in the autocomplete becomes the profile's location. */
    fun getLocationHierarchy(lat: Double, lng: Double, completeAddress: String, country: String) {
        // completeAddress becomes the city display name and country the country code; nothing
        // changes while no profile is loaded.
        mutableEditProfileVisual.update { it?.copy(location = LocationVisual(completeAddress, country, lat, lng)) }
    }

    /**
     * Screen intents handled by sendNavigationAction, whose when expression must cover every
     * subclass.
     */
    sealed class Action : UiEvent() {
        object Back : Action()
        object ShowDiscardChanges : Action()
    }

    /**
     * One-shot messages for the fragment, sent through events.
     */
    sealed class Event {
        object ShowUnsavedChangesDialog : Event()
        object SaveChanges : Event()
        object NavigateBack : Event()
        object OpenPlacesAutocomplete : Event()
        data class ShowDatePicker(val isPartner: Boolean, val date: Long) : Event()
    }
}

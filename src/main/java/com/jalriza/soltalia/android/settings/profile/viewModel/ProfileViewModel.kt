/*
 * Builds the profile screen's state from the signed-in user. userProfile is fed from the user data
 * repository, and the profile visual, attribute lists and empty flags are all derived from it
 * through state flows started eagerly in viewModelScope. fetchProfile reloads through
 * ProfileRepository, copies the repository state into userProfile, and after a short pause asks
 * the phone verification navigator to route by verification status and profile completeness. Photo
 * selection reads photoVisuals, which is refreshed each time a new visual is built. Opening edit
 * profile logs a page view and then emits an Action.
 */
package com.jalriza.soltalia.android.settings.profile.viewModel

import androidx.lifecycle.viewModelScope
import app.user.User
import app.user.UserProfileAttributes
import com.jalriza.soltalia.android.photos.fullscreenPhotos.FullscreenPhotosPlaceholder
import com.jalriza.soltalia.android.settings.editProfile.model.ui.EditProfileSection
import com.jalriza.soltalia.android.settings.profile.data.ProfileRepository
import com.jalriza.soltalia.android.settings.profile.model.ui.UserProfileVisualFactory as ProfileVisualFactory
import com.jalriza.soltalia.android.settings.profile.viewModel.ProfileViewModel.Action
import com.jalriza.soltalia.android.settings.profile.model.ui.UserProfileVisual
import com.example.phone_verification.data.phoneVerification.PhoneVerificationNavigator
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.pageView.PageViewNames
import com.talvilio.data.user.data.UserDataRepository
import com.openrelationship.main.R
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.user.attributes.UserAttribute
import soltalia.android.ui.data.user.attributes.UserAttributesItem
import soltalia.android.ui.data.user.attributes.UserAttributesItemsFactory
import soltalia.android.ui.extensions.DisplayText.LiteralString
import soltalia.android.ui.extensions.DisplayText.ResourceString
import soltalia.android.ui.photoGallery.PhotoGalleryVisual
import events.UiEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import navigation.NavigationDispatcher

class ProfileViewModel(
    val dispatcher: NavigationDispatcher,
    private val userDataRepository: UserDataRepository,
    private val profileVisualFactory: ProfileVisualFactory,
    private val profileRepository: ProfileRepository,
    private val userAttributesItemsFactory: UserAttributesItemsFactory,
    val analyticsEngine: AnalyticsEngine,
    private val phoneVerificationNavigator: PhoneVerificationNavigator,
    private val photoGalleryRepository: FullscreenPhotosPlaceholder
) : ViewModel<Action>() {

    /**
     * Overwritten by the onEach in userProfileVisual, so it holds the photos of the latest built
     * visual and stays empty until a non-null profile arrives.
     */
    val photoVisuals = MutableStateFlow<List<PhotoGalleryVisual>>(emptyList())
    /**
     * Starts true and is written only by onPhotoSelected.
     */
    private val currentPhotoVisible = MutableStateFlow(true)
    /**
     * Seeded with the repository's current value so derived flows can emit before fetchProfile
     * runs; while it is null, filterNotNull lets nothing through and every derived flow keeps its
     * initial value.
     */
    val userProfile = MutableStateFlow<User?>(userDataRepository.state.value)
    /**
     * Eager sharing runs the mapping with no collectors, so photoVisuals is kept in step even
     * before the UI subscribes.
     */
    val userProfileVisual: StateFlow<UserProfileVisual> = userProfile
        .filterNotNull()
        .map(profileVisualFactory::createVisual)
        .onEach { photoVisuals.value = it.photos }
        .stateIn(viewModelScope, SharingStarted.Eagerly, UserProfileVisual())

    /**
     * Each non-null profile yields an item with id 0 for the user and, only for couples, a second
     * item with id 1 for the partner.
     */
    private val userAttributeItems: StateFlow<List<UserAttributesItem>> = userProfile
        .filterNotNull()
        .map { profile ->
            mutableListOf<UserAttributesItem>().apply {
                val ownAttributes = mutableListOf<UserAttribute>().apply {
                    // An age of 17 leaves the row out, while 18 shows "18".
                    if (profile.age >= 18) {
                        add(UserAttribute(R.string.speed_match_age, LiteralString(profile.age.toString())))
                    }
                    val gender: Gender = profile.gender
                    // Added unconditionally, so the own list is never empty once a profile is
                    // present.
                    add(UserAttribute(R.string.speed_match_member_type, ResourceString(gender.memberTypeRes)))
                    // A null result from the factory means the attribute is skipped.
                    UserAttributesItemsFactory
                        .createSexualOrientationAttribute(profile.sexualOrientation, gender)
                        ?.let(::add)
                    UserAttributesItemsFactory
                        .createHeightAttribute(profile.height, profile.metricSystem)
                        ?.let(::add)
                    profile.bodyType?.let { add(UserAttribute(R.string.speed_match_body_type, ResourceString(it.stringRes))) }
                    profile.hairColor?.let { add(UserAttribute(R.string.speed_match_hair_color, ResourceString(it.stringRes))) }
                    profile.eyeColor?.let { add(UserAttribute(R.string.speed_match_eye_color, ResourceString(it.stringRes))) }
                    // Languages go through the injected factory instance, unlike the companion
                    // calls above.
                    userAttributesItemsFactory
                        .createLanguageAttribute(profile.languages)
                        ?.let(::add)
                    profile.ethnicity?.let { add(UserAttribute(R.string.speed_match_ethnicity, ResourceString(it.stringRes))) }
                    profile.relationshipStatus?.let {
                        add(UserAttribute(R.string.speed_match_relationship_status, ResourceString(it.stringRes)))
                    }
                    profile.zodiac?.let { add(UserAttribute(R.string.speed_match_zodiac, ResourceString(it.stringRes))) }
                }
                // Id 0 is the key basicAttributes looks up.
                add(UserAttributesItem(0, ownAttributes))

                val gender = profile.gender
                if (gender.isCouple()) {
                    // If partner attributes are null or empty, a default UserProfileAttributes
                    // supplies the partner rows read from it.
                    val partnerProfile = profile.partnerProfileAttributes?.firstOrNull() ?: UserProfileAttributes()
                    val partnerAttributes = mutableListOf<UserAttribute>().apply {
                        // Partner age and sexual orientation come from the main profile's partner
                        // fields, not from partnerProfile.
                        if (profile.partnerAge >= 18) {
                            add(UserAttribute(R.string.speed_match_age, LiteralString(profile.partnerAge.toString())))
                        }
                        // Uses the couple's shared gender, and is always added, so a couple's
                        // partner list is never empty.
                        add(UserAttribute(R.string.speed_match_member_type, ResourceString(gender.memberTypeRes)))
                        UserAttributesItemsFactory
                            .createSexualOrientationAttribute(profile.partnerSexualOrientation, gender)
                            ?.let(::add)
                        UserAttributesItemsFactory
                            .createHeightAttribute(partnerProfile.height, profile.metricSystem)
                            ?.let(::add)
                        partnerProfile.bodyType?.let {
                            add(UserAttribute(R.string.speed_match_body_type, ResourceString(it.stringRes)))
                        }
                        partnerProfile.hairColor?.let {
                            add(UserAttribute(R.string.speed_match_hair_color, ResourceString(it.stringRes)))
                        }
                        partnerProfile.eyeColor?.let {
                            add(UserAttribute(R.string.speed_match_eye_color, ResourceString(it.stringRes)))
                        }
                        userAttributesItemsFactory
                            .createLanguageAttribute(partnerProfile.languages)
                            ?.let(::add)
                        partnerProfile.ethnicity?.let {
                            add(UserAttribute(R.string.speed_match_ethnicity, ResourceString(it.stringRes)))
                        }
                        // Relationship status is read from the main profile, so both lists show
                        // the same value.
                        profile.relationshipStatus?.let {
                            add(UserAttribute(R.string.speed_match_relationship_status, ResourceString(it.stringRes)))
                        }
                        partnerProfile.zodiac?.let {
                            add(UserAttribute(R.string.speed_match_zodiac, ResourceString(it.stringRes)))
                        }
                    }
                    // Id 1 is the key coupleAttributes looks up.
                    add(UserAttributesItem(1, partnerAttributes))
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * mapNotNull drops lists without an id 0 item, so the previous value is kept. The initial
     * empty list of userAttributeItems is one such case.
     */
    val basicAttributes: StateFlow<List<UserAttribute>> = userAttributeItems
        .mapNotNull { attributeList ->
            attributeList.firstOrNull { it.id == 0 }?.attributes
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * For a profile that is not a couple there is no id 1 item, so this keeps its last value:
     * empty, or the partner list of an earlier couple profile.
     */
    val coupleAttributes: StateFlow<List<UserAttribute>> = userAttributeItems
        .mapNotNull { attributeList ->
            attributeList.firstOrNull { it.id == 1 }?.attributes
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Emptiness here means no photos, regardless of attributes.
     */
    val profileIsEmpty: StateFlow<Boolean> = userProfileVisual
        .map { it.photos.isEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    var photoIndex = 0
    /**
     * Kept so fetchProfile can cancel an earlier run before starting a new one.
     */
    private var fetchJob: Job? = null
    /**
     * Chooses the partner list when true and the own list when false for
     * emptyDetailsVisibleCombined.
     */
    val emptyDetailsVisible = MutableStateFlow(false)
    val emptyDetailsVisibleState: StateFlow<Boolean> = emptyDetailsVisible
    val selectedPhotoIndex = MutableStateFlow(-1)
    val selectedPhotoIndexState: StateFlow<Int> = selectedPhotoIndex

    // True when the shown attribute list (partner's if the flag is set, else own) is empty
    val emptyDetailsVisibleCombined: StateFlow<Boolean> = combine(
        userAttributeItems,
        emptyDetailsVisibleState
    ) { _, visible ->
        val stateFlow = if (visible) coupleAttributes else basicAttributes
        // The emitted item list is ignored; the check reads the current value of basicAttributes
        // or coupleAttributes whenever either input emits. Since both lists gain a member type
        // row, true arises before any profile or when the partner list is chosen for a non-couple.
        stateFlow.value.isEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun fetchProfile() {
        // Cancelling first means only the latest call updates the profile and triggers navigation.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            // Suspends until the load finishes, so the state read next reflects it.
            profileRepository.getProfile()
            userProfile.value = userDataRepository.state.value
            // Waits 250 ms before handing off to phone verification routing.
            delay(250)
            phoneVerificationNavigator.navigateForStatus(
                userDataRepository.getPhoneVerificationStatus(),
                userDataRepository.isProfileComplete()
            )
        }

        // This collector is separate from fetchJob, so cancelling fetchJob does not stop it; each
        // call adds one more that runs until viewModelScope ends.
        userDataRepository.state
            .onEach { userProfile.value = it }
            .launchIn(viewModelScope)
    }
    fun navigateToEditProfile(section: EditProfileSection) {
        // Logs the move from PROFILE to EDIT_PROFILE before the navigation action is sent.
        analyticsEngine.logPageView(
            PageViewNames.PROFILE,
            PageViewNames.EDIT_PROFILE
        )
        sendNavigationAction(Action.NavigateToEditProfile(section))
    }

    /**
     * With three photos, index 1 sets the flag to that photo's isPrivatePlaceholder, while index 5
     * makes getOrNull return null and the flag becomes true.
     */
    fun onPhotoSelected(index: Int) {
        photoIndex = index
        photoVisuals.value.getOrNull(index)?.let { visual ->
            currentPhotoVisible.value = visual.isPrivatePlaceholder
        } ?: run {
            currentPhotoVisible.value = true
        }
    }

    /**
     * Navigation events emitted through sendNavigationAction; editing a profile section is the
     * only case.
     */
    sealed class Action : UiEvent() {
        data class NavigateToEditProfile(val section: EditProfileSection) : Action()
    }
}

/*
 * Backs an overlay for another member's profile. setUsername loads the profile through the
 * repository and replaces the whole visual state with a GarvaNixOverlayVisual. addToFavorite,
 * sendMessage and openChat then read userId, username and gender back out of that state, so before
 * a profile loads they act on the default visual's values. A separate loading flow starts true and
 * is cleared once the profile coroutine ends; the favorite and message calls set it again around
 * their repository work. Each user action logs an analytics click before doing its work.
 */
package com.talvilio.android.overlay.garvanix.viewModel

import androidx.lifecycle.viewModelScope
import featureflag.FeatureFlag.IsOnlineEnabled as UserStatusFeature
import com.talvilio.android.analytics.data.FirstUseTracker
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.pageView.PageViewNames
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import com.talvilio.android.overlay.garvanix.data.GarvaNixOverlayRepository
import com.talvilio.android.overlay.garvanix.model.ui.AgeVisual
import com.talvilio.android.overlay.garvanix.model.ui.GarvaNixOverlayVisual
import com.talvilio.android.overlay.garvanix.model.ui.LookingForVisual
import com.talvilio.android.overlay.garvanix.model.ui.OrientationVisual
import com.talvilio.android.overlay.garvanix.model.ui.SexualOrientationFormatter
import com.openrelationship.main.R
import soltalia.android.architecture.extensions.ensureHttps
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.LookingFor
import soltalia.android.ui.navigation.NavigationAction
import events.UiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import navigation.NavigationDispatcher

/**
 * The mapper supplies the feature config, a resource helper and orientation labels as well as
 * formatting, so most strings below come through mapper.resources rather than the resources field.
 */
class GarvaNixOverlayViewModel(
    private val mapper: SexualOrientationFormatter,
    private val repository: GarvaNixOverlayRepository,
    private val analytics: AnalyticsEngine,
    private val resources: ResourceHelper,
    private val navigator: NavigationDispatcher,
    private val messageSentListener: FirstUseTracker,
) : ViewModel<Any>() {

    /**
     * Replaced in full by setUsername and otherwise changed only by copy() after a repository call
     * reports success.
     */
    private val uiStateFlow = MutableStateFlow(GarvaNixOverlayVisual())
    val state: StateFlow<GarvaNixOverlayVisual> = uiStateFlow

    /**
     * Starts true so the overlay counts as loading until setUsername's coroutine reaches its end,
     * whether or not a profile was returned.
     */
    val loadingFlow = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = loadingFlow

    /**
     * The click is logged before the coroutine starts, so it is recorded even when addFavorite
     * returns false; isFavorite stays unchanged in that case.
     */
    fun addToFavorite() {
        analytics.logOverlayClick(OverlayRef.CHAT_MATCH_SUCCESS, positive = true)
        viewModelScope.launch {
            loadingFlow.value = true
            if (repository.addFavorite(uiStateFlow.value.userId)) {
                uiStateFlow.value = uiStateFlow.value.copy(
                    isFavorite = true,
                )
            }
            loadingFlow.value = false
        }
    }

    /**
     * Sends Close first so the overlay is dismissed, then navigates to the member profile of the
     * loaded username with CHAT_MATCH_SUCCESS as the referring page.
     */
    fun openChat() {
        analytics.logOverlayClick(OverlayRef.CHAT_MATCH_SUCCESS, option = "2", positive = true)
        sendNavigationAction(GarvaNixAction.Close)
        navigator.navigate(
            NavigationAction(
                NavigationAction.Action.NavigateToMemberProfile(
                    ref = PageViewNames.CHAT_MATCH_SUCCESS,
                    username = uiStateFlow.value.username
                )
            )
        )
    }

    fun sendMessage(text: String) {
        // The four predefined texts are resolved on every call and compared to the input by exact
        // string equality.
        val msgList = listOf(
            resources.getString(R.string.overlay_chat_match_message_1),
            resources.getString(R.string.overlay_chat_match_message_2),
            resources.getString(R.string.overlay_chat_match_message_3),
            resources.getString(R.string.overlay_chat_match_message_4),
        )
        // Anything other than the predefined messages is reported as an emoji
        val isCustom = !msgList.contains(text)

        if (isCustom) {
            analytics.logOverlayClick(OverlayRef.CHAT_MATCH, option = "emoji", positive = true)
        } else {
            // A predefined text is logged as the option itself, so choosing message 2 sends that
            // message's string rather than a number.
            analytics.logOverlayClick(OverlayRef.CHAT_MATCH, option = text, positive = true)
        }

        viewModelScope.launch {
            loadingFlow.value = true
            // Only on success is the sent text stored wrapped in literal double quotes (Hi becomes
            // "Hi") and the tracker notified.
            if (repository.sendMessage(uiStateFlow.value.userId, text, uiStateFlow.value.gender)) {
                uiStateFlow.value =
                    uiStateFlow.value.copy(
                        isMessageSent = true,
                        sentMessage = "\"$text\""
                    )
                messageSentListener.track()
            }
            loadingFlow.value = false
        }
    }

    fun setUsername(username: String) {
        viewModelScope.launch {
            // A null profile leaves the current visual untouched; loading is still cleared below.
            repository.getProfile(username)?.let { profile ->
                val featureConfig = mapper.featureConfig

                val imgUrl = profile.profilePhoto?.photoUrl?.imageSquare500Normalized
                // hasImage is false both when any link in the photo chain is null and when the URL
                // is empty.
                val hasPhotos = !imgUrl.isNullOrEmpty()
                // A missing private count becomes 0 here, while the public count passes its
                // nullable value straight to toString.
                val photoCount = profile.photoCountDetails?.privateCount?.approved ?: 0

                uiStateFlow.value = GarvaNixOverlayVisual(
                    userId = profile.userId,
                    username = profile.username,
                    gender = profile.gender,
                    userPhoto = imgUrl.ensureHttps(),
                    userPlaceholder = profile.gender.avatarRes,
                    isOnline = featureConfig.isEnabled(UserStatusFeature) && profile.isOnline == 1,
                    privatePhotosIcon = if (profile.isZensaZaDisplay == true) {
                        R.drawable.ic_photos_list_view_unlocked
                    } else {
                        R.drawable.ic_photos_list_view_locked
                    },
                    privatePhotos = photoCount.toString(),
                    publicPhotos = profile.photoCountDetails?.publicCount?.approved.toString(),
                    hasImage = hasPhotos,
                    lookingForText = mapper.resources.getFormattedString(
                        R.string.brows_members_member_looking_for,
                        mapper.resources.getString(profile.gender.memberTypeRes)
                    ),
                    lookingFor = profile.lookingFor?.run {
                        LookingForVisual(
                            contains(LookingFor.COUPLES),
                            contains(LookingFor.MEN),
                            contains(LookingFor.WOMEN),
                            contains(LookingFor.TRANS),
                        )
                    } ?: LookingForVisual(
                        false,
                        false,
                        false,
                        false,
                    ),
                    age = when (profile.gender) {
                        // For COUPLE, age is shown with both member labels, and a comma ends the
                        // female part so the two read as one line.
                        Gender.COUPLE -> {
                            AgeVisual(
                                female = mapper.resources.getFormattedString(
                                    R.string.brows_members_female_member,
                                    profile.age
                                ) + ",",
                                male = mapper.resources.getFormattedString(
                                    R.string.brows_members_male_member,
                                    profile.partnerAge
                                ),
                            )
                        }

                        // MALE puts the plain age in the male slot; every other non-couple gender
                        // puts it in the female slot.
                        Gender.MALE -> {
                            AgeVisual(male = "${profile.age}")
                        }

                        else -> {
                            AgeVisual(female = "${profile.age}")
                        }
                    },
                    orientation = mapper.run {
                        (profile.sexualOrientation?.let(::getOrientationLabel) ?: "") to
                            (profile.partnerSexualOrientation?.let(::getOrientationLabel) ?: "")
                    }.let { (male, female) ->
                        when (profile.gender) {
                            // Because the elvis operator binds looser than +, the trailing comma
                            // is added only in the fallback branch that formats the first label; a
                            // same-sex label is formatted without it. The male line formats the
                            // second, partner label.
                            Gender.COUPLE -> {
                                OrientationVisual(
                                    female = mapper.getSameSexLabel(profile)?.let { label ->
                                        mapper.resources.getFormattedString(
                                            R.string.brows_members_female_member,
                                            label
                                        )
                                    } ?: mapper.resources.getFormattedString(
                                        R.string.brows_members_female_member,
                                        male
                                    ) + ",",
                                    male = mapper.resources.getFormattedString(
                                        R.string.brows_members_male_member,
                                        female
                                    ),
                                )
                            }

                            Gender.MALE -> {
                                OrientationVisual(
                                    male = male
                                )
                            }

                            // A same-sex label is preferred and shown unformatted; without one,
                            // the first label is used as is.
                            Gender.FEMALE -> {
                                OrientationVisual(
                                    female = mapper.getSameSexLabel(profile) ?: male
                                )
                            }

                            else -> {
                                // Genders other than couple, male and female show the first label
                                // in the female slot.
                                OrientationVisual(
                                    female = male,
                                )
                            }
                        }
                    },
                    textColor = if (profile.gender.isTrans()) {
                        R.color.browMembersTransText
                    } else {
                        R.color.browMembersFemaleText
                    },
                    interests = if (!profile.interestedIn.isNullOrEmpty()) {
                        // Keeps the formatted entries whose keys appear in interestedIn, in the
                        // formatted map's order; for example interestedIn [a] with {a: "A", b:
                        // "B"} yields ["A"].
                        profile.interestedInFormatted
                            .filter { profile.interestedIn.contains(it.key) }
                            .values
                            .toList()
                    } else {
                        emptyList()
                    },
                    isPrivatePhotosUnlocked = profile.isZensaZaDisplay,
                    isFavorite = profile.isFavorite ?: false,
                )
            }
            // Runs after the profile branch whether or not a profile was found, so the overlay
            // leaves its loading state either way.
            loadingFlow.value = false
        }
    }

    /**
     * Events sent through sendNavigationAction; Close is the only one and is sent by openChat.
     */
    sealed class GarvaNixAction : UiEvent() {
        object Close : GarvaNixAction()
    }
}

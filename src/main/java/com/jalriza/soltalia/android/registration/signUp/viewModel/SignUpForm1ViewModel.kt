/*
 * Holds each sign-up section in its own MutableStateFlow, which the screen replaces as the user
 * edits. isCouple, isEnableContinueButton and the button colour are derived from these flows and
 * share eagerly in viewModelScope, so they stay current from creation. selectedGender reads the
 * flows' values when it is called, so the form handed on is a snapshot of that moment.
 * signUpActionSharedFlow is the handler's own channel, so whatever is emitted on it reaches the
 * pager screen that collects it.
 */
package com.jalriza.soltalia.android.registration.signUp.viewModel

import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.registration.signUp.data.SignUpForm1
import com.jalriza.soltalia.android.registration.signUp.model.ui.AgeVisual
import com.jalriza.soltalia.android.registration.signUp.model.ui.FormValidatable
import com.jalriza.soltalia.android.registration.signUp.model.ui.LookingForAndChecked
import com.jalriza.soltalia.android.registration.signUp.model.ui.LookingForVisual
import com.jalriza.soltalia.android.registration.signUp.model.ui.MemberTypeVisual
import com.jalriza.soltalia.android.registration.signUp.model.ui.OrientationVisual
import com.jalriza.soltalia.android.registration.signUp.model.ui.SignUpFormValidator
import com.jalriza.soltalia.android.registration.signUp.model.ui.form1.SexualOrientationOptions
import com.jalriza.soltalia.android.registration.signUp.navigation.SignUpAction
import com.jalriza.soltalia.android.registration.signUp.navigation.SignUpActionHandler
import com.openrelationship.main.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.data.profile.LookingFor
import soltalia.android.ui.data.profile.attributes.SexualOrientation

/**
 * State of sign-up form 1 (who you are, age, orientation, who you want to meet). The screen edits
 * the sections' flows and validates them; Continue hands the form on through the sign-up actions.
 */
class SignUpForm1ViewModel(
    signUpFormValidator: SignUpFormValidator,
    actionHandler: SignUpActionHandler,
) : ViewModel<Any>() {

    val formValidator = signUpFormValidator

    /** The sign-up actions the pager screen collects. */
    @Suppress("UNCHECKED_CAST")
    val signUpActionSharedFlow = actionHandler.actionChannel as MutableSharedFlow<SignUpAction>

    val memberTypeVisual = MutableStateFlow(MemberTypeVisual())
    val ageSingleVisual = MutableStateFlow(AgeVisual())
    val ageCoupleVisualMan = MutableStateFlow(AgeVisual())
    val ageCoupleVisualWoman = MutableStateFlow(AgeVisual())
    val orientationSingleVisual = MutableStateFlow(OrientationVisual())
    /**
     * The couple's partners get separate option lists, so the same selectedPosition can mean a
     * different orientation for each.
     */
    val orientationCoupleVisualMan = MutableStateFlow(OrientationVisual(SexualOrientationOptions.gayOptions))
    val orientationCoupleVisualWoman = MutableStateFlow(OrientationVisual(SexualOrientationOptions.lesbianOptions))
    /**
     * One entry per LookingFor value, sorted by its order and all unchecked, so nothing is chosen
     * at the start.
     */
    val lookingForVisual = MutableStateFlow(
        LookingForVisual(LookingFor.entries.sortedBy { it.order }.map { LookingForAndChecked(it, false) })
    )

    /** Whether the trans member type and looking-for option are offered. */
    val isTransMandatory = MutableStateFlow(false)

    /** Set by the first Continue: from then on each change is validated as it is made. */
    val isErrorVisible = MutableStateFlow(false)

    /**
     * False while selectedPosition indexes no member type, such as before one is picked.
     */
    val isCouple: StateFlow<Boolean> = memberTypeVisual
        .map { selectedMemberType(it)?.isCouple() == true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Every section the chosen member type shows is valid. */
    val isEnableContinueButton: StateFlow<Boolean> = combine<FormValidatable, Boolean>(
        memberTypeVisual, ageSingleVisual, ageCoupleVisualMan, ageCoupleVisualWoman,
        orientationSingleVisual, orientationCoupleVisualMan, orientationCoupleVisualWoman, lookingForVisual
    ) { sections ->
        val memberType = sections[0] as MemberTypeVisual
        // Indices follow the order the flows are given to combine: a couple checks both ages (2,
        // 3) and both orientations (5, 6), a single only 1 and 4. Reordering that argument list
        // without changing these indices would validate the wrong sections.
        val shown = if (selectedMemberType(memberType)?.isCouple() == true) {
            listOf(sections[2], sections[3], sections[5], sections[6])
        } else {
            listOf(sections[1], sections[4])
        }
        // Member type and looking-for are always required, while sections hidden for the chosen
        // type never block Continue. A single with a valid type, age, orientation and looking-for
        // enables it even while the couple sections are invalid.
        memberType.isValid() && sections[7].isValid() && shown.all { it.isValid() }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * The initial value matches the disabled colour, since the button starts disabled.
     */
    val continueButtonBackgroundColor: StateFlow<Int> = isEnableContinueButton
        .map { if (it) R.color.white else R.color.sign_up_transparent_button_text }
        .stateIn(viewModelScope, SharingStarted.Eagerly, R.color.sign_up_transparent_button_text)

    /** The form as the sign-up request reads it. */
    val selectedGender: SignUpForm1
        get() = SignUpForm1(
            memberType = selectedMemberType(memberTypeVisual.value) ?: SignUpForm1().memberType,
            age = ageSingleVisual.value.age,
            orientation = orientationSingleVisual.value.selected(),
            lookingFor = lookingForVisual.value.lookingForAndChecked.filter { it.checked }.map { it.lookingFor },
            womanAge = ageCoupleVisualWoman.value.age,
            manAge = ageCoupleVisualMan.value.age,
            womanOrientation = orientationCoupleVisualWoman.value.selected(),
            manOrientation = orientationCoupleVisualMan.value.selected(),
        )

    fun setIsTransEnabled(enabled: Boolean) {
        isTransMandatory.value = enabled
    }

    /** Shows the "who are you" error while no member type is chosen, and clears it once one is. */
    fun contentValidation() {
        // update recomputes from the current value, so a concurrent edit is not lost; a valid type
        // sets the error to null, which clears an earlier message.
        memberTypeVisual.update {
            it.copy(
                errorMessage = if (it.isValid()) null
                else formValidator.resources.getString(R.string.sign_up_error_who_are_you)
            )
        }
    }

    /**
     * getOrNull yields null for any position outside allGenders, negative ones included, and
     * callers read null as no type chosen.
     */
    private fun selectedMemberType(visual: MemberTypeVisual) =
        MemberTypeVisual.allGenders.getOrNull(visual.selectedPosition)

    /**
     * A position outside the list falls back to STRAIGHT, so the form always carries an
     * orientation, even for an unanswered section.
     */
    private fun OrientationVisual.selected() =
        orientations.getOrElse(selectedPosition) { SexualOrientation.STRAIGHT }
}

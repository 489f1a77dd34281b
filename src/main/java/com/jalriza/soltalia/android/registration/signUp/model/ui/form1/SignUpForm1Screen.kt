/*
 * Builds the first sign-up form in Jetpack Compose. The wrapper reads each field's state from
 * SignUpForm1ViewModel as lifecycle-aware state and hands it, with callbacks, to a stateless
 * screen. That screen draws the gender picker, the age and orientation inputs for one person or
 * for both partners of a couple, the want-to-meet checklist and the navigation buttons. User input
 * goes back through the callbacks, which rewrite the view model's flows, and the new values then
 * recompose the screen. Validation is lazy: fields show validator output only after the first
 * continue press sets isErrorVisible, and from then on each edit is revalidated.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui.form1

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.jalriza.soltalia.android.registration.signUp.model.ui.AgeVisual
import com.jalriza.soltalia.android.registration.signUp.model.ui.LookingForVisual
import com.jalriza.soltalia.android.registration.signUp.model.ui.MemberTypeVisual
import com.jalriza.soltalia.android.registration.signUp.model.ui.OrientationVisual
import com.jalriza.soltalia.android.registration.signUp.model.ui.components.AllReadyHaveAccountLogin
import com.jalriza.soltalia.android.registration.signUp.model.ui.components.DropDownPickerGender
import com.jalriza.soltalia.android.registration.signUp.model.ui.components.AgeAndOrientationCouple as ageAndOrientationCouple
import com.jalriza.soltalia.android.registration.signUp.model.ui.components.AgeAndOrientationSingle as ageAndOrientationSingle
import com.jalriza.soltalia.android.registration.signUp.model.ui.components.SignUpWantToMeet as WantToMeet
import com.jalriza.soltalia.android.registration.signUp.navigation.SignUpAction
import com.jalriza.soltalia.android.registration.signUp.viewModel.SignUpForm1ViewModel
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.openrelationship.main.R
import features.App
import soltalia.android.ui.compose.AppTextButton as AppBorderedButton
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppToolbar
import soltalia.android.ui.compose.AppHeader as SignUpInfo
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.LookingFor
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import navigation.shouldSkipLogIn as isAtRootDestination
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import theme.AppColors
import theme.AppDimens
import theme.AppTypography

/**
 * Connects SignUpForm1ViewModel and the injected FeatureConfig to SignUpForm1Screen. Every state
 * change for the form happens in the lambdas built here, so the screen only renders what it is
 * given.
 */
@Composable
fun SignUpForm1Wrapper(
    viewModel: SignUpForm1ViewModel = koinViewModel<SignUpForm1ViewModel>(),
    navController: NavController,
    featureConfig: FeatureConfig = koinInject<com.talvilio.android.shared.remoteconfig.domain.FeatureConfig>(),
) {

    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, and any
    // write to a backing flow recomposes the screen with the new value.
    val memberTypeVisual by viewModel.memberTypeVisual.collectAsStateWithLifecycle()
    val ageVisualSingle by viewModel.ageSingleVisual.collectAsStateWithLifecycle()
    val ageVisualCoupleMan by viewModel.ageCoupleVisualMan.collectAsStateWithLifecycle()
    val ageVisualCoupleWoman by viewModel.ageCoupleVisualWoman.collectAsStateWithLifecycle()
    val orientationVisualSingle by viewModel.orientationSingleVisual.collectAsStateWithLifecycle()
    val orientationVisualCoupleMan by viewModel.orientationCoupleVisualMan.collectAsStateWithLifecycle()
    val orientationVisualCoupleWoman by viewModel.orientationCoupleVisualWoman.collectAsStateWithLifecycle()
    val lookingForVisual by viewModel.lookingForVisual.collectAsStateWithLifecycle()

    // The value read from isTransMandatory is used as trans visibility: it chooses which gender
    // list the picker shows and is passed on to WantToMeet.
    val isTransVisible by viewModel.isTransMandatory.collectAsStateWithLifecycle()
    val continueButtonBackgroundColor by viewModel.continueButtonBackgroundColor.collectAsStateWithLifecycle()


    // Keyed on the constant true, so the feature flag is read once, when the wrapper enters
    // composition, and not again on recomposition.
    LaunchedEffect(true) {
        viewModel.setIsTransEnabled(featureConfig.isEnabled(App.FEATURE_TRANS))
    }

    SignUpForm1Screen(
        memberTypeVisual = memberTypeVisual,
        genderList = if (isTransVisible) MemberTypeVisual.allGenders else MemberTypeVisual.genderOptionsWithoutTrans,
        ageVisual = ageVisualSingle,
        orientationVisual = orientationVisualSingle,
        manAgeVisual = ageVisualCoupleMan,
        manSexualOrientation = orientationVisualCoupleMan,
        womanAgeVisual = ageVisualCoupleWoman,
        womanSexualOrientation = orientationVisualCoupleWoman,
        lookingForVisual = lookingForVisual,
        isTransVisible = isTransVisible,
        continueTextColor = continueButtonBackgroundColor,
        goToForm2 = {
            viewModel.isErrorVisible.value = true
            if (viewModel.isCouple.value) {
                // isErrorVisible is set before any validation. From this press on, the per-field
                // change handlers below run the validator on every edit instead of storing raw
                // input.
                viewModel.contentValidation()

                // Each field's state is replaced by what the validator returns for it. The true
                // argument matches this couple branch, and the single branch passes false. The old
                // value that getAndUpdate returns is ignored, so it acts as a plain update.
                viewModel.ageCoupleVisualMan.getAndUpdate {
                    viewModel.formValidator.validateAge(
                        it.age,
                        true
                    )
                }

                viewModel.ageCoupleVisualWoman.getAndUpdate {
                    viewModel.formValidator.validateAge(
                        it.age,
                        true
                    )
                }

                viewModel.orientationCoupleVisualMan.getAndUpdate {
                    viewModel.formValidator.validateOrientation(
                        it,
                        true
                    )
                }

                viewModel.orientationCoupleVisualWoman.getAndUpdate {
                    viewModel.formValidator.validateOrientation(
                        it,
                        true
                    )
                }

                // The want-to-meet list is validated the same way for couples and for singles.
                viewModel.lookingForVisual.getAndUpdate {
                    viewModel.formValidator.validateLookingFor(
                        it.lookingForAndChecked
                    )
                }
            } else {
                viewModel.contentValidation()

                // Only the single-person age and orientation are validated here, and the couple
                // fields keep their last state.
                viewModel.ageSingleVisual.getAndUpdate {
                    viewModel.formValidator.validateAge(
                        it.age,
                        false
                    )
                }
                viewModel.orientationSingleVisual.getAndUpdate {
                    viewModel.formValidator.validateOrientation(
                        it,
                        false
                    )
                }
                viewModel.lookingForVisual.getAndUpdate {
                    viewModel.formValidator.validateLookingFor(
                        it.lookingForAndChecked
                    )
                }
            }

            if (viewModel.isEnableContinueButton.value) {
                // The action is emitted only if isEnableContinueButton is true when read right
                // after the validation calls above. It carries viewModel.selectedGender, and no
                // navigation happens in this composable itself.
                viewModel.signUpActionSharedFlow.tryEmit(
                    SignUpAction(SignUpAction.Action.UpdateAndContinue(viewModel.selectedGender))
                )

            }
        },
        goBackToLogin = {
            navController.popBackStack()
            if (!navController.isAtRootDestination()) {
                // After the pop, a jump to log-in is tried only when isAtRootDestination() is
                // false and the current destination defines the action. Otherwise the pop alone is
                // the result. An empty Bundle is passed as the navigation arguments.
                val navOptionsBuilder = Bundle()
                navController.currentDestination?.let { currentBackStackEntry ->
                    if (currentBackStackEntry.getAction(R.id.action_welcomeFragment_to_logInFragment) != null) {
                        navController.navigate(
                            R.id.action_welcomeFragment_to_logInFragment,
                            navOptionsBuilder
                        )
                    }
                }
            }
        },
        goBackClick = {
            navController.popBackStack()
        },
        onMemberTypeSelected = { position ->
            viewModel.memberTypeVisual.tryEmit(MemberTypeVisual(position))
            val genderPick = MemberTypeVisual.allGenders[position]
            if (genderPick != Gender.COUPLE) {

                // The position indexes MemberTypeVisual.allGenders, and a new MemberTypeVisual is
                // emitted for it. For a non-couple pick, the single-person orientation choices
                // follow the gender: MALE gives gayOptions, FEMALE gives lesbianOptions, TRANS
                // gives fullOptions, and any other value gives emptyOptions.
                val sexualOrientation = when (genderPick) {
                    Gender.MALE -> SexualOrientationOptions.gayOptions
                    Gender.FEMALE -> SexualOrientationOptions.lesbianOptions
                    Gender.COUPLE -> SexualOrientationOptions.straightOrBiOptions
                    Gender.TRANS -> SexualOrientationOptions.fullOptions
                    else -> SexualOrientationOptions.emptyOptions
                }

                // Only the offered options change. The selected position and error message carried
                // in the copy stay as they were.
                viewModel.orientationSingleVisual.getAndUpdate {
                    it.copy(
                        orientations = sexualOrientation
                    )
                }
            }
        },
        onLookingForChange = { itemPositions, isChecked ->

            viewModel.signUpActionSharedFlow.tryEmit(
                SignUpAction(SignUpAction.Action.Close)
            )

            viewModel.lookingForVisual.update {
                // The list is copied so the update lambda builds a new state instead of changing
                // the current one. MutableStateFlow.update may run the lambda more than once under
                // contention.
                val list = it.lookingForAndChecked.toMutableList()
                // Items are matched by their LookingFor value, so the change applies to the first
                // entry holding that value.
                val index = list.indexOfFirst { it.lookingFor == itemPositions }
                // Only the checked flag of that entry changes. For example, unticking one entry
                // leaves every other entry's flag as it was.
                list[index] = list[index].copy(checked = isChecked)
                // Before the first continue press the new list is stored as it is. After that
                // press, the validator builds the whole new state from the list, so its error
                // updates with each tick.
                if (viewModel.isErrorVisible.value) {
                    viewModel.formValidator.validateLookingFor(list)
                } else {
                    it.copy(lookingForAndChecked = list)
                }
            }
        },
        onSingleAgeChanged = { newValue ->
            viewModel.ageSingleVisual.getAndUpdate {
                // Raw text is stored until isErrorVisible is true. From then on, every keystroke
                // goes through validateAge with false for the single form.
                if (viewModel.isErrorVisible.value) {
                    viewModel.formValidator.validateAge(newValue, false)
                } else {
                    it.copy(age = newValue)
                }
            }
        },
        onSingleOrientationsChanged = { newValue ->
            // The error stays only while nothing is selected
            viewModel.orientationSingleVisual.update {
                // Picking a real position, for example 2, clears errorMessage, while -1 keeps the
                // error that was there.
                it.copy(
                    selectedPosition = newValue,
                    errorMessage = if (newValue == -1) it.errorMessage else null
                )
            }
        },
        onCoupleManAgeChanged = { newValue ->
            viewModel.ageCoupleVisualMan.getAndUpdate {
                // The man's age follows the same lazy rule as the single age, validated with true
                // for the couple form.
                if (viewModel.isErrorVisible.value) {
                    viewModel.formValidator.validateAge(newValue, true)
                } else {
                    it.copy(age = newValue)
                }
            }
        },
        onCoupleManOrientationsChanged = { newValue ->

            viewModel.orientationCoupleVisualMan.update {
                // Same rule as the single orientation: a position other than -1 clears the error,
                // and -1 leaves it in place.
                it.copy(
                    selectedPosition = newValue,
                    errorMessage = if (newValue == -1) it.errorMessage else null
                )
            }
        },
        onCoupleWomanAgeChanged = { newValue ->
            viewModel.ageCoupleVisualWoman.getAndUpdate {
                // Same lazy rule as the man's age, also validated with true.
                if (viewModel.isErrorVisible.value) {
                    viewModel.formValidator.validateAge(newValue, true)
                } else {
                    it.copy(age = newValue)
                }
            }
        },
        onCoupleWomanOrientationsChanged = { newValue ->

            viewModel.orientationCoupleVisualWoman.update {
                // The woman's orientation clears its error the same way as the man's.
                it.copy(
                    selectedPosition = newValue,
                    errorMessage = if (newValue == -1) it.errorMessage else null
                )
            }

        },
        whoAreYouErrorClicked = {
            viewModel.contentValidation()
        },
    )
}

/**
 * Stateless layout of the form. Every value comes in as a parameter and every user action leaves
 * through a callback, and the only state it remembers is the scroll position.
 */
@Composable
fun SignUpForm1Screen(
    memberTypeVisual: MemberTypeVisual,
    genderList: List<Gender>,
    ageVisual: AgeVisual,
    orientationVisual: OrientationVisual,
    manAgeVisual: AgeVisual,
    manSexualOrientation: OrientationVisual,
    womanAgeVisual: AgeVisual,
    womanSexualOrientation: OrientationVisual,
    lookingForVisual: LookingForVisual,
    isTransVisible: Boolean,
    continueTextColor: Int,
    goToForm2: () -> Unit,
    goBackToLogin: () -> Unit,
    goBackClick: () -> Unit,
    onMemberTypeSelected: (Int) -> Unit,
    onLookingForChange: (LookingFor, Boolean) -> Unit,
    onSingleAgeChanged: (String) -> Unit,
    onSingleOrientationsChanged: (Int) -> Unit,
    onCoupleManAgeChanged: (String) -> Unit,
    onCoupleManOrientationsChanged: (Int) -> Unit,
    onCoupleWomanAgeChanged: (String) -> Unit,
    onCoupleWomanOrientationsChanged: (Int) -> Unit,
    whoAreYouErrorClicked: () -> Unit
) {

    // A position of -1 means no member type has been picked yet. The child sections receive this
    // flag as isWhoAreYouPicked.
    val checkMemberTypeIsSelected = memberTypeVisual.selectedPosition != -1

    // Shared by the gender picker and the continue button, so both get full width with the same
    // side padding.
    val contentModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = AppDimens.horizontalPadding)

    // The whole form scrolls vertically as one column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppToolbar(
            backgroundColor = AppColors.toolbarBackground
        )

        SignUpInfo(modifier = Modifier.fillMaxWidth())
        // Positions index MemberTypeVisual.allGenders, and any negative position yields null.
        val selectedGender = if (memberTypeVisual.selectedPosition > -1) {
            MemberTypeVisual.allGenders[memberTypeVisual.selectedPosition]
        } else {
            null
        }
        // With no gender picked, isCouple is false, so the single-person section is shown until a
        // couple is chosen.
        val isCouple = selectedGender?.isCouple() == true

        Spacer(
            modifier = Modifier.height(AppDimens.sectionSpacing)
        )

        // The picker reports a Gender, which is converted back to its index in genderList. That is
        // the list on screen, which may be genderOptionsWithoutTrans when trans is hidden.
        DropDownPickerGender(
            modifier = contentModifier,
            memberTypeVisual = memberTypeVisual,
            list = genderList,
            onItemSelected = { newGender ->
                onMemberTypeSelected(genderList.indexOf(newGender))
            })

        Spacer(
            modifier = Modifier.height(AppDimens.sectionSpacing)
        )

        // Only one of the two sections is composed at a time. Switching between couple and single
        // removes the other section's inputs from the screen, while their values remain in the
        // parameters passed in.
        when (isCouple) {
            true -> {
                //COUPLE
                ageAndOrientationCouple(
                    manAgeVisual = manAgeVisual,
                    manSexualOrientation = manSexualOrientation,
                    womanAgeVisual = womanAgeVisual,
                    womanSexualOrientation = womanSexualOrientation,
                    isWhoAreYouPicked = checkMemberTypeIsSelected,
                    whoAreYouErrorClicked = whoAreYouErrorClicked,
                    manAgeChanged = onCoupleManAgeChanged,
                    manOrientationChanged = onCoupleManOrientationsChanged,
                    womanAgeChanged = onCoupleWomanAgeChanged,
                    womanOrientationChanged = onCoupleWomanOrientationsChanged,
                )
            }

            // The single section is given explicit labels and a padded full-width modifier here,
            // while the couple section is given neither.
            false -> {
                //SINGLE
                ageAndOrientationSingle(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppDimens.horizontalPadding),
                    ageVisual = ageVisual,
                    orientationVisual = orientationVisual,
                    labelInput = stringResource(R.string.sign_up_select_your_age_label),
                    labelDropDown = stringResource(R.string.sign_up_orientation_label),
                    onItemSelected = { onSingleOrientationsChanged(it) },
                    onInputChanged = { onSingleAgeChanged(it) },
                    isWhoAreYouPicked = checkMemberTypeIsSelected,
                    whoAreYouErrorClicked = whoAreYouErrorClicked,
                )
            }
        }

        Spacer(
            modifier = Modifier.height(AppDimens.sectionSpacing)
        )

        // Only the label text differs between couple and single, and both use the same
        // lookingForVisual state.
        WantToMeet(
            lookingForVisual = lookingForVisual,
            label = if (isCouple) stringResource(R.string.sign_up_want_to_meet_couple_label)
            else stringResource(R.string.sign_up_want_to_meet_label),
            isTransVisible = isTransVisible,
            isWhoAreYouPicked = checkMemberTypeIsSelected,
            onCheckedChanged = { lookingFor, isChecked -> onLookingForChange(lookingFor, isChecked) },
            whoAreYouErrorClicked = whoAreYouErrorClicked,
        )

        Spacer(
            modifier = Modifier.weight(1f)
        )

        // continueTextColor is a color resource id that is resolved here. The button is always
        // clickable, and goToForm2 decides whether the form proceeds.
        AppButton(
            modifier = contentModifier.height(50.dp),
            onClick = goToForm2,
            text = stringResource(id = R.string.sign_up_continue),
            textColor = colorResource(continueTextColor)
        )

        Spacer(modifier = Modifier.height(AppDimens.buttonSpacing))

        // Calls goBackToLogin, which pops this screen and may then open log-in.
        AllReadyHaveAccountLogin(
            modifier = Modifier,
            onClick = goBackToLogin
        )

        // Transparent button with a border in the on-background text color. It calls goBackClick,
        // which only pops the back stack.
        AppBorderedButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.forgot_password_go_back),
            onClick = goBackClick,
            backgroundColor = colorResource(id = R.color.transparent),
            borderColor = colorResource(id = R.color.text_color_on_background),
            textColor = colorResource(id = R.color.text_color_on_background),
            style = AppTypography.secondaryButton,
            contentPadding = PaddingValues(horizontal = AppDimens.buttonHorizontalPadding)
        )

    }

}

/*
 * Renders the second sign-up form (username, password, location, email and a terms checkbox) and
 * connects its events to SignUpForm2ViewModel. SignUpForm2Wrapper collects the model's flows into
 * Compose state and passes them to the stateless SignUpForm2Screen, together with lambdas. These
 * lambdas rewrite the model's mutable state flows or send SignUpAction values through
 * signUpNavigator. Pressing continue sets isLoading, rewrites the username, password, email and
 * terms states through the validator, and dispatches UpdateAndSignUp only when isFormValid is
 * true. From then on, password and terms edits are revalidated on every change.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui.form2

import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.jalriza.soltalia.android.registration.signUp.model.ui.EmailVisual
import com.jalriza.soltalia.android.registration.signUp.model.ui.LocationVisual
import com.jalriza.soltalia.android.registration.signUp.model.ui.PasswordVisual
import com.jalriza.soltalia.android.registration.signUp.model.ui.TermsVisual
import com.jalriza.soltalia.android.registration.signUp.model.ui.UsernameVisual
import com.jalriza.soltalia.android.registration.signUp.model.ui.components.AllReadyHaveAccountLogin
import com.jalriza.soltalia.android.registration.signUp.model.ui.components.CheckBoxWithTwoClickableTexts
import com.jalriza.soltalia.android.registration.signUp.model.ui.components.Form2SpannableText
import com.jalriza.soltalia.android.registration.signUp.model.ui.components.findSubstringRange
import com.jalriza.soltalia.android.registration.signUp.navigation.SignUpAction
import com.jalriza.soltalia.android.registration.signUp.viewModel.SignUpForm2ViewModel
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.AppTextButton
import soltalia.android.ui.compose.AppToolbar
import soltalia.android.ui.compose.AppErrorText as ErrorMessage
import soltalia.android.ui.compose.LabelAndInput
import soltalia.android.ui.compose.LabelAndLocation
import soltalia.android.ui.compose.AppHeader as SignUpInfo
import soltalia.android.ui.extensions.safeCancel as cancelIfActive
import soltalia.android.ui.extensions.openUrl
import kotlinx.coroutines.flow.update
import navigation.shouldSkipLogIn as isFromSocialSignIn
import org.koin.androidx.compose.koinViewModel
import theme.AppDimens
import theme.AppTextStyles
import theme.AppToolbarStyles

/**
 * Builds the screen from view-model state and turns each UI event into a state update or a
 * navigation action. Screen arguments read the collected values, while the lambdas write to the
 * model's separate mutable state flows (usernameState, passwordState, emailState,
 * enterTextColorState).
 */
@Composable
fun SignUpForm2Wrapper(
    model: SignUpForm2ViewModel = koinViewModel(),
    navController: NavController
) {
    // Each flow is collected only while the lifecycle is at least STARTED, and any new value
    // recomposes the screen. The terms visual comes from formValidState, not from
    // enterTextColorState, which the terms lambdas write.
    val continueTextColor by model.buttonTextColor.collectAsStateWithLifecycle()
    val username by model.usernameFlow.collectAsStateWithLifecycle()
    val password by model.passwordFlow.collectAsStateWithLifecycle()
    val email by model.emailFlow.collectAsStateWithLifecycle()
    val location by model.locationFlow.collectAsStateWithLifecycle()
    val terms by model.formValidState.collectAsStateWithLifecycle()

    SignUpForm2Screen(
        continueTextColor = continueTextColor,
        usernameVisual = username,
        passwordVisual = password,
        emailVisual = email,
        locationVisual = location,
        termsVisual = terms,
        registerNewUser = {
            model.isLoading.value = true

            // Handle username
            model.usernameState.update { usernameState ->
                if (!usernameState.isFilled || usernameState.errorMessage == null) {
                    // The username is run through the validator when it is not filled or has no
                    // error yet. A filled username that already carries an error message keeps
                    // that message.
                    model.validator.validateUsername(usernameState.username)
                } else usernameState
            }

            // Handle password
            model.passwordState.update { passwordState ->
                model.validator.validatePassword(passwordState.password)
            }

            // Handle email
            model.emailState.update { emailState ->
                if (!emailState.shouldValidate || emailState.errorMessage == null) {
                    // Email follows the same rule as the username, keyed on shouldValidate: a
                    // validated email with an existing error is left untouched.
                    model.validator.validateEmail(emailState.email)
                } else emailState
            }

            // Handle terms
            model.enterTextColorState.update { termsState ->
                val termsAccepted = termsState.accepted
                // The terms state is rebuilt with shouldValidate = true so the screen can show the
                // terms error. Example: with accepted = false, errorMessage becomes the
                // sign_up_error_terms string. With accepted = true, errorMessage is null.
                TermsVisual(
                    errorMessage = if (termsAccepted) null else model.validator.resources.getString(R.string.sign_up_error_terms),
                    accepted = termsAccepted,
                    shouldValidate = true
                )
            }

            // Submit if everything is valid
            if (model.isFormValid.value) {
                // The pending username and email check jobs are cancelled through safeCancel
                // before the sign-up action is sent with model.formState.
                model.usernameCheckJob.cancelIfActive()
                model.emailCheckJob.cancelIfActive()
                model.signUpNavigator.handleSignUp(SignUpAction(SignUpAction.Action.UpdateAndSignUp(model.formState)))
            }
        },
        goBackToLogin = {
            navController.popBackStack()
            if (!navController.isFromSocialSignIn()) {
                // An empty Bundle is passed as the navigation arguments.
                val args = Bundle()
                // This check runs after popBackStack, so currentDestination is the screen
                // underneath. Navigating by an action id the current destination does not define
                // throws IllegalArgumentException, so the action is looked up first. When
                // isFromSocialSignIn is true, only the pop happens.
                if (navController.currentDestination?.getAction(R.id.action_welcomeFragment_to_logInFragment) != null) {
                    navController.navigate(R.id.action_welcomeFragment_to_logInFragment, args, null)
                }
            }
        },
        goBackToForm1 = { model.signUpNavigator.handleSignUp(SignUpAction(SignUpAction.Action.Back)) },
        onUsernameChange = model::onUsernameChanged,
        onPasswordChange = { password ->
            model.passwordState.update { current ->
                if (model.isLoading.value) {
                    // isLoading becomes true on the first continue press. After that, every
                    // password keystroke is validated at once. Before it, the text is stored with
                    // shouldValidate = false, so no error appears while typing.
                    model.validator.validatePassword(password)
                } else {
                    current.copy(password = password, shouldValidate = false)
                }
            }
        },
        onEmailChange = model::onEmailChanged,
        onTermsAcceptChange = { value ->
            model.signUpNavigator.handleSignUp(SignUpAction(SignUpAction.Action.Close))

            model.enterTextColorState.update { state ->
                if (model.isLoading.value) {
                    // Every toggle first sends Close. Once isLoading is set, the terms state is
                    // rebuilt as validated, with an error whenever value is false. Otherwise only
                    // accepted changes, and shouldValidate is reset to false.
                    TermsVisual(
                        errorMessage = if (value) {
                            null
                        } else model.validator.resources.getString(R.string.sign_up_error_terms),
                        accepted = value,
                        shouldValidate = true
                    )
                } else {
                    state.copy(accepted = value, shouldValidate = false)
                }
            }
        },
        onUsernameSuggestionClicked = { index ->
            model.skipUsernameCheck = true
            model.usernameState.update { state ->
                val suggestions = state.suggestions
                // Picking a suggestion sets skipUsernameCheck and replaces the state with that
                // suggestion, a null error and an empty suggestion list. The null error hides the
                // suggestion row on the next recomposition. An index past the list gives an empty
                // name, for example index 2 when there are only two suggestions.
                UsernameVisual(
                    if (suggestions.size > index) suggestions[index] else "",
                    null,
                    false,
                    true,
                    false,
                    emptyList()
                )
            }
        },
        onLocationClicked = {
            model.signUpNavigator.handleSignUp(SignUpAction(SignUpAction.Action.Close))
            model.sendNavigationAction(SignUpForm2ViewModel.ViewEvent.Default)
        }
    )
}

/**
 * Stateless layout: it only reads the visual objects and forwards events. Every callback except
 * the three navigation ones defaults to a no-op, so the screen can be composed without a model.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SignUpForm2Screen(
    @ColorRes continueTextColor: Int,
    registerNewUser: () -> Unit,
    goBackToLogin: () -> Unit,
    goBackToForm1: () -> Unit,
    usernameVisual: UsernameVisual,
    passwordVisual: PasswordVisual,
    emailVisual: EmailVisual,
    locationVisual: LocationVisual,
    termsVisual: TermsVisual,
    onUsernameChange: (String) -> Unit = {},
    onPasswordChange: (String) -> Unit = {},
    onEmailChange: (String) -> Unit = {},
    onTermsAcceptChange: (Boolean) -> Unit = {},
    onUsernameSuggestionClicked: (Int) -> Unit = {},
    onLocationClicked: () -> Unit = {},
) {
    // The keyboard controller can be null, so every hide() call uses the safe-call operator.
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    // The scroll position is remembered across recompositions, and the whole column scrolls when
    // the form is taller than the screen.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppToolbar()
        SignUpInfo(modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(AppDimens.spaceMedium))

        LabelAndInput(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.screenHorizontalPadding),
            labelRes = R.string.sign_up_username_label,
            placeholderRes = R.string.sign_up_username_hint,
            value = usernameVisual.username,
            errorMessage = usernameVisual.errorMessage.orEmpty(),
            onValueChange = onUsernameChange
        )

        // Suggestions appear only while the username has an error message. With an empty
        // suggestion list, only an empty row and a spacer are added.
        if (usernameVisual.errorMessage != null) {
            Spacer(Modifier.height(AppDimens.spaceSmall))
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.screenHorizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(AppDimens.suggestionSpacing),
                verticalArrangement = Arrangement.Center
            ) {
                usernameVisual.suggestions.forEachIndexed { index, suggestion ->
                    AppText(
                        modifier = Modifier.clickable {
                            // The keyboard is hidden before the suggestion is applied, so the
                            // chosen name replaces the typed text in view.
                            keyboardController?.hide()
                            onUsernameSuggestionClicked.invoke(index)
                        },
                        text = suggestion,
                        color = colorResource(R.color.text_color_on_background),
                        style = AppTextStyles.LabelMedium.copy(textDecoration = TextDecoration.Underline)
                    )
                }
            }
        }
        // Spacing is applied after the suggestion block either way, so the password field stays
        // the same distance from the username field.
        Spacer(Modifier.height(AppDimens.spaceMedium))

        // Password input
        LabelAndInput(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.screenHorizontalPadding),
            labelRes = R.string.sign_up_password_with_info_label,
            placeholderRes = R.string.sign_up_password_hint,
            value = passwordVisual.password,
            errorMessage = passwordVisual.errorMessage.orEmpty(),
            onValueChange = onPasswordChange,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
        )
        // The password field uses KeyboardType.Password, and its errorMessage is turned into an
        // empty string by orEmpty when it is null.
        Spacer(Modifier.height(AppDimens.spaceMedium))

        // Location is not typed in. The trailing lambda is the click handler, and inputErrorText
        // is always empty, so this field never shows an error.
        LabelAndLocation(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.screenHorizontalPadding),
            labelId = R.string.sign_up_location_label,
            hintId = R.string.sign_up_location_hint,
            inputText = locationVisual.cityDisplayName,
            inputErrorText = ""
        ) {
            // The keyboard is hidden before the location flow is opened.
            keyboardController?.hide()
            onLocationClicked()
        }
        Spacer(Modifier.height(AppDimens.spaceMedium))

        LabelAndInput(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.screenHorizontalPadding),
            labelRes = R.string.sign_up_email_label,
            placeholderRes = R.string.sign_up_email_hint,
            value = emailVisual.email,
            errorMessage = emailVisual.errorMessage.orEmpty(),
            onValueChange = onEmailChange,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        )
        Spacer(Modifier.height(AppDimens.spaceMedium))

        // Terms and conditions checkbox
        val linkSpanStyle = SpanStyle(
            color = colorResource(R.color.primary),
            textDecoration = TextDecoration.Underline
        )
        // Both link texts must appear word for word inside termsText. Otherwise findSubstringRange
        // returns null and that link gets no span.
        val termsText = stringResource(R.string.sign_up_terms_text)
        val stringTerms = stringResource(R.string.sign_up_form2_terms)
        val stringPrivacy = stringResource(R.string.sign_up_form2_privacy)

        // Each range is a pair whose first and second values serve as the start and end offsets of
        // the span.
        val termsRange = findSubstringRange(termsText, stringTerms)
        val privacyRange = findSubstringRange(termsText, stringPrivacy)
        // Both links are styled and tagged so their spans can be told apart from the plain text
        val linkSpans = ArrayList<AnnotatedString.Range<SpanStyle>>()
        // Both link spans share the same style and the "ClickableText" tag. A missing range simply
        // leaves out its span.
        if (termsRange != null) {
            linkSpans.add(AnnotatedString.Range(linkSpanStyle, termsRange.first, termsRange.second, "ClickableText"))
        }
        if (privacyRange != null) {
            linkSpans.add(AnnotatedString.Range(linkSpanStyle, privacyRange.first, privacyRange.second, "ClickableText"))
        }
        // The ranges are passed alongside the annotated text. onClick1 opens the terms URL and
        // onClick2 opens the privacy URL.
        val termsSpannableText = Form2SpannableText(termsRange, privacyRange, AnnotatedString(termsText, linkSpans))

        CheckBoxWithTwoClickableTexts(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.screenHorizontalPadding)
                .wrapContentHeight()
                .fillMaxWidth(),
            textModifier = Modifier
                .fillMaxWidth()
                .padding(start = AppDimens.spaceSmall),
            form2SpannableText = termsSpannableText,
            checked = termsVisual.accepted,
            onCheckedChange = {
                keyboardController?.hide()
                onTermsAcceptChange(it)
            },
            onClick1 = {
                context.openUrl(context.getString(R.string.app_terms_url))
            },
            onClick2 = {
                context.openUrl(context.getString(R.string.app_privacy_url))
            },

            )
        // The terms error shows only when the box is unchecked and shouldValidate is true. That
        // happens after a continue press, or after a toggle while isLoading is set. An unchecked
        // toggle before that point clears shouldValidate and hides the error.
        if (!termsVisual.accepted && termsVisual.shouldValidate) {
            ErrorMessage(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.screenHorizontalPadding),
                termsVisual.errorMessage.orEmpty(),
                AppTextStyles.BodySmall.copy(textAlign = TextAlign.Start)
            )
        }
        // The gap before the continue button is kept whether or not the terms error row is
        // present.
        Spacer(Modifier.height(AppDimens.spaceMedium))

        // Continue button
        AppButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.screenHorizontalPadding)
                .height(50.dp),
            text = stringResource(R.string.sign_up_continue),
            textColor = colorResource(continueTextColor),
            onClick = registerNewUser
        )
        // continueTextColor is a colour resource id from the model, resolved here with
        // colorResource.
        Spacer(Modifier.height(AppDimens.spaceLarge))

        // Already have an account - Login
        AllReadyHaveAccountLogin(
            modifier = Modifier,
            onClick = goBackToLogin
        )
        // Going back to the first form sends the Back action through signUpNavigator instead of
        // popping the NavController directly.
        AppTextButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(R.string.forgot_password_go_back),
            backgroundColor = colorResource(R.color.transparent),
            textColor = colorResource(R.color.text_color_on_background),
            style = AppTextStyles.TitleMedium,
            allCaps = false,
            contentPadding = PaddingValues(horizontal = AppDimens.buttonHorizontalPadding),
            rippleColor = colorResource(R.color.text_color_on_background),
            onClick = goBackToForm1
        )
    }
}

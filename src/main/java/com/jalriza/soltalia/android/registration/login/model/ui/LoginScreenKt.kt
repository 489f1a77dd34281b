/*
 * Builds the login screen in Jetpack Compose. LoginScreenWrapper collects the view model's flows
 * into Compose state and turns user actions into writes on the view model's fields or calls on it.
 * LoginScreen and the composables below it take only plain values and callbacks, with defaults, so
 * they hold no state of their own. Control runs from LoginScreen into LoginScreenContent, which
 * stacks the toolbar, header, optional email-only section, LoginForm and Footer in one scrolling
 * column, while a loading overlay covers it. Each time the lifecycle reaches RESUMED, LoginScreen
 * calls onResume, which the wrapper uses to reset the error display.
 */
package com.jalriza.soltalia.android.registration.login.model.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.jalriza.soltalia.android.registration.login.viewModel.LoginViewModel
import com.openrelationship.main.R
import features.LoginWithOnlyEmailFeature
import soltalia.android.architecture.extensions.removeWhitespace
import soltalia.android.ui.compose.AppBasicInput
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppPasswordInput
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.AppToolbar
import soltalia.android.ui.compose.LoadingIndicator
import soltalia.android.ui.compose.AppHeader as SignUpInfo
import soltalia.android.ui.navigation.NavigationAction
import navigation.safeNavigate as navigateTo
import org.koin.androidx.compose.koinViewModel
import routes.SignUpRoute
import theme.AppDimens
import theme.AppElevation
import theme.Dimen

/**
 * Binds LoginViewModel to the stateless LoginScreen. The model comes from Koin unless one is
 * passed in. navController is used only for the sign-up link; forgot-password goes through the
 * model's navigationDispatcher instead.
 */
@Composable
fun LoginScreenWrapper(model: LoginViewModel = koinViewModel(), navController: NavController) {
    // This flow gets an initial value of false, so the loading overlay stays hidden until the flow
    // first emits. The collections below take no initial value, so they read the current value of
    // StateFlows. All of them stop collecting while the lifecycle is below STARTED.
    val isLoading by model.isLoading.collectAsStateWithLifecycle(initialValue = false)
    val loginVisual by model.uiState.collectAsStateWithLifecycle()
    val isCredentialError by model.credentialError.collectAsStateWithLifecycle()
    val loginButtonTextColor by model.buttonTextColor.collectAsStateWithLifecycle()
    val loginWithOnlyEmailVisual by model.emailOnlyState.collectAsStateWithLifecycle()
    val loginWithOnlyEmailButtonTextColor by model.emailOnlyButtonTextColor.collectAsStateWithLifecycle()


    // Each text callback strips whitespace before storing the value. Both credential callbacks
    // also clear mutableCredentialError, so the "check your credentials" message hides as soon as
    // either field is edited. The email-only field does not touch that flag. The email-only send
    // first emits SubmitClicked, then sets isSubmitting, then runs the validator on the stored
    // email, in that order.
    LoginScreen(
        isLoading = isLoading,
        loginVisual = loginVisual,
        isCredentialErrorVisible = isCredentialError,
        loginButtonTextColor = loginButtonTextColor,
        onEmailOrUsernameChanged = { value ->
            model.email.value = value.removeWhitespace()
            model.mutableCredentialError.value = false
        },
        onPasswordChanged = { value ->
            model.password.value = value.removeWhitespace()
            model.mutableCredentialError.value = false
        },
        isLoginWithOnlyEmailEnabled = model.featureFlags.isEnabled(LoginWithOnlyEmailFeature),
        loginWithOnlyEmailVisual = loginWithOnlyEmailVisual,
        loginWithOnlyEmailButtonTextColor = loginWithOnlyEmailButtonTextColor,
        onLoginWithOnlyEmailChange = { value ->
            model.loginWithOnlyEmail.value = value.removeWhitespace()
        },
        onLoginWithOnlyEmailSend = {
            model.sendNavigationAction(LoginViewModel.LoginEvent.SubmitClicked)
            model.isSubmitting.value = true
            model.validator.validate(model.loginWithOnlyEmail.value).isValid()
        },
        onLogin = {
            model.submit()
        },
        navigateToForgotPassword = {
            model.navigationDispatcher.navigate(
                NavigationAction(
                    action = NavigationAction.Action.NavigateToForgotPassword(
                        false
                    )
                )
            )
        },
        navigateToSignUp = {
            navController.navigateTo(SignUpRoute(null))
        },
        onResume = {
            if (model.email.value.isEmpty() && model.uiState.value.email.error.isNotEmpty()) {
                // showError is cleared only when both fields are empty and both already show error
                // text. For example, an empty email with an error but a password of "abc" leaves
                // showError unchanged.
                if (model.password.value.isEmpty() && model.uiState.value.password.error.isNotEmpty()) {
                    model.showError.value = false
                }
            }
        }
    )

}

/**
 * Every parameter has a default, so LoginScreen can be called with no arguments and then renders
 * an empty form with the email-only section off and no overlay. All state arrives from the caller,
 * and all user input leaves through the callbacks.
 */
@Composable
fun LoginScreen(
    isLoading: Boolean = false,
    loginVisual: UserLoginVisual = UserLoginVisual(),
    isCredentialErrorVisible: Boolean = false,
    loginButtonTextColor: Int = R.color.white,
    onEmailOrUsernameChanged: (String) -> Unit = {},
    onPasswordChanged: (String) -> Unit = {},
    isLoginWithOnlyEmailEnabled: Boolean = false,
    loginWithOnlyEmailVisual: UserLoginWithOnlyEmailVisual = UserLoginWithOnlyEmailVisual(),
    loginWithOnlyEmailButtonTextColor: Int = R.color.white,
    onLoginWithOnlyEmailChange: (String) -> Unit = {},
    onLoginWithOnlyEmailSend: () -> Unit = {},
    onLogin: () -> Unit = {},
    navigateToForgotPassword: () -> Unit = {},
    navigateToSignUp: () -> Unit = {},
    onResume: () -> Unit = {},
) {
    // The controller can be null when no software keyboard is available, which is why it is called
    // with ?.
    val keyboardController = LocalSoftwareKeyboardController.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Reading the lifecycle state as Compose state makes each state change recompose this function
    // and rekey the effect below.
    val lifecycleState = lifecycleOwner.lifecycle.currentStateFlow.collectAsStateWithLifecycle()

    // The effect restarts whenever the lifecycle state changes, and only RESUMED triggers
    // onResume. It therefore fires on first display and again after each return from the
    // background, for example STARTED to RESUMED, but not on other transitions.
    LaunchedEffect(lifecycleState.value) {
        if (lifecycleState.value == Lifecycle.State.RESUMED) {
            onResume()
        }
    }
    // Children of the Box are drawn in order, so the loading indicator, placed second, sits on top
    // of the form.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The email-only send is wrapped so the keyboard is hidden before the caller's handler
        // runs. The other callbacks pass through unchanged.
        LoginScreenContent(
            loginVisual = loginVisual,
            isCredentialErrorVisible = isCredentialErrorVisible,
            loginButtonTextColor = loginButtonTextColor,
            onEmailOrUsernameChanged = onEmailOrUsernameChanged,
            onPasswordChanged = onPasswordChanged,
            isLoginWithOnlyEmailEnabled = isLoginWithOnlyEmailEnabled,
            loginWithOnlyEmailVisual = loginWithOnlyEmailVisual,
            loginWithOnlyEmailButtonTextColor = loginWithOnlyEmailButtonTextColor,
            onLoginWithOnlyEmailChange = onLoginWithOnlyEmailChange,
            onLoginWithOnlyEmailSend = {
                keyboardController?.hide()
                onLoginWithOnlyEmailSend()
            },
            onLogin = onLogin,
            navigateToForgotPassword = navigateToForgotPassword,
            navigateToSignUp = navigateToSignUp,
        )
        // The overlay fills the whole Box with the loading background colour. Whether it is
        // showing is driven by isLoading.
        LoadingIndicator(
            Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.loading_indicator_background), RectangleShape),
            isLoading,
            true
        )
    }
}

/**
 * Arranges the full screen in one vertically scrolling column and forwards each value and callback
 * to the section that uses it.
 */
@Composable
fun LoginScreenContent(
    loginVisual: UserLoginVisual,
    isCredentialErrorVisible: Boolean,
    loginButtonTextColor: Int,
    onEmailOrUsernameChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    isLoginWithOnlyEmailEnabled: Boolean,
    loginWithOnlyEmailVisual: UserLoginWithOnlyEmailVisual,
    loginWithOnlyEmailButtonTextColor: Int,
    onLoginWithOnlyEmailChange: (String) -> Unit,
    onLoginWithOnlyEmailSend: () -> Unit,
    onLogin: () -> Unit,
    navigateToForgotPassword: () -> Unit,
    navigateToSignUp: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppToolbar(
            backResId = R.drawable.ic_arrow_back,
            elevation = AppElevation.toolbarElevation
        )
        SignUpInfo(modifier = Modifier.fillMaxWidth())
        // This spacer and the 0.2f spacer below share any leftover column height in a 4:1 ratio,
        // above and below the welcome text.
        Spacer(Modifier.weight(0.8f))
        AppText(
            modifier = Modifier.wrapContentSize(),
            text = stringResource(id = R.string.login_welcome_back),
            style = AppDimens.welcomeStyle,
            color = colorResource(id = R.color.text_color_on_background)
        )
        Spacer(Modifier.weight(0.2f))
        // The email-only section is shown only when the caller enables it. The password form below
        // is always shown, so with the flag on both ways of logging in appear together.
        if (isLoginWithOnlyEmailEnabled) {
            LoginWithOnlyEmail(
                visual = loginWithOnlyEmailVisual,
                buttonTextColor = loginWithOnlyEmailButtonTextColor,
                onEmailChange = onLoginWithOnlyEmailChange,
                onEmailSend = onLoginWithOnlyEmailSend
            )
        }
        // The fixed-height spacer keeps the gap between sections whether or not the email-only
        // section is present.
        Spacer(Modifier.height(Dimen.spacingXLarge))
        LoginForm(
            visual = loginVisual,
            isCredentialErrorVisible = isCredentialErrorVisible,
            loginButtonTextColor = loginButtonTextColor,
            onEmailOrUsernameChanged = onEmailOrUsernameChanged,
            onPasswordChanged = onPasswordChanged,
            onLogin = onLogin,
            navigateToForgotPassword = navigateToForgotPassword
        )

        // The footer comes last, so on short screens it is reached by scrolling.
        Footer(navigateToSignUp = navigateToSignUp)
    }
}

/**
 * Declared on ColumnScope so its children can call align to place labels at the start and the
 * forgot-password link at the end. It must be called from inside a Column.
 */
@Composable
fun ColumnScope.LoginForm(
    visual: UserLoginVisual,
    isCredentialErrorVisible: Boolean,
    loginButtonTextColor: Int,
    onEmailOrUsernameChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onLogin: () -> Unit,
    navigateToForgotPassword: () -> Unit,
) {
    // The keyboard is hidden before each login attempt, both from the IME Done action and from the
    // button.
    val keyboardController = LocalSoftwareKeyboardController.current
    AppText(
        modifier = Modifier
            .wrapContentSize()
            .align(Alignment.Start)
            .padding(horizontal = Dimen.spacingSmall),
        text = stringResource(id = R.string.sign_up_email_or_username_label),
        style = AppDimens.emailLabelStyle,
        color = colorResource(id = R.color.text_color_on_background)
    )
    // The email field's Next action moves focus onward. Its value, error text and text colour all
    // come from visual.email, so the view model alone decides how the field looks.
    AppBasicInput(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Dimen.spacingSmall, end = Dimen.spacingSmall),
        text = visual.email.value,
        errorText = visual.email.error,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
        hintId = R.string.sign_up_email_or_username_hint,
        textStyle = AppDimens.inputStyle.copy(color = colorResource(id = visual.email.textColorRes)),
        hintTextStyle = AppDimens.inputStyle.copy(),
        onValueChange = onEmailOrUsernameChanged,
    )
    AppText(
        modifier = Modifier
            .wrapContentSize()
            .align(Alignment.Start)
            .padding(horizontal = Dimen.spacingSmall)
            .padding(top = Dimen.spacingSmall),
        text = stringResource(id = R.string.sign_up_password_label),
        style = AppDimens.emailLabelStyle,
        color = colorResource(id = R.color.text_color_on_background)
    )
    // The password field's Done action hides the keyboard and submits, the same as pressing the
    // login button. Its value, error text and colour come from visual.password.
    AppPasswordInput(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Dimen.spacingSmall, end = Dimen.spacingSmall),
        error = visual.password.error,
        value = visual.password.value,
        textStyle = AppDimens.inputStyle.copy(color = colorResource(id = visual.password.textColorRes)),
        hintStyle = AppDimens.inputStyle.copy(),
        hint = R.string.login_password_hint,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
                onLogin()
            }
        ),
        onValueChange = onPasswordChanged,
    )

    // Forgot password is a right-aligned text link that calls navigateToForgotPassword directly.
    TextButton(
        onClick = navigateToForgotPassword,
        modifier = Modifier
            .padding(end = Dimen.spacingSmall)
            .align(Alignment.End)
    ) {
        AppText(
            text = stringResource(id = R.string.login_forgot_password_question),
            color = colorResource(id = R.color.link_color_on_background),
        )
    }

    // The credential message appears only while the flag is set. The wrapper clears the flag
    // whenever the email or password text changes.
    if (isCredentialErrorVisible) {
        AppText(
            modifier = Modifier.wrapContentSize(),
            text = stringResource(id = R.string.login_check_your_credentials),
            color = colorResource(id = R.color.sign_up_error),
        )
    }

    // The button's text colour is a colour resource id supplied by the view model, so the view
    // model controls how the button looks.
    AppButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Dimen.spacingSmall, top = Dimen.spacingLarge, end = Dimen.spacingSmall),
        text = stringResource(id = R.string.login_log_in),
        textColor = colorResource(id = loginButtonTextColor),
        onClick = {
            keyboardController?.hide()
            onLogin()
        },
    )
}

/**
 * A single row that pairs the "don't have an account" text with a sign-up link.
 */
@Composable
fun Footer(
    navigateToSignUp: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppText(
            text = stringResource(id = R.string.login_dont_have_acc),
            modifier = Modifier.wrapContentSize(),
            color = colorResource(id = R.color.text_color_on_background)
        )
        // Tapping the link calls navigateToSignUp. In the wrapper this navigates to
        // SignUpRoute(null).
        TextButton(onClick = navigateToSignUp) {
            AppText(
                text = stringResource(id = R.string.sign_up_title),
                color = colorResource(id = R.color.link_color_on_background),
            )
        }
    }
}

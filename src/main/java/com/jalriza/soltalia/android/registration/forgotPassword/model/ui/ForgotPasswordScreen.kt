/*
 * Builds the Compose UI for requesting a password reset by email. The wrapper collects three
 * view-model flows, marks a token-expired result once when the navigation args ask for it, and
 * passes plain values and callbacks down to the stateless ForgotPasswordScreen. That screen stacks
 * a toolbar, header, message texts, email form and footer in a scrolling column, with a loading
 * overlay on top. Which parts appear depends on the formVisibility and signUpVisibility flags in
 * ForgotPasswordUiState. Email edits travel back up through onEmailChange into the view model's
 * uiState, which then feeds emailVisual on the next recomposition.
 */
package com.jalriza.soltalia.android.registration.forgotPassword.model.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.jalriza.soltalia.android.registration.forgotPassword.model.ui.ForgotPasswordFragmentArgs
import com.jalriza.soltalia.android.registration.forgotPassword.model.ui.ForgotPasswordUiState
import com.jalriza.soltalia.android.registration.signUp.model.ui.EmailVisual
import com.jalriza.soltalia.android.registration.forgotPassword.viewModel.ForgotPasswordViewModel
import com.openrelationship.main.R

import soltalia.android.ui.compose.AppBasicInput
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.AppTextButton
import soltalia.android.ui.compose.AppToolbar
import soltalia.android.ui.compose.LoadingIndicator
import soltalia.android.ui.compose.AppHeader as SignUpInfo

import kotlinx.coroutines.flow.update
import state.RequestState as ResetResult
import theme.AppColors
import theme.AppTypography
import theme.Dimens

@Composable
fun ForgotPasswordScreenWrapper(
    viewModel: ForgotPasswordViewModel,
    args: ForgotPasswordFragmentArgs,
    navController: NavController
) {
    // Collection pauses while the lifecycle is below STARTED, and reading .value during
    // composition makes the screen recompose whenever one of these flows emits.
    val uiState = viewModel.forgotPasswordState.collectAsStateWithLifecycle()
    val emailVisual = viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val resetPasswordTextColor = viewModel.buttonTextColor.collectAsStateWithLifecycle()

    // The key is a constant, so the block runs once each time this composable enters composition
    // and not on recompositions.
    LaunchedEffect(true) {
        if (args.isTokenExpired) {
            viewModel.resetResult.value = ResetResult.TokenExpired
        }
    }

    ForgotPasswordScreen(
        uiState = uiState.value,
        emailVisual = emailVisual.value,
        resetPasswordTextColor = resetPasswordTextColor.value,
        onEmailChange = { email ->
            // Validate only after a submit attempt or when validation is forced
            viewModel.uiState.update { current ->
                if (!viewModel.submitAttempted.value && !current.shouldValidate) {
                    // Before the first submit attempt, and while validation is not forced, only
                    // the text is stored, so typing "a@" shows no error and no red color. The view
                    // model's validateEmail is still called with the stored email after every
                    // update.
                    current.copy(email = email, shouldValidate = false)
                } else {
                    // Once validation is active, each keystroke rebuilds EmailVisual from the
                    // validator. shouldValidate is set to true, so later edits keep taking this
                    // branch even if submitAttempted is cleared.
                    val resolver = viewModel.validator
                    val validation = resolver.validate(email)
                    EmailVisual(
                        email = email,
                        errorMessage = resolver.map(email),
                        shouldValidate = true,
                        valid = validation.isValid()
                    )
                }
            }
            viewModel.validateEmail(viewModel.uiState.value.email)
        },
        onResetPasswordClick = {
            viewModel.resetPasswordBtnClicked()
        },
        onLoginClick = {
            viewModel.navigateBack()
        },
        onBackPressed = {
            if (args.isFromSessionExpired) {
                // This pops back to welcomeFragment and keeps that screen. popBackStack returns
                // false when that destination is not on the back stack, and in that case the view
                // model's navigateBack handles the exit.
                if (navController.popBackStack(R.id.welcomeFragment, false).not()) {
                    viewModel.navigateBack()
                }
            } else {
                // Outside the session-expired flow, the normal up navigation of the NavController
                // is used.
                navController.navigateUp()
            }
        }
    )
}

/**
 * This composable is stateless: it only renders what it is given and reports events through the
 * callbacks. The callbacks default to no-ops, so callers may omit the ones they don't need.
 */
@Composable
fun ForgotPasswordScreen(
    uiState: ForgotPasswordUiState,
    emailVisual: EmailVisual,
    resetPasswordTextColor: Int,
    onEmailChange: (String) -> Unit = {},
    onResetPasswordClick: () -> Unit = {},
    onLoginClick: () -> Unit = {},
    onBackPressed: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The inner column scrolls, so the form stays reachable on short screens or when the
        // keyboard takes up space.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            AppToolbar(
                backResId = R.drawable.ic_arrow_back,
                onBackArrowClick = onBackPressed,
                backgroundColor = AppColors.toolbarBackground
            )
            SignUpInfo(
                modifier = Modifier
                    .fillMaxWidth()
            )
            SecondaryContent(
                uiState = uiState
            )
            PrimaryContent(
                uiState = uiState,
                emailVisual = emailVisual,
                onEmailChange = onEmailChange,
                onResetPasswordClick = onResetPasswordClick,
                resetPasswordTextColor = resetPasswordTextColor
            )
            Footer(
                uiState = uiState,
                onLoginClick = onLoginClick,
                onBackPressed = onBackPressed
            )
        }

        // The indicator is declared after the column inside the Box, so it draws over the whole
        // screen while uiState.isLoading is true.
        LoadingIndicator(
            modifier = Modifier
                .fillMaxSize(),
            visible = uiState.isLoading
        )
    }
}

@Composable
fun ColumnScope.PrimaryContent(
    uiState: ForgotPasswordUiState,
    emailVisual: EmailVisual,
    onEmailChange: (String) -> Unit,
    onResetPasswordClick: () -> Unit,
    resetPasswordTextColor: Int,
) {
    // The label, email field and reset button are shown while the form is visible.
    if (uiState.formVisibility) {
        AppText(
            modifier = Modifier
                .padding(start = Dimens.screenPadding, end = Dimens.screenPadding),
            text = stringResource(R.string.forgot_password_email_address),
            color = colorResource(R.color.text_color_on_background),
            style = AppTypography.label
        )

        // A null errorMessage becomes an empty string. The text turns the error color only when
        // the email is invalid and validation is active, so an invalid draft typed before the
        // first submit keeps the primary color.
        AppBasicInput(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Dimens.screenPadding, end = Dimens.screenPadding),
            text = emailVisual.email,
            errorText = emailVisual.errorMessage ?: "",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            hintId = R.string.forgot_password_email_hint,
            textStyle = AppTypography.body.copy(
                color = colorResource(
                    if (!emailVisual.isValid() && emailVisual.shouldValidate) {
                        R.color.sign_up_error
                    } else {
                        R.color.text_color_primary
                    }
                ),
                textAlign = TextAlign.Center
            ),
            hintTextStyle = AppTypography.body.copy(textAlign = TextAlign.Center),
            onValueChange = { onEmailChange(it) }

        )

        Spacer(
            modifier = Modifier
                .height(Dimens.sectionSpacing)
        )

        // resetPasswordTextColor is a color resource id, not a color value. It is resolved here
        // with colorResource, so the view model must emit a valid color resource id.
        AppButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(start = Dimens.screenPadding, end = Dimens.screenPadding),
            text = stringResource(R.string.forgot_password_reset_password),
            containerColor = colorResource(R.color.primary),
            textColor = colorResource(resetPasswordTextColor),
            onClick = onResetPasswordClick
        )
    }
}

/**
 * The two spacers have equal weight, so any spare height the column gives them is split evenly
 * above and below the title and message texts.
 */
@Composable
fun ColumnScope.SecondaryContent(uiState: ForgotPasswordUiState) {
    Spacer(
        modifier = Modifier
            .weight(weight = 1f)
    )

    // uiState.message and uiState.messageTitle are string resource ids resolved with
    // stringResource. Both must always hold valid ids, because this section is drawn in every
    // state.
    AppText(
        modifier = Modifier
            .align(Alignment.CenterHorizontally),
        text = stringResource(uiState.message),
        color = colorResource(R.color.text_color_on_background),
        style = AppTypography.title
    )

    AppText(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(start = Dimens.screenPadding, end = Dimens.screenPadding, top = Dimens.messageSpacing),
        text = stringResource(uiState.messageTitle),
        color = colorResource(R.color.text_color_on_background),
        style = AppTypography.message.copy(textAlign = TextAlign.Center)
    )

    Spacer(
        modifier = Modifier
            .weight(weight = 1f)
    )

    // Setting alpha to zero hides this hint but keeps its space, so the layout does not jump when
    // signUpVisibility changes.
    AppText(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(Dimens.screenPadding)
            .alpha(alpha = if (uiState.signUpVisibility) 1f else 0f),
        text = stringResource(R.string.forgot_password_link_new_email),
        color = colorResource(R.color.text_color_on_background),
        style = AppTypography.message.copy(textAlign = TextAlign.Center)
    )
}

/**
 * Exactly one of two footers is shown. When signUpVisibility is true, a login prompt with a login
 * button appears. Otherwise a go-back text button appears.
 */
@Composable
fun ColumnScope.Footer(
    uiState: ForgotPasswordUiState,
    onLoginClick: () -> Unit,
    onBackPressed: () -> Unit
) {
    if (uiState.signUpVisibility) {

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The padding gives this label space only on its end side, which separates it from the
            // login button that follows in the centered row.
            AppText(
                modifier = Modifier
                    .padding(0.dp, 0.dp, Dimens.textEndSpacing, 0.dp),
                text = stringResource(uiState.logInMsg),
                color = colorResource(R.color.text_color_on_background),
                style = AppTypography.label
            )

            // The transparent container with primary-colored text and no uppercasing makes this
            // button look like an inline link next to the label.
            AppButton(
                modifier = Modifier,
                text = stringResource(R.string.forgot_password_login),
                containerColor = colorResource(R.color.transparent),
                textColor = colorResource(R.color.primary),
                textStyle = AppTypography.body,
                applyUppercase = false,
                contentPadding = PaddingValues(horizontal = Dimens.buttonPadding),
                onClick = onLoginClick
            )
        }

    } else {
        // This button calls the same onBackPressed callback as the toolbar arrow, so the
        // session-expired handling in the wrapper applies here too.
        AppTextButton(
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            text = stringResource(R.string.forgot_password_go_back),
            backgroundColor = colorResource(R.color.transparent),
            textColor = colorResource(R.color.text_color_on_background),
            style = AppTypography.label,
            allCaps = false,
            contentPadding = PaddingValues(horizontal = Dimens.buttonPadding),
            rippleColor = colorResource(R.color.text_color_on_background),
            onClick = onBackPressed
        )
    }
}

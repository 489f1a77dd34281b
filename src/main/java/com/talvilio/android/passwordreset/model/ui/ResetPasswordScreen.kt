/*
 * Draws a password-reset form whose state is held in ResetPasswordViewModel.
 * ResetPasswordScreenWrapper collects the view model's flows with lifecycle awareness and passes
 * their current values into the stateless ResetPasswordScreen. It sends edits and clicks back into
 * the view model, so every change returns to the screen through the collected state.
 * ResetPasswordScreen stacks a scrolling column (toolbar, heading, two password fields and two
 * buttons) under a loading overlay. The token from args is handed to the view model once, when the
 * wrapper enters composition.
 */
package com.talvilio.android.passwordreset.model.ui

import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talvilio.android.passwordreset.viewModel.ResetPasswordViewModel
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppButton
import androidx.compose.material3.HorizontalDivider as AppDivider
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.AppTextButton
import soltalia.android.ui.compose.AppToolbar
import soltalia.android.ui.compose.LoadingIndicator
import soltalia.android.ui.compose.AppPasswordInput as PasswordTextInputField
import soltalia.android.ui.navigation.NavigationAction
import theme.AppDimens
import theme.AppElevations
import theme.AppTextStyles

@Composable
fun ResetPasswordScreenWrapper(
    viewModel: ResetPasswordViewModel,
    args: ResetPasswordArgs
) {
    // The form is drawn only while no session is stored (the fragment leaves the screen otherwise).
    val isVisible = viewModel.emailMissing.collectAsStateWithLifecycle()
    // Each call yields a Compose State; reading .value below makes this wrapper recompose on every
    // new emission, and collection pauses while the lifecycle is below STARTED.
    val isLoading = viewModel.inProgress.collectAsStateWithLifecycle()
    val newPassword = viewModel.newPassword.collectAsStateWithLifecycle()
    val newPasswordError = viewModel.newPasswordError.collectAsStateWithLifecycle()
    // These color values are @ColorRes ids, not colors; they are turned into Color only inside the
    // screen through colorResource.
    val newPasswordTextColor = viewModel.newPasswordErrorColor.collectAsStateWithLifecycle()
    val confirmPassword = viewModel.confirmPassword.collectAsStateWithLifecycle()
    val confirmPasswordError = viewModel.confirmPasswordError.collectAsStateWithLifecycle()
    val confirmPasswordTextColor = viewModel.confirmPasswordErrorColor.collectAsStateWithLifecycle()
    val resetPasswordTextColor = viewModel.submitButtonColor.collectAsStateWithLifecycle()

    // The constant key means the effect runs once each time the wrapper enters composition, not on
    // recomposition; leaving and re-entering composition sends the token again.
    LaunchedEffect(true) {
        viewModel.setToken(args.token)
    }

    // The lambdas write straight into the view model's mutable flows; the new values then return
    // through the State objects collected above.
    ResetPasswordScreen(
        isVisible = isVisible.value,
        isLoading = isLoading.value,
        newPassword = newPassword.value,
        newPasswordError = newPasswordError.value,
        newPasswordTextColor = newPasswordTextColor.value,
        confirmPassword = confirmPassword.value,
        confirmPasswordError = confirmPasswordError.value,
        confirmPasswordTextColor = confirmPasswordTextColor.value,
        resetPasswordTextColor = resetPasswordTextColor.value,
        onNewPasswordChange = {
            viewModel.newPassword.value = it
            if (viewModel.newPasswordError.value.isNotBlank()) {
                // Typing into a field clears that field's error, so a message set by resetPassword
                // disappears on the first edit; the blank check skips the write when there is no
                // message.
                viewModel.newPasswordError.value = ""
            }
        },
        onConfirmPasswordChange = {
            viewModel.confirmPassword.value = it
            if (viewModel.confirmPasswordError.value.isNotBlank()) {
                // Same rule as the new-password field, applied to the confirmation field and its
                // own error flow.
                viewModel.confirmPasswordError.value = ""
            }
        },
        onResetPasswordClick = { viewModel.resetPassword() },
        onGoBackClick = {
            viewModel.navigator.navigate(NavigationAction(action = NavigationAction.Action.NavigateToLogin(navigateUp = true)))
        }
    )

}

/**
 * Stateless: it gets only plain values and callbacks, and the callbacks default to no-ops, so it
 * can be called with state values alone.
 */
@Composable
fun ResetPasswordScreen(
    isVisible: Boolean,
    isLoading: Boolean,
    newPassword: String,
    newPasswordError: String,
    @ColorRes newPasswordTextColor: Int,
    confirmPassword: String,
    confirmPasswordError: String,
    @ColorRes confirmPasswordTextColor: Int,
    @ColorRes resetPasswordTextColor: Int,
    onNewPasswordChange: (String) -> Unit = {},
    onConfirmPasswordChange: (String) -> Unit = {},
    onResetPasswordClick: () -> Unit = {},
    onGoBackClick: () -> Unit = {},
) {
    // When isVisible is false nothing is emitted at all, including the loading indicator, so
    // isLoading has no visible effect then.
    if (isVisible) {
        // The Box layers its children in declaration order, so the LoadingIndicator declared after
        // the column is drawn above it.
        Box(
            modifier = Modifier.fillMaxSize()
        ){
            // The column scrolls vertically; all form pieces below are placed in this one
            // ColumnScope, which the extension composables need for weight and align.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            ) {
                AppToolbar(elevation = AppElevations.elevation)
                AppDivider(modifier = Modifier.fillMaxWidth())
                TitleAndSubtitle()
                NewPasswordForm(
                    newPassword = newPassword,
                    newPasswordError = newPasswordError,
                    newPasswordTextColor = newPasswordTextColor,
                    onNewPasswordChange = onNewPasswordChange
                )
                ConfirmPasswordForm(
                    confirmPassword = confirmPassword,
                    confirmPasswordError = confirmPasswordError,
                    confirmPasswordTextColor = confirmPasswordTextColor,
                    onConfirmPasswordChange = onConfirmPasswordChange
                )
                // Only the text color comes from the view model; the container color is fixed to
                // R.color.primary and the height is fixed at 50.dp.
                AppButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .padding(start = AppDimens.margin, end = AppDimens.margin),
                    text = stringResource(R.string.forgot_password_change_password),
                    textColor = colorResource(resetPasswordTextColor),
                    containerColor = colorResource(R.color.primary),
                    onClick = onResetPasswordClick,
                )
                // Centered horizontally through ColumnScope.align, with a transparent background
                // and a border in the same color as its text.
                AppTextButton(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.forgot_password_go_back),
                    backgroundColor = colorResource(R.color.transparent),
                    textColor = colorResource(R.color.text_color_on_background),
                    style = AppTextStyles.label,
                    borderColor = colorResource(R.color.text_color_on_background),
                    allCaps = false,
                    contentPadding = PaddingValues(horizontal = AppDimens.padding),
                    onClick = onGoBackClick,
                )
            }
            // Covers the whole Box, and its visibility follows isLoading, which the wrapper reads
            // from the view model's inProgress flow.
            LoadingIndicator(modifier = Modifier.fillMaxSize(), visible = isLoading)
        }
    }

}

/**
 * Needs the ColumnScope receiver because it uses weight on its spacers and align on its texts.
 */
@Composable
fun ColumnScope.TitleAndSubtitle() {
    // This spacer and the one after the subtitle share the same weight, so any leftover column
    // height is split equally above and below the title block.
    Spacer(modifier = Modifier.weight(1f, true))
    AppText(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        text = stringResource(R.string.password_reset_title),
        color = colorResource(R.color.text_color_on_background),
        style = AppTextStyles.title,
    )
    // The subtitle is centered both as a block and line by line (TextAlign.Center), and is padded
    // by the side margins and a top spacing below the title.
    AppText(modifier = Modifier
        .align(Alignment.CenterHorizontally)
        .padding(
            start = AppDimens.margin,
            top = AppDimens.spacing,
            end = AppDimens.margin
        ),
        text = stringResource(R.string.reset_password_subtitle),
        color = colorResource(R.color.text_color_on_background),
        style = AppTextStyles.body.copy(textAlign = TextAlign.Center),
    )
    Spacer(modifier = Modifier.weight(1f, true))
}

/**
 * Emits a label, a password input and a fixed gap; the text color id only recolors the typed text,
 * while the hint uses the input style without that color.
 */
@Composable
fun ColumnScope.NewPasswordForm(
    newPassword: String, newPasswordError: String,
    @ColorRes newPasswordTextColor: Int,
    onNewPasswordChange: (String) -> Unit
) {
    // The label is padded but not aligned, so it sits at the column's start edge inset by the
    // margin.
    AppText(
        modifier = Modifier
            .padding(
                start = AppDimens.margin,
                end = AppDimens.margin
            ),
        text = stringResource(R.string.reset_password_new_password_label),
        color = colorResource(R.color.text_color_on_background),
        style = AppTextStyles.label,
    )
    // The value and error come from the caller unchanged, and every new value is forwarded at once
    // to onNewPasswordChange with no filtering.
    PasswordTextInputField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = AppDimens.margin, end = AppDimens.margin),
        value = newPassword,
        error = newPasswordError,
        textStyle = AppTextStyles.input.copy(
            color = colorResource(newPasswordTextColor),
            textAlign = TextAlign.Center
        ),
        hintStyle = AppTextStyles.input.copy(textAlign = TextAlign.Center),
        hint = R.string.reset_password_new_hint, onValueChange = { onNewPasswordChange(it) }
    )
    Spacer(modifier = Modifier.height(AppDimens.formSpacing))
}

/**
 * Mirrors NewPasswordForm with the confirmation strings and callback; a layout change to one field
 * should be made to both to keep them matching.
 */
@Composable
fun ColumnScope.ConfirmPasswordForm(
    confirmPassword: String,
    confirmPasswordError: String,
    @ColorRes confirmPasswordTextColor: Int,
    onConfirmPasswordChange: (String) -> Unit
) {
    AppText(
        modifier = Modifier
            .padding(
                start = AppDimens.margin,
                end = AppDimens.margin
            ),
        text = stringResource(R.string.reset_password_confirm_password_label),
        color = colorResource(R.color.text_color_on_background),
        style = AppTextStyles.label,
    )
    // As with the new-password input, the color id affects only the typed text, and each edit goes
    // directly to onConfirmPasswordChange.
    PasswordTextInputField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = AppDimens.margin, end = AppDimens.margin),
        value = confirmPassword,
        error = confirmPasswordError,
        textStyle = AppTextStyles.input.copy(
            color = colorResource(confirmPasswordTextColor),
            textAlign = TextAlign.Center
        ),
        hintStyle = AppTextStyles.input.copy(textAlign = TextAlign.Center),
        hint = R.string.reset_password_confirm_hint,
        onValueChange = { onConfirmPasswordChange(it) }
    )
    // This gap separates the confirmation field from the change-password button that follows in
    // the column.
    Spacer(modifier = Modifier.height(AppDimens.formSpacing))
}

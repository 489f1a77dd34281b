/*
 * Builds the account settings screen from a SettingsViewModel: it collects the view model's flows
 * as lifecycle-aware Compose state and shows a loading indicator until isLoading is false, then
 * shows the username, email, password, notification, block list, link and build version sections.
 * Every user action is forwarded to a view model method or written into its mutable state, and the
 * screen redraws from the flows the view model updates. The passwordSaved and emailSaved flags are
 * one-shot signals: the screen shows a toast when one turns true and then clears it. The helpers
 * at the end share one text style, aligned to the start, with a label and value in bold or regular
 * weight.
 */
package com.jalriza.soltalia.android.settings.settings.model.ui.compose

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.jalriza.soltalia.android.settings.settings.model.ui.ChangeEmailVisual
import com.jalriza.soltalia.android.settings.settings.model.ui.ChangePasswordVisual
import com.jalriza.soltalia.android.settings.settings.model.ui.ChangeUsernameVisual
import com.jalriza.soltalia.android.settings.settings.model.ui.SettingsVisual
import com.jalriza.soltalia.android.settings.settings.viewModel.SettingsViewModel
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.AppToolbar
import soltalia.android.ui.compose.LoadingIndicator
import soltalia.android.ui.compose.screenTitle as ScreenTitle
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.navigation.NavigationAction.Action
import org.koin.androidx.compose.getViewModel
import theme.AppDimens
import theme.AppTextStyles
import com.jalriza.soltalia.android.settings.settings.model.ui.compose.UserNameInputOrPendingStatus as SingleCategoryUsernameSection
import com.jalriza.soltalia.android.settings.settings.model.ui.compose.InputEmailAndSaveButton as SingleCategoryEmailSection
import com.jalriza.soltalia.android.settings.settings.model.ui.compose.InputPasswordAndSaveButton as SingleCategoryPasswordSection
import com.jalriza.soltalia.android.settings.settings.model.ui.compose.EmailNotificationsSettings as SingleCategoryEmailNotificationSettings
import com.jalriza.soltalia.android.settings.settings.model.ui.compose.ClickableTextList as AccountSettingsButtons
import com.jalriza.soltalia.android.settings.settings.model.ui.compose.BuildVersionText as AccountSettingsBuildVersion
import com.jalriza.soltalia.android.settings.settings.model.ui.compose.hasAnyChecked as onCoreEmailNotificationEnabled

/**
 * The view model defaults to the Koin instance from getViewModel, and navController is used only
 * for the back arrow; the block list and delete account actions navigate through the view model's
 * notificationMapper.
 */
@Composable
fun AccountSettingsScreen(
    viewModel: SettingsViewModel = getViewModel(),
    navController: NavController,
) {

    val context = LocalContext.current
    // Each initialValue is rendered until the flow first emits, so empty strings, an empty
    // notification list and the default visuals show briefly on the first frames.
    val settings by viewModel.settings.collectAsStateWithLifecycle(initialValue = SettingsVisual())
    val usernameValidation by viewModel.usernameValidationUi.collectAsStateWithLifecycle(initialValue = ChangeUsernameVisual())
    val emailValidation by viewModel.emailValidationUi.collectAsStateWithLifecycle(initialValue = ChangeEmailVisual())
    val passwordValidation by viewModel.passwordValidationUi.collectAsStateWithLifecycle(initialValue = ChangePasswordVisual())
    val newUsername by viewModel.usernameInput.collectAsStateWithLifecycle(initialValue = "")
    val displayName by viewModel.displayName.collectAsStateWithLifecycle(initialValue = "")
    val newEmail by viewModel.emailInput.collectAsStateWithLifecycle(initialValue = "")
    val oldPassword by viewModel.oldPassword.collectAsStateWithLifecycle(initialValue = "")
    val newPassword by viewModel.newPassword.collectAsStateWithLifecycle(initialValue = "")
    val confirmNewPassword by viewModel.confirmNewPassword.collectAsStateWithLifecycle(initialValue = "")
    val emailNotifications by viewModel.emailNotifications.collectAsStateWithLifecycle(
        initialValue = listOf()
    )
    // This call passes no initialValue, so savePasswordEnabled must be a StateFlow, and its
    // current value is used from the first frame.
    val savePasswordEnabled by viewModel.savePasswordEnabled.collectAsStateWithLifecycle()
    val isShowPasswordChange by viewModel.passwordSaved.collectAsStateWithLifecycle(initialValue = false)
    val isShowEmailChange by viewModel.emailSaved.collectAsStateWithLifecycle(initialValue = false)
    // Loading starts as true, so the form stays hidden behind the indicator until the view model
    // emits false.
    val loading by viewModel.isLoading.collectAsStateWithLifecycle(initialValue = true)

    // The effect restarts whenever the flag changes, but the toast shows only on true; setting it
    // back to false lets a later save set true again, so a second toast can appear. If the flag
    // stayed true, a repeat save would not change the key and no toast would show.
    LaunchedEffect(isShowPasswordChange) {
        // Show toast
        if (isShowPasswordChange) {
            Toast.makeText(context, R.string.settings_password_changed, Toast.LENGTH_LONG).show()
            // Reset saved
            viewModel.passwordSaved.value = false
        }
    }
    // Same one-shot pattern as the password toast, driven by emailSaved.
    LaunchedEffect(isShowEmailChange) {
        // Show toast
        if (isShowEmailChange) {
            Toast.makeText(context, R.string.settings_email_changed, Toast.LENGTH_LONG).show()
            // Reset saved
            viewModel.emailSaved.value = false
        }
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {

        // The back arrow pops the navigation back stack and does nothing else.
        AppToolbar(
            backResId = R.drawable.ic_arrow_back,
            onBackArrowClick = {
                navController.navigateUp()
            }
        )

        ScreenTitle(
            title = stringResource(R.string.profile_settings_settings),
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = AppDimens.horizontalPadding)
                .verticalScroll(rememberScrollState())
        ) {

            // While loading, the scrollable column holds only the indicator, so none of the
            // section callbacks can fire.
            if (loading) {
                LoadingIndicator()
            } else {

                Spacer(modifier = Modifier.height(height = AppDimens.itemSpacing))

                // Username Section
                PinkAppText(R.string.profile_settings_change_username)
                Spacer(modifier = Modifier.height(height = AppDimens.itemSpacing))
                LabelAndValueText(
                    labelId = R.string.profile_settings_current_username,
                    value = settings.username,
                )

                Spacer(modifier = Modifier.height(height = AppDimens.itemSpacing))

                // The field shows newUsername from usernameInput, and the change lambda only calls
                // validateUsername, so typed text appears only once the view model updates that
                // flow. pendingUsername is fed from the displayName flow.
                SingleCategoryUsernameSection(
                    username = newUsername,
                    pendingUsername = displayName,
                    errorText = usernameValidation.errorMessage,
                    onValueChange = { newUsername ->
                        // Validate input as they are inputting
                        viewModel.validateUsername(newUserName = newUsername)
                    },
                    onChangeClick = {
                        // Check status and change username
                        viewModel.checkAndChangeUsername()
                    },
                )

                Spacer(modifier = Modifier.height(height = AppDimens.sectionSpacing))

                // Email Section
                PinkAppText(R.string.profile_settings_change_email)
                Spacer(modifier = Modifier.height(height = AppDimens.itemSpacing))
                LabelAndValueText(
                    labelId = R.string.profile_settings_current_email,
                    value = settings.email,
                )

                Spacer(modifier = Modifier.height(height = AppDimens.itemSpacing))

                // The typed text goes to onEmailInput, and the field shows it only after the view
                // model writes it into emailInput.
                SingleCategoryEmailSection(
                    emailTyped = newEmail,
                    errorText = emailValidation.errorMessage,
                    onValueChange = { newEmail ->
                        viewModel.onEmailInput(typedEmail = newEmail)
                    },
                    changeEmailClick = {
                        viewModel.changeEmail()
                    },
                )

                Spacer(modifier = Modifier.height(height = AppDimens.sectionSpacing))

                PinkAppText(R.string.profile_settings_change_password)
                Spacer(modifier = Modifier.height(height = AppDimens.itemSpacing))

                // The three error messages are string resource ids resolved here with
                // stringResource, so each one in ChangePasswordVisual must always hold a valid id.
                // Each change lambda writes its field into the view model before calling
                // validatePassword, so the validation sees the new value. Swapping the two steps
                // would validate the previous text.
                SingleCategoryPasswordSection(
                    oldPassword = oldPassword,
                    newPassword = newPassword,
                    confirmPassword = confirmNewPassword,
                    oldPasswordError = stringResource(passwordValidation.oldPasswordErrorMessage),
                    newPasswordError = stringResource(passwordValidation.newPasswordErrorMessage),
                    newConfirmedPasswordError = stringResource(passwordValidation.confirmPasswordErrorMessage),
                    savePasswordEnabled = savePasswordEnabled,
                    valueChangedOldPassword = { newOldPassword ->
                        viewModel.oldPassword.value = newOldPassword
                        viewModel.validatePassword()
                    },
                    valueChangedNewPassword = { newPassword ->
                        viewModel.newPassword.value = newPassword
                        viewModel.validatePassword()
                    },
                    valueChangedConfirmPassword = { confirmPassword ->
                        viewModel.confirmNewPassword.value = confirmPassword
                        viewModel.validatePassword()
                    },
                    changePasswordClick = {
                        viewModel.changePassword()
                    },
                )

                Spacer(modifier = Modifier.height(height = AppDimens.sectionSpacing))

                // Email Notification Settings
                PinkAppText(R.string.profile_settings_email_notifications)
                Spacer(modifier = Modifier.height(height = AppDimens.itemSpacing))

                // Each toggle sends its type and new checked state to updateEmailNotifications.
                // The list shown is whatever the emailNotifications flow emits next.
                SingleCategoryEmailNotificationSettings(
                    checkButtons = emailNotifications,
                    onCheckedChanged = { emailNotificationSettingsData ->
                        viewModel.updateEmailNotifications(
                            type = emailNotificationSettingsData.type,
                            value = emailNotificationSettingsData.isChecked
                        )
                    }
                )

                Spacer(modifier = Modifier.height(height = AppDimens.itemSpacing))

                // Enabled state comes from the current notification list through the aliased
                // helper. It is recomputed on each emission, so the button follows the toggles
                // above.
                AppButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.profile_settings_stop_all_emails),
                    containerColor = colorResource(R.color.primary),
                    enabled = onCoreEmailNotificationEnabled(emailNotifications),
                ) {
                    viewModel.stopSendingEmails()
                }

                Spacer(modifier = Modifier.height(height = AppDimens.sectionSpacing))

                PinkAppText(R.string.profile_settings_blocked_members)

                Spacer(modifier = Modifier.height(height = AppDimens.buttonSpacing))

                AppButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.profile_settings_view_block_list)
                ) {
                    // Navigation to the block list goes through the view model's
                    // notificationMapper with a NavigationAction, not through navController.
                    viewModel.notificationMapper.navigate(NavigationAction(Action.NavigateToBlockList))
                }

                Spacer(modifier = Modifier.height(height = AppDimens.sectionSpacing))

                // Privacy, Terms, Support, Log Out, Delete Account
                AccountSettingsButtons(
                    onTextClick = {
                        when (it) {
                            // The index from onTextClick picks the action: 0 to 2 open the
                            // privacy, terms and support URLs from string resources, 3 requests
                            // logout and 4 opens delete account. The when has no else branch, so
                            // any other index does nothing.
                            0 -> {
                                // Go to browser link
                                openUrlInApp(context, context.getString(R.string.app_privacy_url))
                            }

                            1 -> {
                                // Go to browser link
                                openUrlInApp(context, context.getString(R.string.app_terms_url))
                            }

                            2 -> {
                                // Go to browser link
                                openUrlInApp(context, context.getString(R.string.app_support_url))
                            }

                            // Only the logoutRequested flag is set here; what happens next is up
                            // to whoever observes that flow.
                            3 -> {
                                // Log out
                                viewModel.logoutRequested.value = true
                            }

                            4 -> {
                                // Delete Account
                                viewModel.notificationMapper.navigate(NavigationAction(Action.NavigateToDeleteAccount))
                            }
                        }
                    }
                )

                // The build version text shows settings.buildVersion, which stays at the
                // SettingsVisual default until settings emits.
                Spacer(modifier = Modifier.height(height = AppDimens.sectionSpacing))

                // Build Version
                AccountSettingsBuildVersion(value = settings.buildVersion)

                Spacer(modifier = Modifier.height(height = AppDimens.sectionSpacing))
            }
        }
    }
}

/**
 * FlowRow is experimental, hence the opt-in. When the label and value together are wider than the
 * row, the value wraps to the next line instead of being clipped, with itemSpacing between the two
 * items.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LabelAndValueText(
    modifier: Modifier = Modifier,
    labelId: Int,
    value: String,
    isValueBold: Boolean = true,
) {

    // Both texts wrap their content, so the spacing comes only from spacedBy and not from any
    // padding.
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
    ) {

        AppText(
            modifier = Modifier.wrapContentSize(),
            text = stringResource(id = labelId),
            color = colorResource(R.color.text_color_on_background),
            style = AppTextStyles.regular.copy(textAlign = TextAlign.Start),
        )

        // The string template yields the same text as value, because value is a non-null String.
        AppText(
            modifier = Modifier.wrapContentSize(),
            text = "$value",
            color = colorResource(R.color.text_color_on_background),
            style = if (isValueBold) {
                AppTextStyles.bold
            } else {
                AppTextStyles.regular
            }.copy(textAlign = TextAlign.Start),
        )
    }
}

/**
 * Lays the label and value out in a plain Row with a fixed itemSpacing gap, so unlike
 * LabelAndValueText nothing wraps; a long value is squeezed into the space left on the line. The
 * label uses PinkAppText in regular weight, so it takes the primary colour.
 */
@Composable
fun LabelPinkAndValueBlackText(
    modifier: Modifier = Modifier,
    labelId: Int,
    value: String,
    isValueBold: Boolean = true,
) {
    // The Row fills the width but places children from the start, leaving any extra space after
    // the value.
    Row(
        modifier = modifier.fillMaxWidth()
    ) {

        // Label
        PinkAppText(
            textId = labelId,
            isBoldText = false,
        )

        // The gap is fixed at itemSpacing regardless of label length.
        Spacer(modifier = Modifier.width(width = AppDimens.itemSpacing))

        AppText(
            modifier = Modifier.wrapContentSize(),
            text = value,
            color = colorResource(R.color.text_color_on_background),
            style = if (isValueBold) {
                AppTextStyles.bold
            } else {
                AppTextStyles.regular
            }.copy(textAlign = TextAlign.Start)
        )
    }
}

/**
 * Renders a string resource in the primary colour, bold by default, as section headers and labels.
 * textId must be a valid string resource, because stringResource resolves it while composing.
 */
@Composable
fun PinkAppText(
    @StringRes textId: Int,
    isBoldText: Boolean = true
) {

    // wrapContentSize keeps the text at its own size, so in a Column it sits at the start instead
    // of stretching.
    AppText(
        modifier = Modifier.wrapContentSize(),
        text = stringResource(id = textId),
        color = colorResource(R.color.primary),
        style = if (isBoldText) {
            AppTextStyles.bold
        } else {
            AppTextStyles.regular
        }.copy(textAlign = TextAlign.Start)
    )
}

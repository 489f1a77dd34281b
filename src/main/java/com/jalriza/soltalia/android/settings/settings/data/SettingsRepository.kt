/*
 * Wraps SettingsApi calls that change the email, password and username, update email notification
 * choices and load settings into SettingsStore. Each change method runs its API calls inside
 * runCatching and reduces the outcome to a validation enum. A normal return yields CHANGED, and an
 * HttpException whose status matches a code from the matching injected validator yields a specific
 * result; anything else yields UNKNOWN. Settings reach callers only through settingsFlow, which is
 * fed when fetchSettings maps the API response and saves it to the store.
 */
package com.jalriza.soltalia.android.settings.settings.data

import api.SettingsApi

import com.jalriza.soltalia.android.settings.settings.model.ui.compose.EmailNotificationSettingsData
import com.jalriza.soltalia.android.settings.settings.model.ui.compose.EmailNotificationsSettingsEnum
import com.jalriza.soltalia.android.settings.settings.model.ui.compose.findCheckButtonByType
import com.jalriza.soltalia.android.settings.settings.model.ui.compose.hasAnyChecked
import com.jalriza.soltalia.android.utils.forms.validation.email.EmailFieldValidation
import com.jalriza.soltalia.android.utils.forms.validation.password.PasswordFieldValidation
import com.jalriza.soltalia.android.utils.forms.validation.username.UsernameFieldValidation

import validation.email.EmailValidator

import soltalia.android.architecture.extensions.fold
import soltalia.android.architecture.extensions.getOrNullValue

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import app.notifications2.SettingsResult

import passwordvalidation.PasswordValidator

import retrofit2.HttpException

import store.SettingsStore

import usernamevalidation.UsernameValidator

class SettingsRepository @Inject constructor(
    private val api: SettingsApi,
    private val emailErrorCodes: EmailValidator,
    private val passwordErrorCodes: PasswordValidator,
    private val usernameErrorCodes: UsernameValidator,
    private val settingsStore: SettingsStore,
    private val settingsMapper: SettingsMapper,
) {

    /**
     * Exposes the store's flow directly, so callers see whatever fetchSettings last saved there.
     */
    val settingsFlow: Flow<SettingsResult?> = settingsStore.flow

    /**
     * Any other HTTP status, or any non-HTTP failure such as a thrown network exception, maps to
     * UNKNOWN.
     */
    suspend fun changeEmail(email: String): EmailFieldValidation {
        return runCatching {
            api.changeEmail(email)
            EmailFieldValidation.CHANGED
        }.fold { throwable ->
            if (throwable is HttpException && throwable.code() == emailErrorCodes.forbiddenStatus) {
                EmailFieldValidation.EXISTS
            } else {
                EmailFieldValidation.UNKNOWN
            }
        }
    }

    suspend fun changePassword(
        password: String,
        newPassword: String,
        repeatNewPassword: String,
    ): PasswordFieldValidation {
        return runCatching {
            api.changePassword(
                passId = password,
                passwordNew = newPassword,
                passwordNew2 = repeatNewPassword
            )
            PasswordFieldValidation.CHANGED
        }.fold { throwable ->
            when {
                // The incorrectStatus check runs before the sameStatus check, so if both codes
                // were equal, INCORRECT would win.
                throwable is HttpException && throwable.code() == passwordErrorCodes.incorrectStatus -> {
                    PasswordFieldValidation.INCORRECT
                }

                throwable is HttpException && throwable.code() == passwordErrorCodes.sameStatus -> {
                    PasswordFieldValidation.SAME
                }

                else -> {
                    PasswordFieldValidation.UNKNOWN
                }
            }
        }
    }

    /**
     * Makes two calls in order, check and then change. When the check reports takenStatus,
     * changeUsername is never sent. A null response or a null usernameExist makes the comparison
     * false, so the change call goes ahead.
     */
    suspend fun checkAndChangeUsername(username: String): UsernameFieldValidation {
        return runCatching {
            val checkedUsername = api.checkUsername(username)
            val usernameExists = checkedUsername.response?.usernameExist?.code == usernameErrorCodes.takenStatus

            if (usernameExists) {
                UsernameFieldValidation.EXISTS
            } else {
                api.changeUsername(username)
                UsernameFieldValidation.CHANGED
            }
        }.fold { throwable ->
            if (throwable is HttpException && throwable.code() == usernameErrorCodes.takenStatus) {
                UsernameFieldValidation.EXISTS
            } else {
                UsernameFieldValidation.UNKNOWN
            }
        }
    }

    /**
     * Nothing is returned, and any failure is caught by runCatching, so callers cannot tell
     * whether the update reached the server.
     */
    suspend fun updateEmailNotifications(
        emailCheckBoxList: List<EmailNotificationSettingsData>
    ) {
        runCatching {
            // A lookup can yield null when no entry of that type exists, and toConfirmFlag turns
            // that null into 0. For example, with only NEW_MESSAGE checked, the flags sent are 1,
            // 0, 0, 0, 0.
            val email1 = findCheckButtonByType(
                emailCheckBoxList, EmailNotificationsSettingsEnum.NEW_MESSAGE
            )
            val email2 = findCheckButtonByType(
                emailCheckBoxList, EmailNotificationsSettingsEnum.PHOTO_SHARED
            )
            val email3 = findCheckButtonByType(
                emailCheckBoxList, EmailNotificationsSettingsEnum.PHOTO_REQUEST
            )
            val email4 = findCheckButtonByType(
                emailCheckBoxList, EmailNotificationsSettingsEnum.MATCH
            )
            val email5 = findCheckButtonByType(
                emailCheckBoxList, EmailNotificationsSettingsEnum.FAVORITE
            )
            // emailUpdate is computed separately from the five flags: it is 1 only when
            // hasAnyChecked reports true for the whole list.
            api.updateEmailNotifications(
                email1ValueEnabled = email1.toConfirmFlag(),
                email2ValueEnabled = email2.toConfirmFlag(),
                email3ValueEnabled = email3.toConfirmFlag(),
                email4ValueEnabled = email4.toConfirmFlag(),
                email5ValueEnabled = email5.toConfirmFlag(),
                emailUpdate = if (hasAnyChecked(emailCheckBoxList)) 1 else 0
            )
        }.getOrNullValue()
    }

    /**
     * Exceptions from the API call, the mapper or the save are caught and dropped. A null response
     * skips saving, so in both cases the store keeps its previous value.
     */
    suspend fun fetchSettings() {
        runCatching {
            api.getSettings().response?.let {
                val domain = settingsMapper.toDomain(it)

                settingsStore.save(domain)
            }
        }
    }

    /**
     * Declared on the nullable type so the lookups above can pass null straight in: null or
     * unchecked gives 0, checked gives 1.
     */
    private fun EmailNotificationSettingsData?.toConfirmFlag(): Int {
        return if (this != null && isChecked) 1 else 0
    }
}

package com.brasazo.android.overlay.emailverification.viewModel

import androidx.lifecycle.viewModelScope
import com.brasazo.android.overlay.emailverification.data.EmailVerificationRepository
import com.brasazo.android.overlay.emailverification.data.network.EmailVerificationStatus
import com.openrelationship.main.R
import com.talvilio.data.user.data.UserDataRepository
import jb.EmailVerificationState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import events.UiEvent as NavigationEvent

/**
 * The e-mail verification overlay: asks the member to open the activation link sent to their
 * address, and sends it again on request until the server's limit.
 */
class EmailVerificationOverlayViewModel(
    private val repository: EmailVerificationRepository,
    private val state: EmailVerificationState,
    userDataRepository: UserDataRepository
) : ViewModel<Any>() {

    /** The address the activation e-mail goes to. */
    val email: String = userDataRepository.getCurrentUserData().email

    /** The message for the current status (a string resource taking the address). */
    val message: StateFlow<Int> = state.status.map {
        when (it) {
            EmailVerificationStatus.PENDING -> R.string.email_verification_overlay_pending
            EmailVerificationStatus.RESENT -> R.string.email_verification_overlay_resent
            EmailVerificationStatus.LIMIT_REACHED -> R.string.email_verification_overlay_limit
            EmailVerificationStatus.OTHER -> R.string.email_verification_overlay_error
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, R.string.email_verification_overlay_pending)

    /** Another e-mail may be asked for until the limit is reached. */
    val canResend: StateFlow<Boolean> = state.status.map { it != EmailVerificationStatus.LIMIT_REACHED }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    fun resendEmail() {
        viewModelScope.launch { state.status.value = repository.resendActivationEmail() }
    }

    fun close() = sendNavigationAction(UiEvent.Close)

    sealed class UiEvent : NavigationEvent() {
        object Close : UiEvent()
    }
}

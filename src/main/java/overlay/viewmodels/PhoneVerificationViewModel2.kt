/*
 * View model for a phone-verification debug screen. At construction it fills three text flows: the
 * Firebase flag state for PhoneVerificationFeature, the backend verification status, and an empty
 * local text. Each text is exposed twice, as a read-only StateFlow and as a mutable @JvmField
 * alias of the same flow for the binding. PhoneVerificationEvent lists the UI events the screen
 * can send.
 */
package overlay.viewmodels

import com.example.phone_verification.data.phoneVerification.PhoneVerificationFeature
import com.example.phone_verification.data.phoneVerification.PhoneVerificationNavigator
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.talvilio.data.user.data.UserDataRepository
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.data.profile.UserPhoneVerificationStatus
import events.UiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import navigation.NavigationDispatcher

class PhoneVerificationViewModel2(
    @JvmField val navigator: NavigationDispatcher,
    featureConfig: FeatureConfig,
    userDataRepository: UserDataRepository,
    @JvmField val phoneVerificationRepository: PhoneVerificationNavigator
) : ViewModel<Any>() {

    /**
     * All three start empty. init sets the Firebase and backend texts, and the local one stays
     * empty until something writes to it.
     */
    private val _debugMessageFromFirebase = MutableStateFlow("")
    val debugMessageFromFirebase: StateFlow<String> = _debugMessageFromFirebase

    private val _debugMessageLocalImplementation = MutableStateFlow("")
    val debugMessageLocalImplementation: StateFlow<String> = _debugMessageLocalImplementation

    private val _debugMessageFromBE = MutableStateFlow("")
    val debugMessageFromBE: StateFlow<String> = _debugMessageFromBE

    /** The three texts as the playground's binding reads them; it writes the typed username into [statusFlow]. */
    @JvmField val firebaseStatusFlow = _debugMessageFromFirebase
    /**
     * These are the same MutableStateFlow instances, not copies, so a value written through
     * statusFlow is what debugMessageLocalImplementation emits.
     */
    @JvmField val statusFlow = _debugMessageLocalImplementation
    @JvmField val backendStatusFlow = _debugMessageFromBE

    init {
        // The flag is read once, so later config changes are not reflected. An enabled flag gives
        // "From Firebase: Enabled".
        _debugMessageFromFirebase.value = "From Firebase: ${
                when (featureConfig.isEnabled(PhoneVerificationFeature.INSTANCE)) {
                    true -> "Enabled"
                    false -> "Disabled"
                }
            }"

        // Also read only once at construction. A null status becomes "From BE: NULL".
        val verificationStatus = userDataRepository.getPhoneVerificationStatus()

        // The when is an expression over a nullable enum and must be exhaustive, so adding a
        // UserPhoneVerificationStatus constant stops this compiling until a branch is added.
        _debugMessageFromBE.value = "From BE: ${
                when (verificationStatus) {
                    UserPhoneVerificationStatus.NOT_NEEDED -> "NOT_NEEDED"
                    UserPhoneVerificationStatus.REQUIRED -> "REQUIRED"
                    UserPhoneVerificationStatus.SUBMITTED -> "SUBMITTED"
                    UserPhoneVerificationStatus.VERIFIED -> "VERIFIED"
                    UserPhoneVerificationStatus.LOCKED_OUT -> "LOCKED_OUT"
                    null -> "NULL"
                }
            }"
    }

    /**
     * Each event is a singleton object, except ShowGarvaNixOverlay, which carries the username to
     * show.
     */
    sealed class PhoneVerificationEvent : UiEvent() {

        object ResetEvent : PhoneVerificationEvent()

        object SubmitEvent : PhoneVerificationEvent()

        object RetryEvent : PhoneVerificationEvent()

        object OpenSettingsEvent : PhoneVerificationEvent()

        object CancelEvent : PhoneVerificationEvent()

        object ConfirmEvent : PhoneVerificationEvent()

        object RefreshEvent : PhoneVerificationEvent()

        /**
         * As a data class it compares by username, so two events with the same username are equal.
         */
        data class ShowGarvaNixOverlayEvent(
            val username: String
        ) : PhoneVerificationEvent()

        object CloseEvent : PhoneVerificationEvent()

        object DismissEvent : PhoneVerificationEvent()

        object NoneEvent : PhoneVerificationEvent()
    }
}

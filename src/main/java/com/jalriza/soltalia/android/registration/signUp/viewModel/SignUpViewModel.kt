/*
 * Turns the two collected sign-up forms into one registration call and routes the app on its
 * outcome. doSignUp stores the second form in the shared signUpForm. Inside viewModelScope it
 * flattens both forms, stored attribution preferences and device data into a string map, then
 * sends it through SignUpRepository. On success it logs analytics, clears attribution keys, saves
 * the user and navigates; on failure it passes a ShowError action to actions.
 */
package com.jalriza.soltalia.android.registration.signUp.viewModel

import analytics.AnalyticsEvent
import analytics.AnalyticsSession
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.signup.SignUpActionHandler
import app.user.User
import com.jalriza.soltalia.android.registration.signUp.data.SignUpForm
import com.jalriza.soltalia.android.registration.signUp.data.SignUpForm1
import com.jalriza.soltalia.android.registration.signUp.data.SignUpForm2
import com.jalriza.soltalia.android.registration.signUp.data.SignUpRepository
import com.jalriza.soltalia.android.registration.signUp.model.network.request.SignUpRequest
import com.jalriza.soltalia.android.registration.signUp.model.network.request.SignUpRequest2
import com.jalriza.soltalia.android.registration.signUp.navigation.SignUpAction
import com.example.phone_verification.data.phoneVerification.PhoneVerificationNavigator
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.conversion.InAppSignupConversionLog
import com.talvilio.data.user.data.UserDataRepository
import com.openrelationship.main.R
import soltalia.android.ui.data.profile.attributes.SexualOrientation
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.signup.SocialLoginOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import navigation.NavigationDispatcher
import soltalia.android.ui.data.profile.LookingFor
import tracking.GenderParam

class SignUpViewModel(
    private val signUpRepository: SignUpRepository,
    private val requestBuilder: SignUpRequest2,
    private val userDataRepository: UserDataRepository,
    private val navigator: NavigationDispatcher,
    private val eventLogger: AnalyticsSession,
    private val analyticsEngine: AnalyticsEngine,
    val actions: SignUpActionHandler,
    private val phoneVerification: PhoneVerificationNavigator
) : soltalia.android.architecture.jetpack.viewmodel.ViewModel<Any>() {
    /**
     * Form holder shared across steps; doSignUp reads form1 from it, so the first step's answers
     * must already be stored here before the final call.
     */
    val signUpForm = SignUpForm()
    private val _isLoading = MutableStateFlow(false)
    /**
     * Refers to the same flow as _isLoading, so observers see true while a sign-up coroutine runs
     * and false after it ends.
     */
    @JvmField val loadingState = _isLoading
    /**
     * Read only when the coroutine builds the request, so its value at that moment decides
     * is_social_login and social_login_option.
     */
    var selectedSocialLoginOption : SocialLoginOption = SocialLoginOption.NONE

    fun doSignUp(signUpForm2: SignUpForm2) {
        // Stored before launching so the coroutine, reading through form, sees this step's data
        // together with the earlier form1.
        signUpForm.form2 = signUpForm2
        val form = signUpForm
        viewModelScope.launch {
            _isLoading.value = true
            val isCouple: Boolean = form.form1.memberType.isCouple()
            val form1: SignUpForm1 = form.form1
            val form2: SignUpForm2 = form.form2
            // Keys written only conditionally are left out rather than sent empty.
            val params: MutableMap<String, String> = LinkedHashMap()
            params["gender"] = form1.memberType.id.toString()
            params["username"] = form2.username
            params["password"] = form2.password
            params["email"] = form2.email
            params["latitude"] = form2.latitude.toString()
            params["longitude"] = form2.longitude.toString()
            params["display_name"] = form2.cityDisplayName
            params["country_code"] = form2.countryCode
            val calendar = requestBuilder.age
            // For couples the woman's age gives birthday_year and the man's age gives
            // partner_birthday_year, both computed by calculateYear against the same calendar
            // value.
            val age = if (isCouple) form1.womanAge else form1.age
            params["birthday_year"] = SignUpRequest2.calculateYear(calendar, age).toString()
            if (isCouple) {
                params["partner_birthday_year"] =
                    SignUpRequest2.calculateYear(calendar, form1.manAge).toString()
            }
            // Couples send gay/lesbian as bicurious; singles send lesbian as gay
            val orientationId = if (isCouple) {
                // Example: a couple whose womanOrientation is LESBIAN sends BICURIOUS's id; a
                // single LESBIAN sends GAY's id, while a single GAY is sent unchanged.
                var byOrientationId: SexualOrientation = form1.womanOrientation
                if (byOrientationId == SexualOrientation.GAY || byOrientationId == SexualOrientation.LESBIAN) {
                    byOrientationId = SexualOrientation.BICURIOUS
                }
                byOrientationId.id
            } else {
                var byOrientationId2: SexualOrientation = form1.orientation
                if (byOrientationId2 == SexualOrientation.LESBIAN) {
                    byOrientationId2 = SexualOrientation.GAY
                }
                byOrientationId2.id
            }
            params["sexual_orientation"] = orientationId.toString()
            if (isCouple) {
                val orientation: SexualOrientation = form1.manOrientation
                // The partner field follows the woman's rule: GAY or LESBIAN become BICURIOUS,
                // anything else passes through.
                val manOrientation: SexualOrientation =
                    if (orientation == SexualOrientation.GAY || orientation == SexualOrientation.LESBIAN) {
                        SexualOrientation.BICURIOUS
                    } else {
                        orientation
                    }
                params["partner_sexual_orientation"] = manOrientation.id.toString()
            }
            val socialLoginOption = selectedSocialLoginOption
            // Only GOOGLE or FACEBOOK yield "1"; any other option, including NONE, yields "0", and
            // the enum name, e.g. "NONE", is sent either way.
            params["is_social_login"] =
                if (socialLoginOption === SocialLoginOption.GOOGLE || socialLoginOption === SocialLoginOption.FACEBOOK) "1" else "0"
            params["social_login_option"] = socialLoginOption.name
            val visitorId = requestBuilder.fingerprint.getVisitorId()
            // An empty visitor id leaves the key out.
            if (!visitorId.isEmpty()) {
                params["visitor_id"] = visitorId
            }
            val preferences = requestBuilder.preferences
            // Each stored attribution value is copied only when non-null; the matching preference
            // keys are removed from signUpRepository.preferences after a successful sign-up.
            val regKeyword: String? = preferences.regKeyword
            if (regKeyword != null) {
                params["keyword"] = regKeyword
            }
            val regPtId: String? = preferences.regPtId
            if (regPtId != null) {
                params["ptid"] = regPtId
            }
            val regPromoCode: String? = preferences.regPromoCode
            if (regPromoCode != null) {
                params["promo_code"] = regPromoCode
            }
            val regExternal: String? = preferences.regExternal
            if (regExternal != null) {
                params["external"] = regExternal
            }
            val regTour: String? = preferences.regTour
            if (regTour != null) {
                params["tour"] = regTour
            }
            val regEv: String? = preferences.regEv
            if (regEv != null) {
                params["ev"] = regEv
            }
            val regPass: String? = preferences.regPass
            if (regPass != null) {
                params["pass"] = regPass
            }
            val looking: List<LookingFor> = form1.lookingFor
            val lookingForParams = looking.map { it.value }
            val request = SignUpRequest(params, lookingForParams)
            val result = signUpRepository.doSignUp(request)
            // Only the success branch reads the User; the failure branch touches no analytics,
            // preferences or navigation.
            if (result.isSuccess) {
                val user: User = result.getOrThrow()
                val isPtidListed: Boolean = signUpRepository.isPtidListed()
                // The sign-up event and the serialized InAppSignupConversionLog are emitted only
                // when the repository reports the ptid as listed; the profile-creation event below
                // is logged on every success.
                if (isPtidListed) {
                    eventLogger.logEvent(AnalyticsEvent.InAppSignUp.SIGN_UP)
                    val signupConversionLog = InAppSignupConversionLog()
                    val json = analyticsEngine.moshi.adapter(
                        InAppSignupConversionLog::class.java
                    ).toJson(signupConversionLog)
                    analyticsEngine.emitEvent(json)
                }
                eventLogger.logEvent(AnalyticsEvent.InAppCreateProfile(GenderParam.from(user.gender)))
                bundleOf(Pair("gender", ""))

                analyticsEngine.logInAppCustomAction("in_app_create_profile")
                val preferences2 = signUpRepository.preferences
                preferences2.removeEntry(R.string.pref_key_reg_keyword)
                preferences2.removeEntry(R.string.pref_key_reg_ptid)
                preferences2.removeEntry(R.string.pref_key_reg_promo_code)
                preferences2.removeEntry(R.string.pref_key_reg_external)
                preferences2.removeEntry(R.string.pref_key_reg_tour)
                preferences2.removeEntry(R.string.pref_key_reg_ev)
                preferences2.removeEntry(R.string.pref_key_reg_pass)
                userDataRepository.saveUserData(user)
                // User data is saved before either navigation call; the home action goes first,
                // then phone-verification routing driven by the user's status and
                // registeredAfterPhoneVerificationEnabled.
                navigator.dispatch(NavigationAction(NavigationAction.Action.NavigateToHomeAfterLogin))
                val status = user.userPreferences.phoneVerificationStatus
                phoneVerification.navigateForStatus(status, user.registeredAfterPhoneVerificationEnabled)

            } else {
                // A failed result only sends ShowError through the handler; nothing is saved or
                // cleared.
                actions.handleSignUp(SignUpAction(SignUpAction.Action.ShowError))
            }
            // Reached after either branch, so loading resets once navigation or the error action
            // has been dispatched.
            _isLoading.value = false
        }
    }
}

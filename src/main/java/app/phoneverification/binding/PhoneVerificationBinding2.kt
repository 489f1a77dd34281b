/*
 * Binds the phone verification screen's views to a PhoneVerificationViewModel. The constructor
 * maps 18 views from the layout, clears their tags and registers itself on the root view.
 * setVariable supplies the view model, and StateFlow changes arrive through onFieldChange; both
 * only set bits in dirtyFlags. executeBindings then takes and clears those bits and refreshes just
 * the view groups they cover: loading state, UI state, or the one-time listener setup. Clicks come
 * back through onCallbackClick, which either logs and navigates to logout or sends a retry event
 * to the view model.
 */
package app.phoneverification.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter as BindingAdapters
import app.phone.PhoneVerificationVisual
import callback.ClickListener
import app.phoneverification.watcher.PhoneNumberWatcher
import com.example.phone_verification.viewModel.PhoneVerificationViewModel
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.phoneVerification.PhoneVerificationLogoutLog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.openrelationship.main.R
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.dataBinding.ImageViewBindingAdapters
import soltalia.android.ui.dataBinding.ViewVisibilityBindingAdapters
import soltalia.android.ui.loadingIndicator.LoadingIndicatorView
import soltalia.android.ui.navigation.NavigationAction
import kotlinx.coroutines.flow.StateFlow

/**
 * Pulls fixed slots out of the mapped bindings array and passes them to the superclass in its
 * parameter order, so slot numbers here must match both the layout mapping and viewIdMap.
 */
class PhoneVerificationBinding2 private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
) : PhoneVerificationBinding(
        bindingComponent,
        root,
        bindings[6] as TextView,
        bindings[17] as ComposeView,
        bindings[13] as ConstraintLayout,
        bindings[8] as Button,
        bindings[4] as TextView,
        bindings[3] as ImageView,
        bindings[5] as TextInputEditText,
        bindings[2] as ConstraintLayout,
        bindings[16] as TextInputLayout,
        bindings[7] as MaterialButton
),
        ClickListener.ClickCallback,
        PhoneNumberWatcher.Owner {

    /**
     * mapBindings fills an array of 18 views; views listed in viewIdMap land in slots 10 to 17.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIdMap)
    )

    // Pending bits: 1 = loading state, 2 = UI state, 4 = view model, 8 = full rebind
    var dirtyFlags: Long = -1L

    /**
     * Slot 9 is not passed to the superclass, so this class keeps its own reference.
     */
    val loadingIndicator: LoadingIndicatorView

    /**
     * Carries callback id 2, which onCallbackClick turns into a Retry event; executeBindings
     * attaches it to submitButton.
     */
    val backClickListener: ClickListener

    /**
     * Carries callback id 3, the logout path in onCallbackClick; executeBindings attaches it to
     * actionButton.
     */
    val logoutClickListener: ClickListener

    /**
     * Attached to phoneInput as a text watcher only when a full rebind runs.
     */
    val phoneTextListener: PhoneNumberWatcher

    /**
     * Tags are cleared on each bound view after mapping, and the root is then tagged with this
     * binding.
     */
    init {
        descriptionText.tag = null
        actionButton.tag = null
        (bindings[0] as ScrollView).tag = null
        (bindings[1] as ConstraintLayout).tag = null
        loadingIndicator = bindings[9] as LoadingIndicatorView
        loadingIndicator.tag = null
        subtitleText.tag = null
        iconImage.tag = null
        phoneInput.tag = null
        rootLayout.tag = null
        submitButton.tag = null
        root.setTag(R.id.dataBinding, this)
        backClickListener = ClickListener(this, 2)
        logoutClickListener = ClickListener(this, 3)
        phoneTextListener = PhoneNumberWatcher(this)
        // Replaces the initial -1 flags with 8, so the first executeBindings runs every section,
        // including listener setup.
        invalidateAll()
    }

    /**
     * Reports pending work whenever any dirty bit is set; the flags are read under the same lock
     * that writers use.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Assigns 8 instead of OR-ing it in, and bit 8 alone passes every mask in executeBindings
     * (0xd, 0xe and 0x8), so everything is refreshed.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Only variable id 5, the view model, is accepted; it sets bit 4 so that both the loading and
     * UI sections rebind against the new model, and any other id returns false.
     */
    override fun setVariable(variableId: Int, state: Any?): Boolean {
        return when (variableId) {
            5 -> {
                viewModel = (state as PhoneVerificationViewModel?)
                synchronized(this) {
                    dirtyFlags = dirtyFlags.or(0x4L)
                }
                notifyPropertyChanged(5)
                requestRebind()
                true
            }
            else -> false
        }
    }

    /**
     * Field 0 is the loading state flow and field 1 the UI state flow, matching the ids given to
     * ViewDataBindingKtx.a in c.
     */
    override fun onFieldChange(fieldId: Int, state: Any?, index: Int): Boolean {
        return when (fieldId) {
            0 -> {
                onChangeLoadingState(state as StateFlow<*>?, index)
            }
            1 -> {
                onChangeUiState(state as StateFlow<*>?, index)
            }
            else -> false
        }
    }

    /**
     * Only property index 0 marks bit 1; other indexes return false and leave the flags unchanged.
     */
    private fun onChangeLoadingState(state: StateFlow<*>?, index: Int): Boolean {
        return when (index) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags.or(0x1L)
                }
                true
            }
            else -> false
        }
    }

    /**
     * Index 0 marks bit 2, the UI-state bit; any other index is ignored.
     */
    private fun onChangeUiState(phoneBindingPage: StateFlow<*>?, index: Int): Boolean {
        when (index) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags.or(0x2L)
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * With no view model set, neither action does anything.
     */
    override fun onCallbackClick(index: Int) {
        when (index) {
            3 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    val analyticsEngine: AnalyticsEngine = viewModel.analyticsEngine
                    // The logout log is serialized to JSON with the engine's Moshi adapter and
                    // emitted before the navigation starts.
                    analyticsEngine.emitEvent(analyticsEngine.moshi.adapter(PhoneVerificationLogoutLog::class.java).toJson(PhoneVerificationLogoutLog()))
                    val logoutAction = NavigationAction.Action.Logout(false)

                    viewModel.navigator.navigate(NavigationAction(logoutAction))
                }
            }
            2 -> {
                val model: ViewModel<*>? = viewModel
                model?.sendNavigationAction(PhoneVerificationViewModel.Event.Retry)
            }
        }
    }

    /**
     * The flags are copied and reset under the lock, so a change that arrives while views are
     * updating sets fresh bits for the next pass rather than being lost.
     */
    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = this.viewModel

        var loadingStateLoad = false
        var loadingStateIsNot: Boolean = false

        var phoneBindingPageNumberInvalidErrorMessage: String? = null
        // Defaults stand whenever the UI state is absent; for example, a drawable of 0 is non-null
        // and therefore still takes the setBackgroundResource branch.
        var phoneBindingPageNumberDrawable: Int? = 0
        var phoneBindingPageCountryCallingCode: String? = null
        var phoneBindingPageFlagResId = 0
        var updateLoginButtonEnabled: Boolean = false
        var updateLoginButtonTextColor: Int = 0
        var phoneBindingPageNumberInvalid: Boolean = false
        var phoneBindingPageNumberHint: String? = null

        if (dirtyFlags.and(0xfL) != 0L) {
            // Mask 0xd covers bits 1, 4 and 8, so the loading flow is read again when it changes,
            // when the view model changes, or on a full rebind.
            if (dirtyFlags.and(0xdL) != 0L) {
                val loadingStateDataState = viewModel?.loadingState
                // Registers the flow as field 0, which is how later emissions reach onFieldChange.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, loadingStateDataState)
                // A null flow or value unboxes to false, so the screen counts as not loading.
                loadingStateLoad = ViewDataBinding.safeUnbox(loadingStateDataState?.value as Boolean?)
                loadingStateIsNot = ViewDataBinding.safeUnbox(!loadingStateLoad)
            }

            // Mask 0xe covers bits 2, 4 and 8, which is the UI-state equivalent of the check
            // above.
            if (dirtyFlags.and(0xeL) != 0L) {
                val uiState = viewModel?.uiState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, uiState)
                // Is null when there is no view model or no UI state yet, which keeps every
                // default below.
                val phoneBindingPage: PhoneVerificationVisual? = uiState?.value as PhoneVerificationVisual?

                if (phoneBindingPage != null) {
                    phoneBindingPageNumberDrawable = phoneBindingPage.phoneNumberDrawable
                    phoneBindingPageNumberInvalidErrorMessage = with(phoneBindingPage) {
                        updateLoginButtonEnabled = isButtonEnabled
                        phoneBindingPageCountryCallingCode = countryCallingCode
                        phoneBindingPageFlagResId = flagResId
                        phoneBindingPageNumberInvalid = isPhoneNumberInvalid
                        phoneBindingPageNumberHint = phoneNumberHint

                        updateLoginButtonTextColor = buttonContinueTextColor
                        phoneNumberInvalidErrorMsg
                    }
                }
            }
        }

        if (dirtyFlags.and(0xeL) != 0L) {
            BindingAdapters.setText(
                    this@PhoneVerificationBinding2.descriptionText, phoneBindingPageNumberInvalidErrorMessage)

            // The error text is shown only while the number is marked invalid and is gone
            // otherwise.
            ViewVisibilityBindingAdapters.setVisibleOrGone(
                    descriptionText
                    , phoneBindingPageNumberInvalid)
            subtitleText.setText(phoneBindingPageCountryCallingCode)

            ImageViewBindingAdapters.setImageResource(iconImage, phoneBindingPageFlagResId)
            with(phoneInput) {
                hint = phoneBindingPageNumberHint
            }

            // A null drawable clears the layout background instead of keeping the previous one.
            if (phoneBindingPageNumberDrawable != null) {
                rootLayout.setBackgroundResource(phoneBindingPageNumberDrawable)
            } else {
                rootLayout.background = null
            }

            submitButton.isEnabled = updateLoginButtonEnabled
            // The visual's text color is used as a color resource id, so 0 (no UI state yet)
            // leaves the current text color in place.
            if (updateLoginButtonTextColor != 0) {
                submitButton.setTextColor(submitButton.context.getColor(updateLoginButtonTextColor))
            }
        }

        // Runs only on a full rebind, so listeners are attached once and not on every state
        // change.
        if (dirtyFlags.and(0x8L) != 0L) {
            with(actionButton) {
                setOnClickListener(logoutClickListener)
            }

            BindingAdapters.setTextWatcher(
                    phoneInput, null, null, phoneTextListener, null)
        }
        // While loading, the indicator is visible and submitButton is not clickable; once loading
        // is false, the reverse holds.
        if (dirtyFlags.and(0xdL) != 0L) {
            with(loadingIndicator) {
                ViewVisibilityBindingAdapters.setVisibleOrGone(loadingIndicator, loadingStateLoad)
            }
            with(submitButton) {
                setOnClickListener(backClickListener)
                isClickable = loadingStateIsNot
            }
        }
    }

    companion object {

        /**
         * Maps the layout ids of views that have no binding expressions to their slots in the
         * bindings array.
         */
        @JvmField
        val viewIdMap = SparseIntArray()

        init {
            viewIdMap.put(R.id.logo, 10)
            viewIdMap.put(R.id.titleTextView, 11)
            viewIdMap.put(R.id.phoneVerificationLabel, 12)
            viewIdMap.put(R.id.flagHolder, 13)
            viewIdMap.put(R.id.downDropArrow, 14)
            viewIdMap.put(R.id.phoneCodeSeparator, 15)
            viewIdMap.put(R.id.phoneTextInputLayout, 16)
            viewIdMap.put(R.id.dropDownMenuView, 17)
        }
    }
}

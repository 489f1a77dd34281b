/*
 * Binds a chat overlay layout to a GarvaNixOverlayViewModel. The views are found once by mapping
 * the inflated layout into a slot array. After that, executeBindings copies values from the view
 * model's loading and state flows into visibility, text, colour and image adapters. Flow updates
 * reach onFieldChange and a new view model reaches setVariable; both only OR bits into mDirtyFlags
 * before a rebind is requested. executeBindings then snapshots and clears those bits under the
 * same lock and refreshes only the view groups the bits select. Clicks on eight views arrive
 * through numbered ChatMatchClickListener callbacks and are routed in _internalCallbackOnClick to
 * the view model.
 */
package app.garvanix.databinding

import androidx.databinding.adapters.TextViewBindingAdapter as BindingAdapters
import android.content.res.Resources
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import callback.ClickListener as ChatMatchClickListener
import com.talvilio.android.overlay.garvanix.model.ui.AgeVisual
import com.talvilio.android.overlay.garvanix.model.ui.GarvaNixOverlayVisual
import com.talvilio.android.overlay.garvanix.model.ui.EmoticonClickListener
import com.talvilio.android.overlay.garvanix.model.ui.LookingForVisual
import com.talvilio.android.overlay.garvanix.model.ui.OrientationVisual
import com.talvilio.android.overlay.garvanix.model.ui.binding.favoriteChatOverlay
import com.talvilio.android.overlay.garvanix.model.ui.binding.messageSendChatOverlay
import com.talvilio.android.overlay.garvanix.viewModel.GarvaNixOverlayViewModel
import com.google.android.material.button.MaterialButton
import com.openrelationship.main.R
import soltalia.android.ui.dataBinding.ImageViewBindingAdapters
import soltalia.android.ui.dataBinding.ViewVisibilityBindingAdapters
import soltalia.android.ui.dataBinding.bindInterestedInCompose
import soltalia.android.ui.loadingIndicator.LoadingIndicatorView
import colors.TextInputBindingAdapter

/**
 * The array comes from mapBindings and is indexed by slot. Each cast here must match the view type
 * at that slot, or construction throws a ClassCastException.
 */
class GarvaNixOverlayBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>,
) : GarvaNixOverlayBinding2(component, view, os[36] as MaterialButton, os[26] as ComposeView, os[37] as MaterialButton, os[1] as ComposeView, os[28] as MaterialButton, os[31] as MaterialButton, os[35] as ComposeView, os[12] as ImageView, os[15] as ImageView, os[16] as TextView, os[13] as ImageView, os[14] as TextView, os[8] as ImageView, os[17] as TextView, os[18] as ImageView, os[20] as ImageView, os[19] as ImageView, os[21] as ImageView, os[22] as TextView, os[23] as TextView, os[25] as TextView, os[24] as TextView, os[4] as ImageView, os[5] as ImageView, os[6] as ImageView, os[7] as TextView, os[9] as TextView, os[10] as ConstraintLayout, os[29] as MaterialButton, os[27] as ConstraintLayout, os[33] as ConstraintLayout, os[34] as TextView, os[30] as MaterialButton, os[11] as TextView, os[3] as TextView), ChatMatchClickListener.Listener {
    // Dirty bits: 1 loading flow, 2 state flow, 4 view model, 8 full rebind
    var mDirtyFlags: Long = -1

    /**
     * These three views are read from slots 2, 32 and 38 in init rather than passed to the base
     * constructor.
     */
    val chatRow: LinearLayoutCompat
    val emoticonsLayout: LinearLayout
    val loadingIndicator: LoadingIndicatorView

    /**
     * Each callback carries a source id from 1 to 8 that _internalCallbackOnClick switches on. The
     * field number and the id differ: for example, mCallback1 carries 2 and mCallback8 carries 3.
     */
    val mCallback1: ChatMatchClickListener
    val mCallback2: ChatMatchClickListener
    val mCallback3: ChatMatchClickListener
    val mCallback4: ChatMatchClickListener
    val mCallback5: ChatMatchClickListener
    val mCallback6: ChatMatchClickListener
    val mCallback7: ChatMatchClickListener
    val mCallback8: ChatMatchClickListener

    init {
        declineButton.setTag(null)
        topComposeView.setTag(null)
        skipButton.setTag(null)
        bottomComposeView.setTag(null)
        likeButton.setTag(null)
        reportButton.setTag(null)
        matchComposeView.setTag(null)
        avatarImage.setTag(null)
        avatarBadgeImage.setTag(null)
        nameText.setTag(null)
        avatarFrame.setTag(null)
        ageText.setTag(null)
        flagImage.setTag(null)
        locationText.setTag(null)
        heartImage.setTag(null)
        starImage.setTag(null)
        giftImage.setTag(null)
        crownImage.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        chatRow = os[2] as LinearLayoutCompat
        chatRow.setTag(null)
        emoticonsLayout = os[32] as LinearLayout
        emoticonsLayout.setTag(null)
        loadingIndicator = os[38] as LoadingIndicatorView
        loadingIndicator.setTag(null)
        bioText.setTag(null)
        interestsText.setTag(null)
        distanceText.setTag(null)
        timeText.setTag(null)
        verifiedIcon.setTag(null)
        onlineIcon.setTag(null)
        premiumIcon.setTag(null)
        ratingText.setTag(null)
        privatePhotosText.setTag(null)
        contentLayout.setTag(null)
        actionButton.setTag(null)
        footerLayout.setTag(null)
        headerLayout.setTag(null)
        captionText.setTag(null)
        confirmButton.setTag(null)
        titleText.setTag(null)
        subtitleText.setTag(null)
        // The root view keeps this binding under R.id.dataBinding, so the binding can be found
        // again from the view.
        view.setTag(R.id.dataBinding, this)
        mCallback1 = ChatMatchClickListener(this, 2)
        mCallback2 = ChatMatchClickListener(this, 1)
        mCallback3 = ChatMatchClickListener(this, 8)
        mCallback4 = ChatMatchClickListener(this, 7)
        mCallback5 = ChatMatchClickListener(this, 6)
        mCallback6 = ChatMatchClickListener(this, 5)
        mCallback7 = ChatMatchClickListener(this, 4)
        mCallback8 = ChatMatchClickListener(this, 3)
        // Overwrites the initial -1 with 8. The first executeBindings therefore runs every group,
        // including the one-time click listener setup.
        invalidateAll()
    }

    /**
     * Public entry point. mapBindings fills a 50-slot array from the view tree, and sViewIdToIndex
     * places views found by id into slots 39 to 49. The primary constructor never reads those
     * slots.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(
            component,
            view,
            50,
            null,
            sViewIdToIndex
        )
    )

    /**
     * The flags are copied and zeroed inside the lock, so any bit that onFieldChange or
     * setVariable sets while this pass runs survives for the next pass. The locals below start at
     * false, 0 or null. A group whose bits are clear keeps those defaults, but it is also never
     * applied.
     */
    public override fun executeBindings() {
        var mDirtyFlags: Long
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val viewModel = this.viewModel
        var isLoading = false
        var state: GarvaNixOverlayVisual? = null
        var isOnline = false
        var lookingForText: String? = null
        var userPlaceholder = 0
        var textColor = 0
        var canUnlockPrivatePhotos = false
        var isFavorite = false
        var userPhoto: String? = null
        var privatePhotosIcon = 0
        var privatePhotos: String? = null
        var sentMessage: String? = null
        var interests: List<String>? = null
        var username: String? = null
        var isMessageSent = false
        var publicPhotos: String? = null
        var ageFemale: String? = null
        var ageMale: String? = null
        var orientationFemale: String? = null
        var orientationMale: String? = null
        var couple = false
        var male = false
        var female = false
        var trans = false
        var notMessageSent = false
        var showPrivatePhotos = false
        var showInterests = false
        var showPublicPhotos = false
        // 0xf covers all four outside bits. 0xd is loading, view model or full rebind, and 0xe is
        // state, view model or full rebind. A new view model therefore re-reads both flows.
        if (mDirtyFlags and 0xfL != 0L) {
            if (mDirtyFlags and 0xdL != 0L) {
                val loadingFlow = viewModel?.loading
                // Registration id 0 ties the loading flow to localFieldId 0 in onFieldChange. With
                // a null view model the flow is null, and safeUnbox leaves isLoading false.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, loadingFlow)
                isLoading = ViewDataBinding.safeUnbox(loadingFlow?.value as Boolean?)
            }
            if (mDirtyFlags and 0xeL != 0L) {
                val stateFlow = viewModel?.state
                // Registration id 1 ties the state flow to localFieldId 1 in onFieldChange.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, stateFlow)
                state = stateFlow?.value as GarvaNixOverlayVisual?
                var age: AgeVisual? = null
                var lookingFor: LookingForVisual? = null
                var orientation: OrientationVisual? = null
                // A null state leaves every derived value at its default. isMessageSent then stays
                // false, so the views shown on notMessageSent become visible.
                if (state != null) {
                    isOnline = state.isOnline
                    age = state.age
                    lookingForText = state.lookingForText
                    userPlaceholder = state.userPlaceholder
                    textColor = state.textColor
                    lookingFor = state.lookingFor
                    canUnlockPrivatePhotos = state.canUnlockPrivatePhotos
                    isFavorite = state.isFavorite
                    orientation = state.orientation
                    userPhoto = state.userPhoto
                    privatePhotosIcon = state.privatePhotosIcon
                    privatePhotos = state.privatePhotos
                    sentMessage = state.sentMessage
                    interests = state.interests
                    username = state.username
                    isMessageSent = state.isMessageSent
                    publicPhotos = state.publicPhotos
                }
                // 0x20: favorite is set; 0x10: isSentNotFavorite has to be read below
                mDirtyFlags = if (isFavorite) mDirtyFlags or 0x20L else mDirtyFlags or 0x10L
                if (age != null) {
                    ageFemale = age.female
                    ageMale = age.male
                }
                if (lookingFor != null) {
                    male = lookingFor.male
                    female = lookingFor.female
                    trans = lookingFor.trans
                    couple = lookingFor.couple
                }
                if (orientation != null) {
                    orientationMale = orientation.male
                    orientationFemale = orientation.female
                }
                notMessageSent = !isMessageSent
                // Null counts as content here. Null gives !(false), which is true; an empty string
                // gives false; "abc" gives true. interests and publicPhotos follow the same rule.
                showPrivatePhotos = !(privatePhotos?.isEmpty() ?: false)
                showInterests = !(interests?.isEmpty() ?: false)
                showPublicPhotos = !(publicPhotos?.isEmpty() ?: false)
            }
        }
        // Bit 0x10 is set only when the state section ran and isFavorite was false. So
        // isSentNotFavorite is read only in that case and is false otherwise.
        val sentNotFavorite = if (mDirtyFlags and 0x10L != 0L && state != null) state.isSentNotFavorite else false
        // True when isFavorite is true, or when it is false and a message was sent: the favorite
        // chip is offered once a message is sent. Outside a
        // state pass it is false, but it is then never applied.
        val showFavoriteOverlay = if (mDirtyFlags and 0xeL != 0L) (if (!isFavorite) sentNotFavorite else true) else false
        // Listeners are set only on a full rebind. The callbacks never change, and the handler
        // reads viewModel at click time.
        if (mDirtyFlags and 8L != 0L) {
            declineButton.setOnClickListener(mCallback4)
            skipButton.setOnClickListener(mCallback3)
            likeButton.setOnClickListener(mCallback8)
            reportButton.setOnClickListener(mCallback5)
            onlineIcon.setOnClickListener(mCallback2)
            contentLayout.setOnClickListener(mCallback1)
            actionButton.setOnClickListener(mCallback7)
            confirmButton.setOnClickListener(mCallback6)
        }
        // declineButton, chatRow and footerLayout show before a message is sent, while skipButton
        // and headerLayout show after. Exactly one side of each pair is visible at a time.
        if (mDirtyFlags and 0xeL != 0L) {
            ViewVisibilityBindingAdapters.setVisibleOrGone(declineButton, notMessageSent)
            // With null interests, the compose view gets an empty list, but showInterests is true,
            // so it stays visible.
            bindInterestedInCompose(topComposeView, interests.orEmpty())
            ViewVisibilityBindingAdapters.setVisibleOrGone(topComposeView, showInterests)
            ViewVisibilityBindingAdapters.setVisibleOrGone(skipButton, isMessageSent)
            ViewVisibilityBindingAdapters.setVisibleOrGone(bottomComposeView, showFavoriteOverlay)
            ViewVisibilityBindingAdapters.setVisibleOrGone(avatarImage, isOnline)
            ImageViewBindingAdapters.setImageResource(avatarBadgeImage, privatePhotosIcon)
            ViewVisibilityBindingAdapters.setVisibleOrGone(avatarBadgeImage, showPrivatePhotos)
            BindingAdapters.setText(nameText, privatePhotos)
            ViewVisibilityBindingAdapters.setVisibleOrGone(nameText, showPrivatePhotos)
            ViewVisibilityBindingAdapters.setVisibleOrGone(avatarFrame, showPublicPhotos)
            BindingAdapters.setText(ageText, publicPhotos)
            ViewVisibilityBindingAdapters.setVisibleOrGone(ageText, showPublicPhotos)
            ViewVisibilityBindingAdapters.setVisibleOrGone(flagImage, canUnlockPrivatePhotos)
            BindingAdapters.setText(locationText, lookingForText)
            ViewVisibilityBindingAdapters.setVisibleOrGone(heartImage, couple)
            ViewVisibilityBindingAdapters.setVisibleOrGone(starImage, female)
            ViewVisibilityBindingAdapters.setVisibleOrGone(giftImage, male)
            ViewVisibilityBindingAdapters.setVisibleOrGone(crownImage, trans)
            ViewVisibilityBindingAdapters.setVisibleOrGone(chatRow, notMessageSent)
            BindingAdapters.setText(bioText, ageFemale)
            TextInputBindingAdapter.setTextColor(bioText, textColor)
            BindingAdapters.setText(interestsText, ageMale)
            BindingAdapters.setText(distanceText, orientationMale)
            BindingAdapters.setText(timeText, orientationFemale)
            TextInputBindingAdapter.setTextColor(timeText, textColor)
            ViewVisibilityBindingAdapters.setVisibleOrGone(verifiedIcon, isOnline)
            ImageViewBindingAdapters.setImageUrl(onlineIcon, userPhoto, userPlaceholder, null)
            ViewVisibilityBindingAdapters.setVisibleOrGone(premiumIcon, canUnlockPrivatePhotos)
            ViewVisibilityBindingAdapters.setVisibleOrGone(ratingText, canUnlockPrivatePhotos)
            BindingAdapters.setText(privatePhotosText, privatePhotos)
            ViewVisibilityBindingAdapters.setVisibleOrGone(privatePhotosText, canUnlockPrivatePhotos)
            ViewVisibilityBindingAdapters.setVisibleOrGone(footerLayout, notMessageSent)
            ViewVisibilityBindingAdapters.setVisibleOrGone(headerLayout, isMessageSent)
            BindingAdapters.setText(captionText, sentMessage)
            BindingAdapters.setText(titleText, username)
            BindingAdapters.setText(subtitleText, username)
        }
        // Only a new view model or a full rebind runs this group. Both compose overlays and every
        // emoticon listener capture the viewModel instance passed here.
        if (mDirtyFlags and 0xcL != 0L) {
            favoriteChatOverlay(bottomComposeView, viewModel)
            messageSendChatOverlay(matchComposeView, viewModel)
            val emoticonsLayout = this.emoticonsLayout
            val stringArray: Array<String> = emoticonsLayout.getResources()
                .getStringArray(R.array.overlay_chat_match_emoticons)
            // An empty resource array leaves emoticon views from an earlier pass in place.
            // Otherwise all children are removed first, so repeated passes do not duplicate them.
            if (stringArray.isNotEmpty()) {
                emoticonsLayout.removeAllViews()
                val context = emoticonsLayout.getContext()
                for (emoticons in stringArray) {
                    TextView(context).let { emotView ->
                        emotView.setLayoutParams(LinearLayout.LayoutParams(-2, -2, 1.0f))
                        emotView.setText(emoticons)
                        // The size is 14 times the system display density, truncated to whole
                        // pixels. For example, density 2.75 gives 38.5, which is applied as 38 px.
                        emotView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (14 * Resources.getSystem().displayMetrics.density).toInt().toFloat())
                        emotView.setTextColor(ContextCompat.getColor(context, R.color.white))
                        // Each listener holds the emoticon string and the view model taken in this
                        // pass.
                        emotView.setOnClickListener(EmoticonClickListener(viewModel, emoticons))
                        emoticonsLayout.addView(emotView)
                    }
                }
            }
        }
        // The loading indicator follows isLoading alone; a change to the state flow (bit 2) does
        // not touch it.
        if (mDirtyFlags and 0xdL != 0L) {
            ViewVisibilityBindingAdapters.setVisibleOrGone(loadingIndicator, isLoading)
        }
    }

    /**
     * The member's photo and card open the member's profile; the four quick-message buttons send
     * the message they show; decline and skip close the overlay.
     */
    override fun _internalCallbackOnClick(sourceId: Int) {
        // Clicks are dropped while no view model is set.
        val viewModel = viewModel ?: return
        // Source ids map to views as follows: 1 is onlineIcon, 2 contentLayout, 3 likeButton, 4
        // actionButton, 5 confirmButton, 6 reportButton, 7 declineButton and 8 skipButton. The
        // last branch sends the button's current text, read at click time, so changing a label
        // changes the message sent.
        when (sourceId) {
            1, 2 -> viewModel.openChat()
            7, 8 -> viewModel.sendNavigationAction(GarvaNixOverlayViewModel.GarvaNixAction.Close)
            else -> viewModel.sendMessage(
                when (sourceId) { 3 -> likeButton; 4 -> actionButton; 5 -> confirmButton; else -> reportButton }.text.toString()
            )
        }
    }

    /**
     * Any set bit counts as pending, including the full-rebind bit that init sets.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        // This assigns instead of ORing, so earlier bits are dropped. Nothing is lost, because bit
        // 8 alone selects every group in executeBindings.
        synchronized(this) { mDirtyFlags = 8L }
        requestRebind()
    }

    /**
     * localFieldId matches the registration ids used in executeBindings: 0 is the loading flow and
     * 1 is the state flow. Only fieldId 0 marks a change. Returning true lets the binding
     * framework schedule a rebind; false ignores the event.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                }
                true
            } else {
                false
            }

            1 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2L
                }
                true
            } else {
                false
            }

            else -> false
        }
    }

    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        // 5 is the view model's variable id; any other id is left alone and reports false. Bit 4
        // refreshes the flow, overlay and emoticon groups, but not the click listeners, which are
        // set only on a full rebind.
        if (5 == variableId) {
            viewModel = variableValue as GarvaNixOverlayViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            notifyPropertyChanged(5)
            requestRebind()
            return true
        }
        return false
    }

    companion object {
        /**
         * Gives ids of views with no bound values fixed slots from 39 to 49, so mapBindings has a
         * place for them in the 50-slot array.
         */
        @JvmField
        val sViewIdToIndex = SparseIntArray()

        init {
            sViewIdToIndex.put(R.id.titleLayout, 39)
            sViewIdToIndex.put(R.id.topLayout, 40)
            sViewIdToIndex.put(R.id.photoLayout, 41)
            sViewIdToIndex.put(R.id.end_guideline, 42)
            sViewIdToIndex.put(R.id.top_guideline, 43)
            sViewIdToIndex.put(R.id.bottom_guideline, 44)
            sViewIdToIndex.put(R.id.text_guideline, 45)
            sViewIdToIndex.put(R.id.member_age, 46)
            sViewIdToIndex.put(R.id.member_orientation, 47)
            sViewIdToIndex.put(R.id.messagesTitle, 48)
            sViewIdToIndex.put(R.id.yourMessageTextView, 49)
        }
    }
}

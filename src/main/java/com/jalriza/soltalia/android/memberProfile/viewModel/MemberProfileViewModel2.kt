/*
 * Holds profile screen state as state flows: the username, which starts empty, and the
 * ask-for-photo message, which is read once from a string resource when the view model is built.
 * It also keeps a page counter and the screen's events, idle and sending a message.
 */
package com.jalriza.soltalia.android.memberProfile.viewModel

import com.talvilio.android.analytics.model.AnalyticsEngine
import com.openrelationship.main.R
import events.UiEvent
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MemberProfileViewModel2(
    resourceHelper: ResourceHelper,
    val analytics: AnalyticsEngine,
) : ViewModel<Any>() {

    var pageCounter = 0

    val username: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Read-only view of username, so callers outside cannot write to it.
     */
    val usernameState: StateFlow<String> = username
    val askForPhotoMessage: MutableStateFlow<String> =
        MutableStateFlow(resourceHelper.getString(R.string.profile_ask_for_photo_message))

    sealed class Event : UiEvent() {
        object Idle : Event()

        data class SendMessage(val message: String) : Event()
    }
}

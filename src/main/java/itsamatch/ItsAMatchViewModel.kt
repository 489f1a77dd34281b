/*
 * Builds the match screen's display state from the signed-in user and a matched member that is
 * read once when the view model is created. Each of the screen's three buttons is logged to
 * analytics and then leads somewhere. Going back is sent as a one-off event on a channel that the
 * screen collects, while opening a chat or a profile goes through the shared navigation
 * dispatcher. The state is rebuilt on every change of the user, but the member stays fixed for the
 * view model's whole life.
 */
package itsamatch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.user.User
import com.jalriza.soltalia.android.its_a_match.ui.ItsAMatchDependencies
import com.jalriza.soltalia.android.its_a_match.ui.ItsAMatchVisual
import com.openrelationship.main.R
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.pageView.PageViewNames
import com.talvilio.android.analytics.model.popupclick.ItsAMatchRef
import com.talvilio.data.user.data.UserDataRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import navigation.NavigationDispatcher
import soltalia.android.ui.navigation.NavigationAction
import store.UserProfileStore

/**
 * "It's a match!": the user and the member [UserProfileStore] holds from the last mutual like,
 * and where the user goes from there (a message, the member's profile, or back).
 */
class ItsAMatchViewModel(
    private val dependencies: ItsAMatchDependencies,
    private val userDataRepository: UserDataRepository,
    private val navigationDispatcher: NavigationDispatcher,
    private val analyticsEngine: AnalyticsEngine,
) : ViewModel() {

    sealed class Event {
        data object NavigateBack : Event()
    }

    /**
     * The buffer lets trySend from a click succeed while the screen is briefly not collecting;
     * receiveAsFlow delivers each event to only one collector.
     */
    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /** Set when the screen opens over the member's own profile, which "view profile" then returns to. */
    var isFromProfile = false

    /**
     * Read once at construction, so a later change in the store does not reach this screen.
     */
    private val member = UserProfileStore.matchedProfile

    val stateFlow: StateFlow<ItsAMatchVisual> = userDataRepository.state
        .map(::visual)
        .stateIn(viewModelScope, SharingStarted.Eagerly, visual(userDataRepository.state.value))

    private fun visual(user: User?): ItsAMatchVisual {
        // With no member, the username is empty, so the title is formatted with an empty name.
        val username = member?.username.orEmpty()
        return ItsAMatchVisual(
            profileImageUrl = user?.profilePhoto?.photoUrl?.profileSquare500.orEmpty(),
            profileAvatar = user?.gender?.itsAMatchAvatarRes ?: ItsAMatchVisual().profileAvatar,
            memberUsername = username,
            memberProfileImageUrl = member?.profilePhotoUri.orEmpty(),
            memberAvatar = member?.gender?.itsAMatchAvatarRes ?: ItsAMatchVisual().memberAvatar,
            title = dependencies.helpers.getFormattedString(R.string.its_a_match_title, username),
            subtitle = dependencies.helpers.getString(R.string.its_a_match_subtitle),
        )
    }

    /**
     * Logs the button together with the member's user id, or null when no member is stored.
     */
    private fun log(ref: ItsAMatchRef) = analyticsEngine.logItsAMatch(ref, member?.userId)

    fun navigateBack() {
        log(ItsAMatchRef.CLOSE)
        eventChannel.trySend(Event.NavigateBack)
    }

    fun navigateToChat() {
        log(ItsAMatchRef.SEND_MESSAGE)
        // With no stored member, the click is logged but nothing is navigated.
        member?.let { navigationDispatcher.navigate(NavigationAction(NavigationAction.Action.NavigateToChat(it.username))) }
    }

    fun navigateToMemberProfile() {
        log(ItsAMatchRef.VIEW_PROFILE)
        // When the screen was opened from the member's profile, this sends the back event instead
        // of navigating to that profile again.
        if (isFromProfile) {
            eventChannel.trySend(Event.NavigateBack)
            return
        }
        member?.let {
            navigationDispatcher.navigate(
                NavigationAction(NavigationAction.Action.NavigateToMemberProfile(it.username, PageViewNames.IT_IS_A_MATCH))
            )
        }
    }
}

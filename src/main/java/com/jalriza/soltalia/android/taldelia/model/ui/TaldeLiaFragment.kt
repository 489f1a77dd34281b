/*
 * Shows a swipeable card stack of profiles and passes the user's swipes to the view model. The
 * view model's profile list feeds the gallery adapter, and its action flow drives left swipes,
 * right swipes and rewinds started from code. Hand-made swipes reach onCardSwiped, which calls
 * match or unmatch. The ignoreNextSwipe flag keeps swipes started from code from being passed back
 * to the view model. Pending responses are sent on every pause.
 */
package com.jalriza.soltalia.android.taldelia.model.ui

import android.os.Bundle
import android.view.View
import android.view.animation.PathInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import ui.base.BaseBindingFragment
import cardstack.CardStackListener
import com.jalriza.soltalia.android.taldelia.viewModel.TaldeLiaViewModel
import com.openrelationship.main.R
import app.taldelia.binding.AbstractTaldeLiaBinding
import soltalia.android.ui.cardStackView.CardStackLayoutManager
import soltalia.android.ui.cardStackView.Direction
import soltalia.android.ui.navigation.NavigationAction
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.NavigationDispatcher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TaldeLiaFragment :
    BaseBindingFragment<AbstractTaldeLiaBinding>(R.layout.fragment_speed_match_v2), CardStackListener {

    // Set before a swipe started from code, so that its onCardSwiped callback is skipped.
    private var ignoreNextSwipe = false
    /**
     * Created in onViewCreated, then used both as the stack's layout manager and to pick the swipe
     * animation before a swipe started from code.
     */
    private lateinit var layoutManager: CardStackLayoutManager

    override val viewModel: TaldeLiaViewModel by viewModel()

    private val navigator: NavigationDispatcher by inject()

    override fun onResume() {
        super.onResume()

        // Dispatched on every resume, not once, so the CheckTaldeLiaTab action repeats each time
        // the fragment comes back to the foreground.
        navigator.dispatch(
            NavigationAction(
                action = NavigationAction.Action.CheckTaldeLiaTab
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requests profiles at once (delay = false) as soon as the view exists.
        viewModel.fetchProfilesAndLoadLocally(delay = false)

        // The fragment is passed as the listener, so stack events come back to the onCard methods
        // below; the interpolator shapes the swipe animation curve.
        layoutManager = CardStackLayoutManager(requireContext(), this)
        (layoutManager as CardStackLayoutManager).setting.interpolator = PathInterpolator(0f, .4f, .4f, 1f)

        binding.cardStackView.layoutManager = layoutManager
        binding.cardStackView.adapter = TaldeLiaGalleryAdapter()

        binding.composeView.setContent(ComposableSingletons.toolbarComposable)

        // Collected only while the lifecycle is at least STARTED. Empty lists are dropped, so the
        // adapter keeps its current cards until a non-empty list arrives.
        viewModel.profileUiList
            .flowWithLifecycle(
                lifecycle = lifecycle,
                minActiveState = Lifecycle.State.STARTED,
            )
            .filter { it.isNotEmpty() }
            .onEach {
                (binding.cardStackView.adapter as? TaldeLiaGalleryAdapter)
                    ?.submitList(it)
                // Loading is cleared only after a non-empty list has reached the adapter.
                viewModel.loading.value = false
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.actionFlow
            .onEach { action ->
                binding.cardStackView.run {
                    // Each action moves the stack by one card from its top position. A swipe
                    // scrolls to topPosition + 1, so from 3 to 4 it pushes card 3 off. Rewind
                    // scrolls to topPosition - 1 and does not set the ignore flag.
                    when (action) {
                        is TaldeLiaViewModel.ViewAction.LeftSwipe -> {
                            // Must be set before the scroll, because the scroll swipes the top
                            // card and fires onCardSwiped, which would otherwise report it as a
                            // swipe made by the user.
                            ignoreNextSwipe = true
                            // The animation must be chosen before smoothScrollToPosition so that
                            // the card leaves to the left.
                            this@TaldeLiaFragment.layoutManager.setting.swipeAnimationSetting =
                                this@TaldeLiaFragment.layoutManager.leftSwipeAnimationSetting
                            (layoutManager as? CardStackLayoutManager)
                                ?.state
                                ?.topPosition
                                ?.plus(1)
                                ?.let { smoothScrollToPosition(it) }
                        }

                        is TaldeLiaViewModel.ViewAction.RightSwipe -> {
                            // Same steps as LeftSwipe, but with the right-swipe animation.
                            ignoreNextSwipe = true
                            this@TaldeLiaFragment.layoutManager.setting.swipeAnimationSetting =
                                this@TaldeLiaFragment.layoutManager.rightSwipeAnimationSetting
                            (layoutManager as? CardStackLayoutManager)
                                ?.state
                                ?.topPosition
                                ?.plus(1)
                                ?.let { smoothScrollToPosition(it) }
                        }

                        is TaldeLiaViewModel.ViewAction.Rewind -> {
                            (layoutManager as? CardStackLayoutManager)
                                ?.state
                                ?.topPosition
                                ?.minus(1)
                                ?.let { smoothScrollToPosition(it) }
                        }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onPause() {
        super.onPause()

        // Sends pending responses whenever the fragment leaves the foreground.
        viewModel.sendAllResponseForPreviousProfile()
    }

    override fun onCardDragging() {}

    override fun onCardSwiped(direction: Direction?) {
        // Only the first callback after a swipe started from code is skipped, because the flag is
        // cleared right here.
        if (ignoreNextSwipe) {
            ignoreNextSwipe = false
        } else {
            // Left unmatches and Right matches, both with isSwiped = true; null or other
            // directions are ignored.
            when (direction) {
                Direction.Left -> viewModel.unmatchMember(isSwiped = true)
                Direction.Right -> viewModel.matchMember(isSwiped = true)
                else -> {}
            }
        }
    }

    override fun onCardRewound() {}

    override fun onCardCanceled() {}

    override fun onCardAppeared() {}

    override fun onCardDisappeared() {}
}

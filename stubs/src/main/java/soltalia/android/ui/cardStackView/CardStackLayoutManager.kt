// Stand-in for the card stack library's layout manager (no served artifact holds it): lays out the
// top cards of the adapter on top of each other, each filling the view, the top card last (in
// front), and tells the listener when a card is swiped out or rewound.
package soltalia.android.ui.cardStackView

import android.content.Context
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import cardstack.CardStackListener

class CardStackLayoutManager(
    context: Context,
    val listener: CardStackListener,
) : RecyclerView.LayoutManager() {

    /** How a card leaves. */
    class SwipeAnimationSetting(val direction: Direction)

    class CardStackSetting {
        /** The curve of a swipe's move; swipes here are not animated. */
        var interpolator: Interpolator = LinearInterpolator()
        var swipeAnimationSetting = SwipeAnimationSetting(Direction.Right)
    }

    class CardStackState {
        /** Adapter position of the card in front. */
        var topPosition = 0
    }

    val setting = CardStackSetting()
    val state = CardStackState()
    val leftSwipeAnimationSetting = SwipeAnimationSetting(Direction.Left)
    val rightSwipeAnimationSetting = SwipeAnimationSetting(Direction.Right)

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
    )

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (this.state.topPosition > state.itemCount) this.state.topPosition = state.itemCount
        val last = minOf(this.state.topPosition + VISIBLE_COUNT, state.itemCount) - 1
        // Back to front, so the top card is drawn last.
        for (position in last downTo this.state.topPosition) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            layoutDecoratedWithMargins(view, paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
            val depth = position - this.state.topPosition
            view.scaleX = 1f - 0.05f * depth
            view.scaleY = 1f - 0.05f * depth
        }
    }

    /** The card in front, or null when the stack is empty. */
    fun topView(): View? = (0 until childCount).map { getChildAt(it)!! }
        .firstOrNull { getPosition(it) == state.topPosition }

    /** Swipes the top card out to [direction]. */
    fun swipe(direction: Direction) {
        if (state.topPosition >= itemCount) return
        listener.onCardDisappeared()
        state.topPosition++
        requestLayout()
        listener.onCardSwiped(direction)
        if (state.topPosition < itemCount) listener.onCardAppeared()
    }

    /** A later position swipes the top card out the way [setting] says; an earlier one rewinds. */
    fun scrollTo(position: Int) {
        when {
            position > state.topPosition -> swipe(setting.swipeAnimationSetting.direction)
            position in 0 until state.topPosition -> {
                state.topPosition = position
                requestLayout()
                listener.onCardRewound()
                listener.onCardAppeared()
            }
        }
    }

    private companion object {
        /** Cards laid out at once: the top card and the two behind it. */
        const val VISIBLE_COUNT = 3
    }
}

// Stand-in for the card stack library's view (no served artifact holds it): a RecyclerView whose
// CardStackLayoutManager stacks the cards; a horizontal drag of the top card past a third of the
// width swipes it out to that side, a shorter one puts it back.
package soltalia.android.ui.cardStackView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CardStackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var downX = 0f
    private var dragging = false

    private val manager get() = layoutManager as? CardStackLayoutManager

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) downX = event.x
        // A horizontal move takes the gesture from the card's own views.
        return event.actionMasked == MotionEvent.ACTION_MOVE && abs(event.x - downX) > 8 * resources.displayMetrics.density
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val manager = manager ?: return false
        val top = manager.topView() ?: return false
        val dx = event.x - downX
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_MOVE -> {
                if (!dragging) manager.listener.onCardDragging()
                dragging = true
                top.translationX = dx
                top.rotation = dx / width * 20f
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                top.translationX = 0f
                top.rotation = 0f
                if (event.actionMasked == MotionEvent.ACTION_UP && abs(dx) > width / 3f) {
                    manager.swipe(if (dx > 0) Direction.Right else Direction.Left)
                } else {
                    manager.listener.onCardCanceled()
                }
            }
        }
        return true
    }

    /** Moving to a later card swipes the top one out, to an earlier one rewinds. */
    override fun smoothScrollToPosition(position: Int) {
        manager?.scrollTo(position) ?: super.smoothScrollToPosition(position)
    }

    override fun scrollToPosition(position: Int) = smoothScrollToPosition(position)
}

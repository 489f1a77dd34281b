// Stand-in for the card stack library's listener (no served artifact holds the card stack view):
// the callbacks CardStackLayoutManager sends to the screen that shows the cards.
package cardstack

import soltalia.android.ui.cardStackView.Direction

interface CardStackListener {
    fun onCardDragging()
    fun onCardSwiped(direction: Direction?)
    fun onCardRewound()
    fun onCardCanceled()
    fun onCardAppeared()
    fun onCardDisappeared()
}

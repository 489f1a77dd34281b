// Stand-in for the card stack library (no served artifact holds it): the way a card leaves.
package soltalia.android.ui.cardStackView

enum class Direction { Left, Right }

/*
 * Describes a stroke drawing style as a value: width, miter limit, integer cap and join codes, and
 * an optional path effect. Equality, hashing and the readable string all cover these same five
 * properties.
 */
package app.graphics

import androidx.compose.ui.graphics.PathEffect

class Stroke(val width: Float = 0f, val miter: Float = 4f, val cap: Int = 0, val join: Int = 0,
             pathEffect: PathEffect? = null): DrawStyle() {
    val pathEffect: PathEffect? = pathEffect

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stroke) return false

        if (width != other.width) return false
        if (miter != other.miter) return false
        if (cap != other.cap) return false
        if (join != other.join) return false
        // The path effects are compared with their own equals, so a null effect matches only
        // another null effect.
        if (pathEffect != other.pathEffect) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields in the same order as equals, using the multiplier 31, so equal
        // strokes hash alike. A null effect adds 0.
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap
        result = 31 * result + join
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Cap codes 0, 1 and 2 print as Butt, Round and Square, and join codes 0, 1 and 2 print as
        // Miter, Round and Bevel. Any other code prints Unknown; for example, cap 5 shows
        // cap=Unknown.
        return "Stroke(width=$width, miter=$miter, " +
                "cap=${ when (cap) {
                    0 -> "Butt"
                    1 -> "Round"
                    2 -> "Square"
                    else -> "Unknown"
                } }, join=${ when (join) {
                    0 -> "Miter"
                    1 -> "Round"
                    2 -> "Bevel"
                    else -> "Unknown"
                } }, pathEffect=$pathEffect)"
    }
}

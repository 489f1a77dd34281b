/*
 * Bounded and Unbounded are singleton objects, so callers can compare the type by identity or in a
 * when.
 */
package app.text.caret

/** A text with a caret at [index]; [type] says whether the caret position itself is included. */
internal class CaretString(val text: String, val index: Int, val type: CaretType) {
    sealed class CaretType {
        object Bounded : CaretType()
        object Unbounded : CaretType()
    }
}

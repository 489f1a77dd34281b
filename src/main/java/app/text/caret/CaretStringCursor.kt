/*
 * Steps through a CaretString's characters one at a time, with hasNext limiting the walk by the
 * caret index.
 */
package app.text.caret

internal open class CaretStringCursor(internal val caretString: CaretString) {
    internal var position: Int = 0

    internal open fun hasNext(): Boolean {
        val value = caretString.index
        return when (caretString.type) {
            is CaretString.CaretType.Bounded -> position < value
            is CaretString.CaretType.Unbounded ->
                !(position > value && (position != 0 || value != 0))
        }
    }

    internal fun next(): Char? {
        if (position >= caretString.text.length) return null
        return caretString.text.toCharArray()[position].also { ++position }
    }
}

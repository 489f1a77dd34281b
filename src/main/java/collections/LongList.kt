/*
 * Keeps distinct long values in an array that doubles when full, with size counting the slots in
 * use.
 */
package collections

/**
 * Growable list of distinct long values.
 */
class LongList {

    /**
     * Must be initialized before add is called; slots at or beyond size hold no meaningful values.
     */
    lateinit var values: LongArray
    var size = 0

    fun add(value: Long) {
        val vSize = this.size
        // A linear scan, so adding a value that is already present does nothing.
        for (i in 0 until vSize) if (values[i] == value) return

        var size = this.size

        if (size >= values.size) {
            // Grows to at least size plus one, so a full array of 4 becomes 8 and an empty array
            // becomes 1.
            values = values.copyOf((size + 1).coerceAtLeast(values.size * 2))
        }
        values[size] = value
        if (size >= this.size) {
            size++
            this.size = size
        }
    }

    fun removeAt(index: Int) {
        val vSize = this.size

        if (index < vSize) {
            // Shifts the later values left by one slot; an index at or past size changes nothing.
            for (i in index until vSize - 1) {
                values[i] = values[i + 1]
            }
            this.size--
        }
    }
}

/*
 * Singleton comparator that uses each value's own compareTo, so values must accept each other's
 * type.
 */
package app.sorting

object NaturalOrderComparator : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    /**
     * Returns the reverse singleton, so no new wrapper is made.
     */
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator

}

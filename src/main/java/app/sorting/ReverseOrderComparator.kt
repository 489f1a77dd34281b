/*
 * Sorts descending by swapping the arguments to compareTo.
 */
package app.sorting

object ReverseOrderComparator : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    /**
     * Returns the natural-order singleton, so reversing twice gives the original order.
     */
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator

}

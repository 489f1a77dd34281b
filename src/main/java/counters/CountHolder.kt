package counters

/**
 * One notification count as emitted by a counter flow; collectors reduce it to [count].
 */
data class CountHolder(val count: Int)

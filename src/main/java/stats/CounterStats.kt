package stats

/**
 * The activity counters as CounterRepository hands them on.
 */
data class CounterStats(
    val totalMessages: Int,
    val totalNewConnections: Int,
    val totalConnectionRequests: Int,
    val totalConnectionRequestsAccepted: Int,
    val totalFavoritesAdded: Int,
    val totalProfileViews: Int,
    val totalZensaZaRequests: Int,
)

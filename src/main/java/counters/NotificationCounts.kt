package counters

/**
 * Unread notification counts per tab; every count is 0 until the counter reports one.
 */
data class NotificationCounts(
    val all: Int = 0,
    val matches: Int = 0,
    val receivedMatches: Int = 0,
    val favorites: Int = 0,
    val views: Int = 0,
    val private: Int = 0,
)

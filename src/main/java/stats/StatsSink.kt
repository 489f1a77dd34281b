package stats

/**
 * Receives the counters fetched from the API and publishes them to the app.
 */
interface StatsSink {
    fun send(stats: CounterStats)
}

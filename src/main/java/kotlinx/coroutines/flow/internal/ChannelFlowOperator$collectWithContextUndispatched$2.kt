package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

// Collects the operator's upstream into the given collector.
internal class `ChannelFlowOperator$collectWithContextUndispatched$2`(
    private val `$outer`: ChannelFlowOperator<Any?, Any?>
) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Runs the outer operator's collection for the supplied collector; this lambda adds no
     * behaviour beyond forwarding to it.
     */
    override suspend fun invoke(value: FlowCollector<Any?>) {
        `$outer`.i(value)
    }
}

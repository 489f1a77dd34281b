/*
 * Forwards each received user's problematic flag to the wrapped collector, one flag per user, in
 * arrival order.
 */
package com.talvilio.data.user.data

import kotlinx.coroutines.flow.FlowCollector
import app.user.User

class ProblematicFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<User> {

    override suspend fun emit(value: User) {
        val isProblematic = value.isProblematic
        collector.emit(isProblematic)
    }

}

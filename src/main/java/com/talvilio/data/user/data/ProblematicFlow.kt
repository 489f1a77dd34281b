/*
 * Turns a flow of users into a flow of their problematic flags, wrapping the downstream collector
 * anew on each collection.
 */
package com.talvilio.data.user.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.user.User

class ProblematicFlow(private val upstream: Flow<User>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ProblematicFlowCollector(collector))
    }

}

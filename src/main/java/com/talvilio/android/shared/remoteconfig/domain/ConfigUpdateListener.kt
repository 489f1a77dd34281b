/*
 * Forwards the keys named by a Firebase ConfigUpdate to a callback once a Boolean task completes;
 * the keys come from the ConfigUpdate given at construction, not from the task.
 */
package com.talvilio.android.shared.remoteconfig.domain

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate

class ConfigUpdateListener(
    private val onComplete: (Set<String>) -> Unit,
    private val configUpdate: ConfigUpdate
): OnCompleteListener<Boolean> {
    /**
     * Passes the keys changed by the config update to onComplete.
     */
    override fun onComplete(task: Task<Boolean>) {
        onComplete.invoke(configUpdate.updatedKeys)
    }
}

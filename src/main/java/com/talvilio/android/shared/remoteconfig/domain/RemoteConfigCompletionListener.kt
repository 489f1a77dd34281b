/*
 * Adapts a no-argument callback to a Boolean task listener, calling it on every completion without
 * inspecting success or result.
 */
package com.talvilio.android.shared.remoteconfig.domain

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class RemoteConfigCompletionListener(
    private val onComplete: () -> Unit
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        onComplete.invoke()
    }
}

/*
 * Adapts one target object to two callback roles: as a fragment result listener it passes a
 * dialog's message to the target fragment's view model, and as a task continuation it counts down
 * the target latch.
 */
package com.jalriza.soltalia.android.memberProfile.model.ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch

class ForwardingCallback(val target: Any) : FragmentResultListener,
    Continuation<Any?, Any?> {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val fragment = target as MemberProfileFragment
        val message = result.getString("sendMessageDialogBundleKey")
        // A bundle without the message key yields null, so nothing is sent.
        message?.let {
            fragment.viewModel.run {
                this.sendMessage(message)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }
}

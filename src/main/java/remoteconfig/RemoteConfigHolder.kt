/*
 * Lets the whole app share one fetch and one real-time subscription on RemoteConfig. The init
 * block starts both. The fetch completes UpdateCheck's task, and each real-time update goes to
 * every registered key listener in the order they were added.
 */
package remoteconfig

import com.google.android.gms.tasks.TaskCompletionSource
import com.talvilio.android.shared.remoteconfig.domain.RealTimeUpdateListener
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfig
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One shared holder (a Koin single) around RemoteConfig: it runs the initial fetch and activation,
 * telling updateCheck's listeners when it completes, and forwards the keys of every real-time
 * config update to the listeners added with addUpdateListener / addFeatureFlagsListener.
 * Listeners are never removed; callers may be called from Firebase's threads.
 */
class RemoteConfigHolder(private val remoteConfig: RemoteConfig) {

    /**
     * Listeners run once the fetch and activation started by this holder have completed, as a
     * task's listeners do: on the main thread, also when added after it completed.
     */
    class UpdateCheck {
        /**
         * A task completes only once; later trySetResult calls are ignored, so each listener runs
         * at most one time.
         */
        private val completion = TaskCompletionSource<Unit>()

        fun addListener(listener: () -> Unit) {
            completion.task.addOnCompleteListener { listener() }
        }

        internal fun notifyListeners() {
            completion.trySetResult(Unit)
        }
    }

    val updateCheck = UpdateCheck()

    /**
     * Copy-on-write, so listeners can be added while an update on another thread iterates the
     * list.
     */
    private val updateListeners = CopyOnWriteArrayList<(Set<String>) -> Unit>()

    init {
        remoteConfig.initialize { updateCheck.notifyListeners() }
        // Registration happens in init, so the holder listens from the moment it is built; both
        // add methods feed this one list.
        remoteConfig.getFirebaseRemoteConfig().addOnConfigUpdateListener(
            RealTimeUpdateListener(remoteConfig) { keys -> updateListeners.forEach { it.invoke(keys) } }
        )
    }

    /** Called with the changed keys of each real-time update, after the new values are active. */
    fun addUpdateListener(listener: (Set<String>) -> Unit) {
        updateListeners.add(listener)
    }

    /** Same updates as addUpdateListener; callers pick the feature flag keys they care about. */
    fun addFeatureFlagsListener(listener: (Set<String>) -> Unit) {
        updateListeners.add(listener)
    }
}

package soltalia.android.ui.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The loads of one list, run one after another in [scope]: a load asked while the previous one is
 * on its way waits for it, so no page is asked twice and no answer is replaced by an earlier page's.
 */
class ListLoads(private val scope: CoroutineScope) {
    private var last: Job? = null

    fun launch(block: suspend CoroutineScope.() -> Unit) {
        val previous = last
        last = scope.launch { previous?.join(); block() }
    }
}

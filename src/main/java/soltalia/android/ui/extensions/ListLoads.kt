package soltalia.android.ui.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The loads of one list, and its deletes, run one after another in [scope]: one asked while the
 * previous one is on its way waits for it, so no page is asked twice, no answer is replaced by an
 * earlier page's, and no answer asked before a delete brings the deleted row back.
 */
class ListLoads(private val scope: CoroutineScope) {
    private var last: Job? = null

    fun launch(block: suspend CoroutineScope.() -> Unit) {
        val previous = last
        last = scope.launch { previous?.join(); block() }
    }
}

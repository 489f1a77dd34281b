/*
 * Dispatcher lookup behind an interface; the default implementation returns Dispatchers.Default,
 * the shared pool for CPU-bound work.
 */
package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher the app-wide coroutine scope runs on. */
interface DispatcherProvider {
    fun dispatcher(): CoroutineDispatcher
}

class DefaultDispatcherProvider : DispatcherProvider {
    override fun dispatcher(): CoroutineDispatcher = Dispatchers.Default
}

/*
 * Wraps the shared DefaultExceptionHandler instance as a coroutine exception handler. Handling,
 * key lookup, folding, adding and removing context all go to that instance, so in a context this
 * wrapper acts like it. Equality accepts either type, and hashCode is taken from the instance.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Exception handler element that forwards all work to [DefaultExceptionHandler]
 * and is considered equal to it.
 */
class ExceptionHandlerElement : CoroutineExceptionHandler {

    val handler = DefaultExceptionHandler.INSTANCE

    override val key: CoroutineContext.Key<*>
        get() = handler.key

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        handler.handleException(context, exception)
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        handler.fold(initial, operation)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        handler.get(key)

    override fun plus(context: CoroutineContext): CoroutineContext =
        handler.plus(context)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        handler.minusKey(key)

    /**
     * Any two wrappers are equal, and a wrapper equals any DefaultExceptionHandler, not only
     * INSTANCE.
     */
    override fun equals(other: Any?) = other is ExceptionHandlerElement ||
            other is DefaultExceptionHandler
    override fun hashCode() = DefaultExceptionHandler.INSTANCE.hashCode()
}

/*
 * Supplies one shared coroutine exception handler, stored in a context under the standard handler
 * key, that reports uncaught exceptions by printing their stack traces one at a time.
 */
package app.coroutine;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class DefaultExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   public static final DefaultExceptionHandler INSTANCE;
   /**
    * Static, so every call to this handler locks the same monitor and the traces it prints do not
    * interleave.
    */
   public static final Object lock = new Object();

   static {
      INSTANCE = new DefaultExceptionHandler(CoroutineExceptionHandler.Key);
      new ArrayList<>();
      new LinkedHashMap<>();
   }

   @Override
   public final void handleException(CoroutineContext context, Throwable exception) {
      // Takes the lock and prints the exception's stack trace.
      synchronized (lock) {
         exception.printStackTrace();
      }
   }

   /**
    * Ignores state: any instance of this class or of ExceptionHandlerElement counts as equal.
    */
   @Override
   public final boolean equals(Object other) {
      return other instanceof DefaultExceptionHandler || other instanceof ExceptionHandlerElement;
   }

   public DefaultExceptionHandler(CoroutineContext.Key key) {
      super(key);
   }
}

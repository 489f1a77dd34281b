/*
 * Shares one cached thread pool, which starts threads on demand and reuses idle ones.
 */
package app.device;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BackgroundExecutors {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}

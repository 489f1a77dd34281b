/*
 * Passes a token from one thread to others: readers wait on readyLatch, which opens once, after
 * setResult writes the volatile token.
 */
package app.device;

import java.util.concurrent.CountDownLatch;

import store.MutableStore;

public final class LazyValueHolder {
    public volatile String token;
    public final CountDownLatch readyLatch = new CountDownLatch(1);
    public final MutableStore lock = new MutableStore();

    /** Stores the token and releases the waiters. */
    public final void setResult(String token) {
        // The token is written before countDown, so any thread released from await sees it.
        this.token = token;
        this.readyLatch.countDown();
    }
}

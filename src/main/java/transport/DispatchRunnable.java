/*
 * Runnable that, when run, hands the dispatcher's workQueue an x_2 built from the same Dispatcher
 * to resolve; all the work happens inside that call.
 */
package transport;

import androidx.fragment.app.x_2;

public final class DispatchRunnable implements Runnable {
    public final Dispatcher dispatcher;
    public DispatchRunnable(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        final Dispatcher dispatcher = this.dispatcher;
        dispatcher.workQueue.resolve(new x_2(dispatcher));
    }
}

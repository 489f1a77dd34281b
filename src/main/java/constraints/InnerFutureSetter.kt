/*
 * Runnable that, under the worker's N lock, either sets the worker's future to the b_2 result when
 * O is true or makes it follow the inner future.
 */
package constraints

import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.common.util.concurrent.ListenableFuture

class InnerFutureSetter internal constructor(
    private val worker: ConstraintTrackingWorker,
    private val innerFuture: ListenableFuture<ListenableWorker.Result>
) :
     Runnable{
    override fun run() {
		// The O check and the future update run together while N is held.
		synchronized(worker.N)
		{
		if (worker.O) {
			TAG
			worker.future.set(ListenableWorker.Result.b_2())
		} else {
			worker.future.setFuture(innerFuture) 
			}
		}
	}
	
}

/*
 * Runnable that tells the job scheduler service the given job is done; passing false to
 * jobFinished means the system should not reschedule the job.
 */
package transport;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class JobFinishRunnable implements Runnable {
    public final JobInfoSchedulerService service;
    public final JobParameters params;
    public JobFinishRunnable(JobInfoSchedulerService service, JobParameters params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public final void run() {
        int i = JobInfoSchedulerService.a;
        this.service.jobFinished(this.params, false);
    }
}

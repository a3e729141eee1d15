package unnamed;

import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.welrovex.chaos.plugin.stub.JobStub;

/**
 * The binding of one running job to the clone's job service: once connected, the job (params) is
 * started there; a lost connection ends it.
 */
public final class JobConnection implements ServiceConnection {
    public final JobStub stub;
    public final int jobId;
    public final JobParameters params;
    public IJobService jobService;

    public JobConnection(JobStub stub, int jobId, JobParameters params) {
        this.stub = stub;
        this.jobId = jobId;
        this.params = params;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        jobService = IJobService.Stub.asInterface(service);
        try {
            jobService.startJob(params);
        } catch (Exception e) {
            e.printStackTrace();
            finish(false);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        jobService = null;
        finish(false);
    }

    /** Tells the system the job is over (reschedule: run it again later) and drops the binding. */
    public void finish(boolean reschedule) {
        try {
            params.getCallback().jobFinished(jobId, reschedule);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stub.removeConnection(this);
    }
}

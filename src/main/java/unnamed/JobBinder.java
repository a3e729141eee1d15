package unnamed;

import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.welrovex.chaos.host.am.CActivityManagerService;
import com.welrovex.chaos.plugin.stub.JobStub;

/**
 * The system's view of a clone's scheduled job: the engine schedules clone jobs under its own ids
 * on JobStub; when the system runs one, the clone's job service (found through JobSchedulerService
 * by the id) is bound in the clone and handed the job, and a stop is passed on the same way. A job
 * the engine no longer knows, or whose service cannot be bound, is answered "not started".
 */
public final class JobBinder extends IJobService.Stub {
    public final JobStub stub;

    public JobBinder(JobStub stub) {
        this.stub = stub;
    }

    @Override
    public void startJob(JobParameters params) {
        int jobId = params.getJobId();
        Pair<JobKey, JobRecord> entry = JobSchedulerService.getInstance().findEntryByJobId(jobId);
        boolean bound = false;
        if (entry != null) {
            JobKey key = entry.first;
            JobRecord record = entry.second;
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(key.pkgName, record.className));
            JobConnection connection = new JobConnection(stub, jobId, params);
            synchronized (stub.activeConnections) {
                stub.activeConnections.put(jobId, connection);
            }
            try {
                bound = CActivityManagerService.getInstance().bindPluginService(key.userId, null, intent,
                        connection, Context.BIND_AUTO_CREATE, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!bound) {
                synchronized (stub.activeConnections) {
                    stub.activeConnections.remove(jobId);
                }
            }
        } else {
            stub.jobScheduler.cancel(jobId);
        }
        if (!bound) {
            try {
                params.getCallback().acknowledgeStartMessage(jobId, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stopJob(JobParameters params) {
        JobConnection connection;
        synchronized (stub.activeConnections) {
            connection = stub.activeConnections.get(params.getJobId());
        }
        if (connection == null) {
            return;
        }
        try {
            if (connection.jobService != null) {
                connection.jobService.stopJob(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stub.removeConnection(connection);
    }

    @Override
    public void onNetworkChanged(JobParameters params) {
        IJobService service = serviceOf(params);
        if (service != null) {
            try {
                service.onNetworkChanged(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getTransferredDownloadBytes(JobParameters params, JobWorkItem item) {
        IJobService service = serviceOf(params);
        if (service != null) {
            try {
                service.getTransferredDownloadBytes(params, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getTransferredUploadBytes(JobParameters params, JobWorkItem item) {
        IJobService service = serviceOf(params);
        if (service != null) {
            try {
                service.getTransferredUploadBytes(params, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private IJobService serviceOf(JobParameters params) {
        synchronized (stub.activeConnections) {
            JobConnection connection = stub.activeConnections.get(params.getJobId());
            return connection != null ? connection.jobService : null;
        }
    }
}

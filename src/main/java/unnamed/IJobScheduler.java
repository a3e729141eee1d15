package unnamed;

import android.app.job.JobInfo;
import android.os.IInterface;
import android.os.PersistableBundle;
import android.os.RemoteException;

import java.util.List;

/**
 * The host's job scheduler for clones ("chaos.service.job", descriptor
 * com.welrovex.chaos.host.ICJobScheduler). Transaction codes: 1 trimPendingJobs, 2 saveJob,
 * 3 removeJob, 4 cancelJobsForPackage, 5 getPendingJob, 6 getPendingJobs.
 */
public interface IJobScheduler extends IInterface {
    /** Drops the system's pending jobs that no longer have a record. */
    void trimPendingJobs(int userId) throws RemoteException;

    /** Records a clone's job and returns the id it is scheduled under in the host. */
    int saveJob(int userId, String pkgName, int oriJobId, String className, PersistableBundle extras) throws RemoteException;

    /** Forgets a clone's job; returns the host id it had, or -1. */
    int removeJob(int userId, int oriJobId, String pkgName) throws RemoteException;

    void cancelJobsForPackage(int userId, String pkgName) throws RemoteException;

    /** The clone's pending job with its own id and service, or null. */
    JobInfo getPendingJob(int userId, int jobId, String pkgName) throws RemoteException;

    List<JobInfo> getPendingJobs(int userId, String pkgName) throws RemoteException;
}

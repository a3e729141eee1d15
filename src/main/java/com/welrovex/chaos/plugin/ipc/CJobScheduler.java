/*
 * Forwards job-scheduling calls to the ICJobScheduler binder, each time sending CRuntime.G. All
 * but cancelAllJobs also send a package name: schedule takes it from the job's service component,
 * and the rest take it from CRuntime.getContext(). When no context is available, those per-package
 * calls skip the binder and return a default. Binder failures are printed, and the fallback
 * differs per method.
 */
package com.welrovex.chaos.plugin.ipc;

import android.app.job.JobInfo;
import android.content.Context;
import android.os.RemoteException;

import com.welrovex.chaos.host.ICJobScheduler;
import com.welrovex.chaos.host.provider.ServiceProvider;
import com.welrovex.chaos.os.CRuntime;

import java.util.ArrayList;
import java.util.List;

/**
 * Job Scheduler Service
 */
public class CJobScheduler extends CManagerBase<ICJobScheduler> {

	static CJobScheduler instance;

	public CJobScheduler() {
		super(ServiceProvider.jobSchedulerService);
	}

	/**
	 * Get instance
	 */
	public static CJobScheduler getInstance() {
		synchronized (CJobScheduler.class) {
			if (instance == null) {
				instance = new CJobScheduler();
			}

			return instance;
		}
	}

	/**
	 * A null job returns -1 without touching the binder.
	 */
	public int schedule(JobInfo job) {
		if (job != null) {
			int jobId = job.getId();
			try {
				// Only the component's package and class names, the id and the extras are sent;
				// other JobInfo settings are not passed on.
				return getService().scheduleJobWithExtras(CRuntime.G, job.getService().getPackageName(), jobId, job.getService().getClassName(), job.getExtras());
			} catch (RemoteException e) {
				e.printStackTrace();
				// On failure the job's own id comes back, so a job with id 7 whose call throws
				// returns 7.
				return jobId;
			}
		}
		return -1;
	}

	public List getAllPendingJobs() {
		Context context = CRuntime.getContext();
		if (context != null) {
			try {
				return getService().getAllPendingJobs(CRuntime.G, context.getPackageName());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return new ArrayList();
	}

	public JobInfo getPendingJob(int id) {
		Context context = CRuntime.getContext();
		if (context != null) {
			try {
				return getService().getPendingJob(CRuntime.G, context.getPackageName(), id);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public void cancelAllForPackage() {
		Context context = CRuntime.getContext();
		if (context != null) {
			try {
				getService().cancelJobByTag(CRuntime.G, context.getPackageName());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * With no context, or when the binder call fails, the requested jobId is returned unchanged.
	 */
	public int cancelJob(int jobId) {
		Context context = CRuntime.getContext();
		if (context != null) {
			try {
				return getService().removeJob(CRuntime.G, context.getPackageName(), jobId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return jobId;
	}

	public void cancelAllJobs() {
		try {
			// Catches any Exception, not only RemoteException, and sends no package name.
			getService().cancelAllForUser(CRuntime.G);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Bound service that returns a JobBinder built around itself. onCreate obtains the system
 * JobScheduler and an empty map of active JobConnection objects keyed by job id. removeConnection
 * drops a connection from that map and unbinds it from the host application context while holding
 * the map's lock.
 */
package com.welrovex.chaos.plugin.stub;

import android.app.Service;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.welrovex.chaos.os.CRuntime;

import java.util.HashMap;

import unnamed.JobBinder;
import unnamed.JobConnection;

public class JobStub extends Service {
    final public static int defaultJobId = 0;

    /**
     * Built when the object is constructed, before onCreate; onBind hands out its binder.
     */
    public final JobBinder binder = new JobBinder(this);
    public JobScheduler jobScheduler;
    public HashMap<Integer, JobConnection> activeConnections;

    @Override
    public IBinder onBind(Intent intent) {
        return binder.asBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        activeConnections = new HashMap<Integer, JobConnection>();
    }

    public void removeConnection(JobConnection connection) {
        // The map is null until onCreate runs, so this must not be called earlier. Removal and
        // unbinding happen under the map's own lock.
        synchronized (activeConnections) {
            activeConnections.remove(connection.jobId);

            try {
                // The map entry is already gone when unbinding fails; the error is only printed.
                CRuntime.appContext.unbindService(connection);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}

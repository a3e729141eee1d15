/*
 * A service whose binder implements the job-service interface. It hands each startJob and stopJob
 * call, with its JobParameters, to StubJobWorkService and passes this service as the context.
 */
package com.welrovex.capp.plugin.stub;

import android.annotation.TargetApi;
import android.app.Service;
import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * StubJob ，仅用于处理Job
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class StubJob extends Service {

    /**
     * Created once per service instance, and onBind returns this binder for every bind.
     */
    public final IJobService mService = new IJobService.Stub() {
        @Override
        public void startJob(JobParameters params) {
            StubJobWorkService.startJob(StubJob.this, params);
        }

        @Override
        public void stopJob(JobParameters params) {
            StubJobWorkService.stopJob(StubJob.this, params);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mService.asBinder();
    }

}

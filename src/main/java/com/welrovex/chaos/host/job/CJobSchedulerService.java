/*
 * Maps each job a guest package schedules, keyed by user id, package name and the package's own
 * job id, onto a host JobScheduler job id, called the stub id, drawn from the range 1..jobLimit.
 * The mapping is loaded from CEnvironment.getJobConfigFile() when the singleton is first built,
 * and written back either at once after removals or up to a second later on the main looper after
 * new allocations. scheduleJobWithExtras hands out or reuses stub ids. getPendingJob and
 * getAllPendingJobs turn host pending jobs back into the guest's job id and package/service
 * component, and cancel host jobs whose id has no mapping.
 */
package com.welrovex.chaos.host.job;

import android.annotation.TargetApi;
import unnamed.JobKey;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Pair;

import com.welrovex.chaos.host.ICJobScheduler;
import com.welrovex.chaos.host.pm.CPackageManagerService;
import com.welrovex.chaos.os.CEnvironment;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.thridparty.GmsSupport;
import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.chaos.tools.utils.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@TargetApi(21)
public class CJobSchedulerService extends ICJobScheduler.Stub  {

    /**
     * Written as the first int of the saved file; loadJobs reads it back but does not check it.
     */
    private final int version = 1;
    /**
     * Upper bound of the stub id range and the pending-job count that cancelJob treats as the hard
     * limit. It is static, so the constructor lowering it to 100 affects every later use.
     */
    private static int jobLimit = 140;
    static CJobSchedulerService sInstance;

    private JobScheduler jobScheduler;

    // OriJob -> StubJob
    private Map jobMap = new HashMap();
    /**
     * Posts the debounced save onto the main thread, so saves scheduled from binder threads run
     * one second later on the main looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True while a flushScheduledSave is posted but has not yet run; it stops repeated allocations
     * from queueing more than one save.
     */
    private boolean saveScheduled = false;
    /**
     * Next stub id to hand out, kept in 1..jobLimit by the wrap in scheduleJobWithExtras; loadJobs
     * raises it past every restored id.
     */
    private int nextStubJobId = 1;

    public CJobSchedulerService() {

        if (!BuildCompat.isNewApi()) {
            jobLimit = 100;
        }

        // The map must be loaded after the host scheduler is obtained, because methods called
        // right after construction cancel host jobs by stub id.
        jobScheduler = (JobScheduler) CRuntime.context.getSystemService("jobscheduler");
        loadJobs();
    }

    private void flushScheduledSave() {
        // Writes the whole map, then clears the flag under the same lock, so an allocation made
        // while saving posts a fresh save.
        synchronized (CJobSchedulerService.class) {
            saveJobs();
            saveScheduled = false;
        }
    }

    private void loadJobs() {
        File dir = CEnvironment.getJobConfigFile();
        if (!dir.exists()) {
            return;
        }
        Parcel p = Parcel.obtain();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(dir);
            // The file is read in a single call; if read returns fewer bytes than the file length,
            // nothing is restored and the map stays empty.
            byte[] bytes = new byte[(int) dir.length()];
            int length = fis.read(bytes);
            fis.close();
            if (length == bytes.length) {
                p.unmarshall(bytes, 0, bytes.length);
                p.setDataPosition(0);
                // format version
                p.readInt();
                int size = p.readInt();
                for (int i=0; i<size;i++) {
                    JobKey job = new JobKey(p);
                    StubJob stubJob = new StubJob(p);
                    jobMap.put(job, stubJob);
                    // Example: restored stub ids 3 and 7 leave nextStubJobId at 8. An exception
                    // partway keeps the entries already put.
                    nextStubJobId = Math.max(nextStubJobId, stubJob.stubJobId + 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            p.recycle();
            IOUtil.closeQuietly(fis);
        }

    }

    public static CJobSchedulerService getInstance() {
        synchronized (CJobSchedulerService.class) {
            if (sInstance == null) {
                sInstance = new CJobSchedulerService();
            }
            return sInstance;
        }
    }

    /**
     * Drops whichever mapping currently owns stubJobId and cancels that host job, so a
     * wrapped-around id is not shared by two keys. If no entry holds the id, nothing is cancelled
     * here. Any error is swallowed.
     */
    private void cancelStubJob(int stubJobId) {
        try {
            JobKey foundKey = null;
            for (Object o : jobMap.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                StubJob stub = (StubJob) entry.getValue();
                if (stub.stubJobId == stubJobId) {
                    foundKey = (JobKey) entry.getKey();
                    break;
                }
            }
            if (foundKey != null) {
                jobMap.remove(foundKey);
                jobScheduler.cancel(stubJobId);
            }
        } catch (Throwable e) {
        }
    }

    private void saveJobs() {
        File fid = CEnvironment.getJobConfigFile();
        Parcel p = Parcel.obtain();
        FileOutputStream fos = null;
        try {
            // File layout: version, entry count, then each JobKey parcel followed by its StubJob
            // parcel. loadJobs depends on this exact order.
            p.writeInt(version);
            p.writeInt(jobMap.size());
            for (Object o : jobMap.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                JobKey job = (JobKey) entry.getKey();
                job.writeToParcel(p, 0);
                StubJob stubJob = (StubJob) entry.getValue();
                stubJob.writeToParcel(p, 0);
            }

            fos = new FileOutputStream(fid);
            // The file is overwritten on each save; if an exception happens first, the previous
            // file is left as it was.
            fos.write(p.marshall());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            p.recycle();
            IOUtil.closeQuietly(fos);
        }
    }

    private void scheduleSave() {
        if (saveScheduled) {
            return;
        }
        saveScheduled = true;
        // Coalesces bursts of allocations into a single full write after 1000 ms.
        handler.postDelayed(this::flushScheduledSave, 1000);
    }

    @Override
    public void cancelJobByTag(int uid, String tag) {
        synchronized (CJobSchedulerService.class) {
            Iterator<Map.Entry<JobKey, StubJob>> it = jobMap.entrySet().iterator();
            boolean hasRemoved = false;
            List<Integer> stubJobIds = new ArrayList<>();
            List<Integer> originJobIds = new ArrayList<>();
            while (it.hasNext()) {
                Map.Entry<JobKey, StubJob> entry = it.next();
                JobKey oriJob = entry.getKey();
                if (oriJob.userId == uid && TextUtils.equals(tag, oriJob.pkgName)) {
                    int stubJobId = entry.getValue().stubJobId;
                    it.remove();
                    jobScheduler.cancel(stubJobId);
                    stubJobIds.add(stubJobId);
                    originJobIds.add(oriJob.oriJobId);
                    hasRemoved = true;
                }
            }

            Arrays.toString(originJobIds.toArray());
            Arrays.toString(stubJobIds.toArray());

            if (hasRemoved) {
                saveJobs();
            }
        }
    }

    @Override
    public JobInfo getPendingJob(int uid, String tag, int jobId) {
        List<JobInfo> pendingJobs = jobScheduler.getAllPendingJobs();
        if (pendingJobs != null) {

            synchronized (jobMap) {
                Iterator<JobInfo> it = pendingJobs.iterator();
                while (it.hasNext()) {
                    JobInfo jobInfo = it.next();
                    final Pair entry = findEntryByStubId(jobInfo.getId());
                    if (entry == null) {
                        jobScheduler.cancel(jobInfo.getId());
                        it.remove();
                        continue;
                    } else {
                        JobKey t = (JobKey) entry.first;

                        if ( (t.userId == uid) && t.pkgName.equals(tag) ) {
                            if ( t.oriJobId == jobId ) {

                                ref.android.app.job.JobInfo.jobId.set(jobInfo, ((JobKey) entry.first).oriJobId);
                                ComponentName componentName = new ComponentName(((JobKey) entry.first).pkgName, ((StubJob) entry.second).serviceName);
                                ref.android.app.job.JobInfo.service.set(jobInfo, componentName);

                                return jobInfo;
                            }

                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Linear scan of the map for the entry holding stubJobId. It returns the key and stub as a
     * Pair, or null when no entry uses that id.
     */
    public Pair findEntryByStubId(int stubJobId) {
        synchronized (jobMap) {
            Iterator i = jobMap.entrySet().iterator();
            Map.Entry entry;
            do {
                if (!i.hasNext()) return null;
                entry = (Map.Entry) i.next();
            } while (((StubJob) entry.getValue()).stubJobId != stubJobId);
            return new Pair(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Like findEntryByStubId, but when the owning package is no longer installed for that user, it
     * cancels all of that package's jobs through cancelJobByTag and returns null.
     */
    public Pair findValidEntry(int stubJobId) {
        Pair entry = findEntryByStubId(stubJobId);
        if (entry == null) {
            return null;
        }
        JobKey job = (JobKey) entry.first;

        if (!CPackageManagerService.getInstance().isPackageInstalled(job.userId, job.pkgName)) {
            cancelJobByTag(job.userId, job.pkgName);
            return null;
        }
        return entry;
    }

    @Override
    public void scheduleJob(JobInfo jobInfo) {
        // Passed straight to the host scheduler without touching jobMap; stub id allocation
        // happens in scheduleJobWithExtras.
        jobScheduler.schedule(jobInfo);

    }

    @Override
    public void cancelJob(int jobId) {
        synchronized (CJobSchedulerService.class) {
            List<JobInfo> jobs = null;
            try {
                jobs = jobScheduler.getAllPendingJobs();
            } catch (Throwable e) {
                return;
            }

            if (jobs != null) {
                int count = jobs.size();
                // With jobLimit 140, pruning starts at 120 pending jobs; with 100, it starts at
                // 80.
                int lowTrigger = jobLimit - 20;

                // Near the limit: cancel the jobs with the shortest minimum latency to free slots
                if (count >= lowTrigger) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Job count approaching limit: ").append(count);
                    // Ascending minimum latency, so the jobs due soonest come first and are the
                    // ones cancelled.
                    jobs.sort(Comparator.comparingLong(JobInfo::getMinLatencyMillis));

                    // Example with jobLimit 140: count 130 gives max(5, 130-120+5) = 15
                    // cancellations, and count 120 gives 5. The loop stops early if the list is
                    // shorter.
                    int removeCount = Math.max(5, count - lowTrigger + 5);
                    for (int i = 0; i < removeCount && i < jobs.size(); i++) {
                        int jid = jobs.get(i).getId();
                        try {
                            jobScheduler.cancel(jid);
                            Pair pair = findEntryByStubId(jid);
                            if (pair != null) {
                                JobKey job = (JobKey) pair.first;
                                // Also drops the mapping and saves at once, so a cancelled host
                                // job does not leave a stale stub id in the file.
                                removeJob(job.userId, job.pkgName, job.oriJobId);
                            }
                            sb = new StringBuilder();
                            sb.append("Canceled job ").append(jid).append(" to free space.");
                        } catch (Exception e) {
                            sb = new StringBuilder();
                            sb.append("Failed to cancel job ").append(jid);
                        }
                    }

                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException ignored) {
                    }

                    try {
                        List<JobInfo> updatedJobs = jobScheduler.getAllPendingJobs();
                        sb = new StringBuilder();
                        sb.append("validatePendingJobs(): after cleanup = ").append(updatedJobs.size());
                    } catch (Throwable e) {
                        // ignore
                    }
                }
                // At or past the hard limit, the calling thread is held for 200 ms while the class
                // lock is still held.
                if (count >= jobLimit) {
                    StringBuilder warn = new StringBuilder();
                    warn.append("JobScheduler near hard limit (").append(jobLimit).append(") \u2014 delaying new job");
                    try { Thread.sleep(200); } catch (InterruptedException ignored) {}
                }
            }
        }


    }

    @Override
    public void cancelAll() {
        // Cancels every host job this process scheduled, without touching jobMap.
        jobScheduler.cancelAll();
    }

    @Override
    public int scheduleJobWithExtras(int uid, String packageName, int jobId, String serviceName, PersistableBundle extras) {
        // Packages for which GmsSupport.hasPackageLabel is true are filed under user 0, so the
        // same mapping is shared across users; getAllPendingJobs applies the same rule so that its
        // lookups match.
        if (GmsSupport.hasPackageLabel(packageName)) {
            uid = 0;
        }
        synchronized (CJobSchedulerService.class) {
            JobKey key = new JobKey(uid, packageName, jobId);
            // The lookup uses a freshly built key, so a hit depends on JobKey equality over user,
            // package and job id.
            StubJob stub = (StubJob) jobMap.get(key);

            if (stub == null) {
                int newStubJobId = nextStubJobId;

                if (newStubJobId <= 0) {
                    newStubJobId = 1;
                }

                // Both calls free the id first: one drops any older key that still owns it after
                // wrap-around, and the other cancels any host job left with that id even if it has
                // no mapping.
                cancelStubJob(newStubJobId);

                try {
                    jobScheduler.cancel(newStubJobId);
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Cancel old stubJobId failed: ").append(newStubJobId);
                }

                stub = new StubJob(newStubJobId, serviceName, extras);
                jobMap.put(key, stub);

                // Wraps the id range to 1..jobLimit. With jobLimit 140, id 5 makes the next id 6,
                // and id 140 makes it 1. A restored id 141 with a limit of 100 gives 42.
                nextStubJobId = (newStubJobId % jobLimit) + 1;

                StringBuilder sb = new StringBuilder();
                sb.append("createStubJob(): new stubJobId=").append(newStubJobId).append(" for ").append(packageName).append("/").append(jobId);
            } else {
                // An existing key keeps its stub id; only the service name and extras are
                // replaced.
                stub.serviceName = serviceName;
                stub.extras = extras;

                StringBuilder sb = new StringBuilder();
                sb.append("createStubJob(): reuse existing stubJobId=").append(stub.stubJobId);
            }

            scheduleSave();
            return stub.stubJobId;
        }
    }

    @Override
    public int removeJob(int uid, String packageName, int jobId) {
        synchronized (jobMap) {
            StubJob stub = (StubJob) jobMap.remove(new JobKey(uid, packageName, jobId));
            if (stub == null) {
                return -1;
            }

            saveJobs();

            return stub.stubJobId;
        }
    }

    @Override
    public List getAllPendingJobs(int uid, String tag) {
        if (GmsSupport.hasPackageLabel(tag)) uid = 0;
        List<JobInfo> pendingJobs = jobScheduler.getAllPendingJobs();
        if (pendingJobs != null) {

            synchronized (jobMap) {
                Iterator<JobInfo> it = pendingJobs.iterator();
                while (it.hasNext()) {
                    JobInfo jobInfo = it.next();
                    final Pair entry = findEntryByStubId(jobInfo.getId());

                    if (entry == null) {
                        jobScheduler.cancel(jobInfo.getId());
                        it.remove();
                        continue;
                    }

                    JobKey t = (JobKey) entry.first;
                    if (uid == t.userId && t.pkgName.equals(tag)) {
                        ref.android.app.job.JobInfo.jobId.set(jobInfo, ((JobKey) entry.first).oriJobId);
                        ComponentName componentName = new ComponentName(((JobKey) entry.first).pkgName, ((StubJob) entry.second).serviceName);
                        ref.android.app.job.JobInfo.service.set(jobInfo, componentName);
                    } else {
                        it.remove();
                    }
                }

            }
        }
        Arrays.toString(pendingJobs.toArray());

        return pendingJobs;
    }

    @Override
    public int enqueueWork(JobInfo info, JobWorkItem workItem) {
        // Passed straight to the host scheduler; the JobInfo's id is not translated here.
        return jobScheduler.enqueue(info, workItem);
    }

    @Override
    public void cancelAllForUser(int userId) {
        synchronized (CJobSchedulerService.class) {
            Iterator<Map.Entry<JobKey, StubJob>> it = jobMap.entrySet().iterator();
            boolean hasRemoved = false;
            while (it.hasNext()) {
                Map.Entry<JobKey, StubJob> entry = it.next();
                if (entry.getKey().userId == userId) {
                    jobScheduler.cancel(entry.getValue().stubJobId);
                    it.remove();
                    hasRemoved = true;
                }
            }
            if (hasRemoved) {
                saveJobs();
            }
        }

    }
}

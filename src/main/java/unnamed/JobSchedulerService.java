/*
 * Keeps a saved mapping between jobs that packages schedule under their own (user, package, job
 * id) and the small pool of ids under which those jobs sit in the platform JobScheduler, and
 * serves it over Binder. saveJob hands out ids cycling through 1..maxJobs and evicts any record
 * already holding the chosen id, while removeJob and cancelJobsForPackage drop mappings. The map
 * is written to job.ini on removal or through a delayed flush task, and the constructor reads it
 * back. Queries walk the platform's pending list, cancel jobs that have no mapping, and rewrite
 * the rest back to the package's own id and service class.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.util.Pair;

import com.welrovex.chaos.os.CRuntime;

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
import java.util.Set;

public final class JobSchedulerService extends Binder implements IJobScheduler {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Lazily created singleton; getInstance builds it under the class lock so that concurrent
     * first calls share one object.
     */
    public static JobSchedulerService instance;

    public final JobScheduler jobScheduler;
    /**
     * Maps JobKey (userId, pkgName, oriJobId) to JobRecord (platform id, className, extras); the
     * methods here guard it with synchronized (jobMap).
     */
    public final HashMap jobMap;
    /**
     * Next candidate platform id, kept in 1..maxJobs by the wrap in saveJob.
     */
    public int nextId;
    public final Handler handler;
    /**
     * True once a FlushTask has been posted; while it stays true, saveJob posts no further task.
     */
    public boolean flushScheduled;

    /**
     * Upper bound of the platform id pool; the constructor lowers it to 100 when
     * VersionUtils.isSupported() is false.
     */
    public static short maxJobs = 140;

    public static JobSchedulerService getInstance() {
        JobSchedulerService service;
        synchronized (JobSchedulerService.class) {
            service = instance;
            if (service == null) {
                service = new JobSchedulerService();
                instance = service;
            }
        }
        return service;
    }

    public JobSchedulerService() {
        this.attachInterface(this, "com.welrovex.chaos.host.ICJobScheduler");
        this.jobMap = new HashMap();
        this.nextId = 1;
        this.handler = new Handler(Looper.getMainLooper());
        this.flushScheduled = false;
        if (!VersionUtils.isSupported()) {
            maxJobs = 100;
        }

        this.jobScheduler = (JobScheduler) CRuntime.appContext.getSystemService("jobscheduler");

        File chaosDir = StoragePaths.chaosDir;
        File jobFile = new File(StoragePaths.systemDir, "job.ini");
        if (jobFile.exists()) {
            Parcel data = Parcel.obtain();
            FileInputStream is = null;

            try {
                is = new FileInputStream(jobFile);
                // The whole file is read in one call; if fewer bytes arrive than its length,
                // nothing is loaded and the map starts empty.
                int len = (int) jobFile.length();
                byte[] bytes = new byte[len];
                int read = is.read(bytes);
                is.close();
                if (read == len) {
                    data.unmarshall(bytes, 0, len);
                    data.setDataPosition(0);
                    // File layout is a flag int (persistJobs writes 1), an entry count, then count
                    // JobKey/JobRecord pairs in the same order persistJobs writes them.
                    data.readInt(); // flag, reserve
                    int count = data.readInt();

                    for (int i = 0; i < count; ++i) {
                        JobKey jobKey = new JobKey(data);
                        JobRecord jobRecord = new JobRecord(data);
                        jobMap.put(jobKey, jobRecord);
                        // Restarts allocation after the highest stored id, e.g. records with ids 3
                        // and 7 leave nextId at 8.
                        nextId = Math.max(nextId, jobRecord.id + 1);
                    }
                }
            } catch (Exception e) {
                // A parse failure part-way keeps the entries already put into the map.
                e.printStackTrace();
            } finally {
                data.recycle();
                IoUtils.closeQuietly(is);
            }
        }
    }

    @Override
    public final void trimPendingJobs(int userId) {
        // Holds the class lock, not the jobMap lock, so it serialises against getInstance and
        // other trims but not against the map methods.
        synchronized (JobSchedulerService.class) {
            List<JobInfo> pendingJobs;
            try {
                pendingJobs = jobScheduler.getAllPendingJobs();
            } catch (Throwable e) {
                // If the platform query throws, trimming is skipped silently.
                return;
            }
            if (pendingJobs == null) return;
            int pendingCount = pendingJobs.size();
            // Trimming starts 20 below maxJobs: with maxJobs 140 the threshold is 120.
            int threshold = maxJobs - 20;
            if (pendingCount >= threshold) {
                // Sorts ascending by the long key that PendingJobComparator extracts, so the jobs
                // at the front of that order are cancelled first.
                pendingJobs.sort(Comparator.comparingLong(new PendingJobComparator((byte) 0)));
                // Removes at least 5 and enough to fall 5 below the threshold, e.g. 130 pending
                // gives max(5, 130 - 120 + 5) = 15 cancellations.
                int numToRemove = Math.max(5, pendingCount - threshold + 5);
                for (int i = 0; i < numToRemove; i++) {
                    // Stops early when the list is shorter than the removal count.
                    if (i >= pendingJobs.size()) {
                        break;
                    }

                    int jobId = pendingJobs.get(i).getId();
                    try {
                        jobScheduler.cancel(jobId);
                        Pair<JobKey, JobRecord> entry = findEntryByJobId(jobId);
                        if (entry != null) {
                            String pkgName = entry.first.pkgName;
                            // Also drops the mapping for the cancelled id; removeJob rewrites
                            // job.ini for each job removed this way.
                            removeJob(entry.first.userId, entry.first.oriJobId, pkgName);
                        }
                    } catch (Exception ignored) {
                    }
                }

                try {
                    Thread.sleep(50);
                } catch (InterruptedException ignored) {
                }

                try {
                    List<JobInfo> finalJobs = jobScheduler.getAllPendingJobs();
                    int finalCount = finalJobs.size();
                } catch (Throwable ignored) {
                }
            }

            // When the platform list is at or above maxJobs, the call pauses a further 200 ms
            // before returning.
            if (pendingCount >= maxJobs) {
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException ignored) {
                }
            }

        }
    }



    @Override
    public final JobInfo getPendingJob(int userId, int jobId, String pkgName) {
        // Works on the platform's list of all pending jobs for this app and filters it in memory
        // under the jobMap lock.
        List<JobInfo> pendingJobs = this.jobScheduler.getAllPendingJobs();
        if (pendingJobs != null) {
            synchronized (jobMap) {
                Iterator<JobInfo> iterator = pendingJobs.iterator();
                while (iterator.hasNext()) {
                    JobInfo jobInfo = iterator.next();
                    Pair<JobKey, JobRecord> entry = findEntryByJobId(jobInfo.getId());
                    // A pending platform job with no mapping is cancelled and dropped from the
                    // list, so every query also clears out orphaned jobs.
                    if (entry == null) {
                        this.jobScheduler.cancel(jobInfo.getId());
                        iterator.remove();
                        continue;
                    }

                    // Unlike saveJob, removeJob and getPendingJobs, this lookup does not map
                    // packageLabels packages to user 0.
                    if (entry.first.userId == userId &&
                        entry.first.pkgName.equals(pkgName) &&
                        entry.first.oriJobId == jobId) {
                        // Through reflection refs, the returned JobInfo is rewritten in place to
                        // carry the caller's own job id and its service component instead of the
                        // platform id.
                        ref.android.app.job.JobInfo.jobId.set(jobInfo, entry.first.oriJobId);
                        ref.android.app.job.JobInfo.service.set(
                            jobInfo, new ComponentName(entry.first.pkgName, entry.second.className));
                        // If we found the job we're looking for, return it
                        return jobInfo;
                    }
                }

            }
        }
        // Null when no pending job matches; onTransact then writes a 0 marker.
        return null;
    }

    @Override
    public final int saveJob(int userId, String pkgName, int oriJobId, String className, PersistableBundle extras) {
        // Packages listed in packageLabels are always stored under user 0, whatever userId the
        // caller passed.
        if (GoogleServicesFilter.packageLabels.containsKey(pkgName))
            userId = 0;
        synchronized (this.jobMap) {
            JobKey key = new JobKey(userId, pkgName, oriJobId);
            JobRecord jobRecord = (JobRecord) this.jobMap.get(key);
            // An existing key keeps its platform id and only has its class and extras replaced; a
            // new key gets an id from the pool.
            if (jobRecord == null) {
                // generate a new id
                int newId = nextId;
                // Guards against a non-positive nextId, for example one read back from a damaged
                // file.
                if (newId <= 0) newId = 1; // fix abnormal id
                // Remove any existing job with the same ID
                try {
                    Iterator<Map.Entry<JobKey, JobRecord>> it = jobMap.entrySet().iterator();
                    JobKey toRemove = null;
                    while (it.hasNext()) {
                        Map.Entry<JobKey, JobRecord> entry = it.next();
                        // After wrap-around the chosen id can still belong to an older record;
                        // that record is evicted and its platform job cancelled so the id maps to
                        // one key only.
                        if (entry.getValue().id == newId) {
                            toRemove = entry.getKey();
                            break;
                        }
                    }
                    if (toRemove != null) {
                        jobMap.remove(toRemove);
                        jobScheduler.cancel(newId);
                    }
                } catch (Throwable e) {
                }
                // cancel any job still scheduled under this id
                try {
                    // Cancels again even when no record held the id, so a platform job left under
                    // that id does not run as the new job.
                    this.jobScheduler.cancel(newId);
                } catch (Exception ignored) {
                }
                jobRecord = new JobRecord();
                jobRecord.id = newId;
                jobRecord.className = className;
                jobRecord.extras = extras;
                this.jobMap.put(key, jobRecord);
                // ids wrap around after maxJobs
                this.nextId = (newId % maxJobs) + 1;
            } else {
                jobRecord.className = className;
                jobRecord.extras = extras;
            }
            if (!this.flushScheduled) {
                this.flushScheduled = true;
                // Batches writes: one FlushTask runs on the main looper 1000 ms after the first
                // save that finds no flush pending.
                handler.postDelayed(new FlushTask(this, (byte) 11), 1000L);
            }
            // The caller uses this platform id when it schedules the real job.
            return jobRecord.id;
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void cancelJobsForPackage(int userId, String pkgName) {
        synchronized (this.jobMap) {
            List<Integer> jobIdsToFinish = new ArrayList<>();
            List<Integer> oriJobIdsToFinish = new ArrayList<>();

            boolean jobRemoved = false;
            Iterator<Map.Entry<JobKey, JobRecord>> it =
                this.jobMap.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry<JobKey, JobRecord> entry = it.next();
                JobKey key = entry.getKey();

                // Compares with TextUtils.equals, so a null pkgName matches keys whose pkgName is
                // null.
                if (key.userId == userId &&
                    android.text.TextUtils.equals(pkgName, key.pkgName)) {
                    int jobId = entry.getValue().id;

                    // Remove from our map first
                    it.remove();

                    // Then cancel the job
                    this.jobScheduler.cancel(jobId);


                    jobIdsToFinish.add(jobId);
                    oriJobIdsToFinish.add(key.oriJobId);
                    jobRemoved = true;
                }

            }
            Arrays.toString(oriJobIdsToFinish.toArray());
            Arrays.toString(jobIdsToFinish.toArray());

            // job.ini is rewritten only when at least one entry was removed.
            if (jobRemoved) {
                persistJobs();
            }
        }
    }


    @Override
    public final int removeJob(int userId, int oriJobId, String pkgName) {
        if (GoogleServicesFilter.packageLabels.containsKey(pkgName))
            userId = 0;
        synchronized (this.jobMap) {
            JobRecord jobRecord = (JobRecord) this.jobMap.remove(new JobKey(userId, pkgName, oriJobId));
            // Returns -1 when the key is unknown and leaves the file untouched; otherwise it saves
            // at once and returns the freed platform id.
            if (jobRecord == null) return -1;
            persistJobs();
            return jobRecord.id;
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The interface token is checked only for user call codes (FIRST_CALL_TRANSACTION through
        // LAST_CALL_TRANSACTION), so INTERFACE_TRANSACTION below is answered without one.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.welrovex.chaos.host.ICJobScheduler");
        }

        if (code == Binder.INTERFACE_TRANSACTION) {
            reply.writeString("com.welrovex.chaos.host.ICJobScheduler");
            return true;
        }
        switch (code) {
            // Job bookkeeping methods
            case 1: {
                int userId = data.readInt();
                trimPendingJobs(userId);
                reply.writeNoException();
                return true;
            }
            case 2: {
                int userId = data.readInt();
                String pkgName = data.readString();
                int oriJobId = data.readInt();
                String className = data.readString();
                // Each request is read in the same field order the client writes it; changing an
                // order here breaks the wire format.
                PersistableBundle extras = (PersistableBundle) ParcelHelper.readParcelable(data,
                        PersistableBundle.CREATOR);
                int jobId = saveJob(userId, pkgName, oriJobId, className, extras);
                reply.writeNoException();
                reply.writeInt(jobId);
                return true;
            }
            case 3: {
                int userId = data.readInt();
                String pkgName = data.readString();
                int oriJobId = data.readInt();
                int ret = removeJob(userId, oriJobId, pkgName);
                reply.writeNoException();
                reply.writeInt(ret);
                return true;
            }
            case 4: {
                int userId = data.readInt();
                String pkgName = data.readString();
                cancelJobsForPackage(userId, pkgName);
                reply.writeNoException();
                return true;
            }
            case 5: {
                int userId = data.readInt();
                String pkgName = data.readString();
                int oriJobId = data.readInt();
                JobInfo result = getPendingJob(userId, oriJobId, pkgName);
                reply.writeNoException();
                // Nullable results are sent as a 1/0 presence int followed by the parcelable when
                // present, and case 6 uses the same form per item after a count.
                if (result != null) {
                    reply.writeInt(1);
                    result.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case 6: {
                int userId = data.readInt();
                String pkgName = data.readString();
                List<JobInfo> list = getPendingJobs(userId, pkgName);
                reply.writeNoException();
                int len = list.size();
                reply.writeInt(len);
                for (int i = 0; i < len; ++i) {
                    Parcelable item = list.get(i);
                    if (item != null) {
                        reply.writeInt(1);
                        item.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                }
                return true;
            }

            // JobScheduler methods
            case 7: {
                // Codes 7 to 10 call the platform JobScheduler directly and touch neither the map
                // nor job.ini.
                JobInfo jobInfo = (JobInfo) ParcelHelper.readParcelable(data, JobInfo.CREATOR);
                JobWorkItem work = (JobWorkItem) ParcelHelper.readParcelable(data, JobWorkItem.CREATOR);
                int ret = jobScheduler.enqueue(jobInfo, work);
                reply.writeNoException();
                reply.writeInt(ret);
                return true;
            }
            case 8: {
                JobInfo jobInfo = (JobInfo) ParcelHelper.readParcelable(data, JobInfo.CREATOR);
                jobScheduler.schedule(jobInfo);
                reply.writeNoException();
                return true;
            }
            case 9: {
                int jobId = data.readInt();
                jobScheduler.cancel(jobId);
                reply.writeNoException();
                return true;
            }
            case 10: {
                jobScheduler.cancelAll();
                reply.writeNoException();
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }

    /**
     * Linear scan that returns the first entry whose platform id matches, or null; Java locks are
     * reentrant, so callers already holding jobMap can call it.
     */
    public final Pair<JobKey, JobRecord> findEntryByJobId(int jobId) {
        synchronized (jobMap) {
            Iterator<Map.Entry<JobKey, JobRecord>> it = jobMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<JobKey, JobRecord> entry = it.next();
                if (entry.getValue().id == jobId) {
                    return new Pair<>(entry.getKey(), entry.getValue());
                }
            }
        }
        return null;
    }

    @Override
    public final List<JobInfo> getPendingJobs(int userId, String pkgName) {
        if (GoogleServicesFilter.packageLabels.containsKey(pkgName))
            userId = 0;
        // Returns the platform list itself after trimming it to this user's and package's jobs and
        // rewriting each one's id and service.
        List<JobInfo> pendingJobs = this.jobScheduler.getAllPendingJobs();
        if (pendingJobs != null) {
            synchronized (jobMap) {
                Iterator<JobInfo> iterator = pendingJobs.iterator();
                while (iterator.hasNext()) {
                    JobInfo jobInfo = iterator.next();
                    Pair<JobKey, JobRecord> entry = findEntryByJobId(jobInfo.getId());
                    if (entry == null) {
                        jobScheduler.cancel(jobInfo.getId());
                        iterator.remove();
                        continue;
                    }

                    if (userId == entry.first.userId &&
                        entry.first.pkgName.equals(pkgName)) {
                        ref.android.app.job.JobInfo.jobId.set(jobInfo, entry.first.oriJobId);
                        ref.android.app.job.JobInfo.service.set(jobInfo, new
                          ComponentName(entry.first.pkgName, entry.second.className));
                    } else {
                        iterator.remove();
                    }
                }
            }
        }
        Arrays.toString(pendingJobs.toArray());
        return pendingJobs;
    }

    /**
     * Overwrites job.ini with the full map; it takes no lock itself, and removeJob and
     * cancelJobsForPackage call it while holding the jobMap lock.
     */
    public final void persistJobs() {
        HashMap hashMap = this.jobMap;
        File chaosDir = StoragePaths.chaosDir;
        File jobFile = new File(StoragePaths.systemDir, "job.ini");
        Parcel data = Parcel.obtain();
        FileOutputStream os = null;

        try {
            // Flag int written as 1; the constructor reads this slot and ignores its value.
            data.writeInt(1);
            data.writeInt(hashMap.size());

            Set<Map.Entry<JobKey, JobRecord>> set = hashMap.entrySet();

            for (Iterator iter = set.iterator(); iter.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iter.next();
                ((JobKey) entry.getKey()).writeToParcel(data, 0);
                ((JobRecord) entry.getValue()).writeToParcel(data, 0);
            }

            os = new FileOutputStream(jobFile);
            // A failed write is only logged, so the in-memory map and the file can then differ
            // until the next save.
            os.write(data.marshall());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            data.recycle();
            IoUtils.closeQuietly(os);
        }
    }
}

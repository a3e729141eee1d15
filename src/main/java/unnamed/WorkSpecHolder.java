package unnamed;

import androidx.work.impl.WorkDatabase;

/** Saves the progress of running works into the work database (BackgroundTask job 4). */
public final class WorkSpecHolder {
    public static final String TAG = WorkManagerLogger.createTag("WorkProgressUpdater");
    public final WorkDatabase workDatabase;

    public WorkSpecHolder(WorkDatabase workDatabase) {
        this.workDatabase = workDatabase;
    }
}

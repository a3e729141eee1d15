/*
 * Finishes the activity behind a window token by calling the system activity manager through
 * reflection, then marks that activity finished locally. The activity comes from the hook's stub
 * record or, when the record holds none, from the ActivityThread's own map of client records. The
 * activity is then climbed to its top-most parent, and that parent's result code and data are what
 * get reported.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;

import com.welrovex.chaos.os.CRuntime;

import java.util.Map;

public final class ActivityFinisher implements Runnable {
    public final ProcessHook activityManager;
    public final IBinder token;

    public ActivityFinisher(ProcessHook activityManager, IBinder token) {
        this.activityManager = activityManager;
        this.token = token;
    }

    @Override
    public final void run() {
        StubActivityRecord record = this.activityManager.getRecordByToken(this.token);
        if(record != null) {
            Activity activity = record.activity;
            // The record may exist before its activity field is filled, so the ActivityThread map
            // keyed by the same token is the fallback.
            if(activity == null) {
                FieldAccessor activitiesField = ActivityThreadReflection.mActivities;
                if(activitiesField != null) {
                    Object clientRecord = ((Map)activitiesField.get(CRuntime.activityThread)).get(this.token);
                    if(clientRecord != null) {
                        FieldAccessor activityField = ActivityThreadReflection.ActivityClientRecord.activity;
                        if(activityField != null) {
                            activity = (Activity)activityField.get(clientRecord);
                        }
                    }
                }
            }
            // Walk up to the top-level parent activity
            while(true) {
                Activity parent = ref.android.app.Activity.mParent.get(activity);
                if(parent == null) {
                    break;
                }
                activity = parent;
            }
            // Skipped when the activity is already marked finished, so a second run does not send
            // a second finish call.
            if(activity != null && !((boolean)ref.android.app.Activity.mFinished.get(activity))) {
                int resultCode;
                Intent resultData;
                // Code and data are read under the activity's own monitor, the lock
                // Activity.setResult takes, so they are read as one matching pair.
                synchronized(activity) {
                    resultCode = (int)(ref.android.app.Activity.mResultCode.get(activity));
                    resultData = ref.android.app.Activity.mResultData.get(activity);
                }
                if(VersionUtils.isNewerApi()) {
                    ref.android.app.IActivityManagerN.finishActivity.invoke(ref.android.app.ActivityManagerNative.getDefault.invoke(), this.token, resultCode, resultData, 0);
                }
                else {
                    ref.android.app.IActivityManagerN.finishActivity.invoke(ref.android.app.ActivityManagerNative.getDefault.invoke(), this.token, resultCode, resultData, 0);
                }
                // Setting mFinished locally is what makes the check above stop later runs for this
                // activity.
                ref.android.app.Activity.mFinished.set(activity, Boolean.TRUE);
            }
        }
    }
}

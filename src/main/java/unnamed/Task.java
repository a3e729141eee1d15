package unnamed;

import com.welrovex.chaos.os.CRuntime;

import android.content.Intent;
import android.os.IBinder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Work the plugin process runs on its main thread for a record token; kind 0 delivers a new intent
 * to the activity of token (onNewIntent), through the newest ActivityThread entry point there is.
 */
public final class Task implements Runnable {
    public final ProcessHook hook;
    public final IBinder token;
    public final Intent intent;
    public final byte kind;

    public Task(ProcessHook hook, IBinder token, Intent intent, byte kind) {
        this.hook = hook;
        this.token = token;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            StubActivityRecord record = hook.getRecordByToken(token);
            if (record != null && record.activity != null) {
                intent.setExtrasClassLoader(record.activity.getClassLoader());
            }
            List<Intent> intents = new ArrayList<>();
            intents.add(intent);
            if (ref.android.app.ActivityThreadS.handleNewIntent != null) {
                Map<IBinder, Object> activities = (Map<IBinder, Object>) ref.android.app.ActivityThread.mActivities.get(CRuntime.activityThread);
                Object clientRecord = activities == null ? null : activities.get(token);
                if (clientRecord != null) {
                    ref.android.app.ActivityThreadS.handleNewIntent.invoke(CRuntime.activityThread, clientRecord, Collections.singletonList(intent));
                }
            } else if (ref.android.app.ActivityThread.handleNewIntent != null) {
                ref.android.app.ActivityThread.handleNewIntent.invoke(CRuntime.activityThread, token, intents);
            } else if (ref.android.app.ActivityThreadNMR1.performNewIntents != null) {
                ref.android.app.ActivityThreadNMR1.performNewIntents.invoke(CRuntime.activityThread, token, intents, true);
            } else if (ref.android.app.ActivityThread.performNewIntents != null) {
                ref.android.app.ActivityThread.performNewIntents.invoke(CRuntime.activityThread, token, intents);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

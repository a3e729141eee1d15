/*
 * Carries a JSONObject through an AsyncTaskBase run and pushes the resulting string to tracked
 * views whose tag is in a set. Type 0 always serializes the JSON; other types serialize it only
 * when it differs from the stored settings.primary, which is then replaced. onResult calls
 * setNativeViewHierarchy through BitmapUtils for each matching ViewTracker entry started no later
 * than timestamp, updating its mode, and ends with the base class onResult.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class JsonSyncTask
        extends AsyncTaskBase {
    public final JSONObject json;
    public final byte taskType;

    public final HashSet tags;

    public final long timestamp;

    public JsonSyncTask(Settings2 settings, HashSet tags, JSONObject json, long timestamp, byte taskType) {
        super(settings);
        this.taskType = taskType;
        // Copied so later changes to the caller's set do not change which views this task updates.
        this.tags = new HashSet(tags);
        this.json = json;
        this.timestamp = timestamp;
    }

    @Override
    public final void onResult(String result) {
        byte taskType = this.taskType;
        long timestamp = this.timestamp;
        HashSet tags = this.tags;
        switch (taskType) {
            case 0: {
                ViewTracker tracker = ViewTracker.instance;
                if (tracker != null) {
                    // Iterates a read-only view of the tracker's collection; an entry is skipped
                    // unless its tag matches and it started at or before timestamp.
                    for (Iterator iterator = Collections.unmodifiableCollection(tracker.views).iterator(); iterator.hasNext();) {
                        ViewEntry entry = (ViewEntry) iterator.next();
                        if (tags.contains(entry.tag)) {
                            ViewState state = entry.state;
                            // Type 0 moves each entry to mode 3 and dispatches once per entry,
                            // skipping entries already at 3; it does not check the result for
                            // emptiness.
                            if (timestamp >= state.startTime && state.mode != 3) {
                                state.mode = 3;
                                BitmapUtils.instance.callMethod(state.getTargetId(), "setNativeViewHierarchy", result, state.extra);
                            }
                        }
                    }
                }

                super.onResult(result);
                return;
            }
            default:
                // A null result, which doInBackground gives for unchanged JSON, or an empty one
                // skips dispatch; otherwise matching entries are set to mode 2 and dispatched
                // whatever their current mode.
                if (!TextUtils.isEmpty(result)) {
                    ViewTracker tracker = ViewTracker.instance;
                    if (tracker != null) {
                        for (Iterator iterator = Collections.unmodifiableCollection(tracker.views).iterator(); iterator.hasNext();) {
                            ViewEntry entry = (ViewEntry) iterator.next();
                            if (tags.contains(entry.tag)) {
                                ViewState state = entry.state;
                                if (timestamp >= state.startTime) {
                                    state.mode = 2;
                                    BitmapUtils.instance.callMethod(state.getTargetId(), "setNativeViewHierarchy", result, state.extra);
                                }
                            }
                        }
                    }
                }

                super.onResult(result);
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        byte taskType = this.taskType;
        JSONObject json = this.json;
        switch (taskType) {
            case 0:
                return json.toString();
            default: {
                Settings2 settings = this.settings;
                String result;
                // Nothing to send when the JSON has not changed since the last run.
                if (JsonUtils.isSameJson(json, (JSONObject) settings.primary)) {
                    result = null;
                } else {
                    // The new JSON becomes the stored baseline before its string is returned, so
                    // the next run compares against it.
                    settings.primary = json;
                    result = json.toString();
                }
                return result;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Both types hand the result, cast to String, to onResult.
        switch (this.taskType) {
            case 0:
                onResult((String) result);
                return;
            default:
                onResult((String) result);
                return;
        }
    }
}

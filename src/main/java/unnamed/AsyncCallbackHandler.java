/*
 * Handles the success and error outcomes of several different requests in one callback type,
 * choosing the behaviour from a byte kind fixed at construction. The kind decides how the untyped
 * target and argument fields are cast and used. Kind 0 drives an upload queue entry, kind 1 a
 * feedback submission, kind 2 a hot-search list, and kind 3 the notification of finished clone
 * installs. Kind 4 loads hot apps for the clone-selection screen; onResult handles it, and any
 * other unlisted kind, in its default branch. That branch writes the response to the user cache
 * store under YCST_DATA, and onError for kind 4 reads it back as a fallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.SelectBeClonedActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AsyncCallbackHandler extends AbstractResultCallback {

    // Selects which request this callback serves.
    public final byte kind;
    /**
     * Its type depends on kind: a ResultData for 0, an Activity for 1, a MediaListCallback for 2,
     * a SearchAppItem for 3 and a day string for 4.
     */
    public final Object argument;
    /**
     * Its type depends on kind: an ApkUploadQueue for 0, a DialogHolder for 1, a HotSearchLoader
     * for 2, a FailureCallback for 3 and a SelectBeClonedActivity for 4.
     */
    public final Object target;

    /**
     * Fixes kind 3, where the FailureCallback holds the user ids that are waiting for the install
     * result of the item's package.
     */
    public AsyncCallbackHandler(SearchAppItem searchAppItem, FailureCallback failureCallback) {
        this.kind = (byte) 3;
        this.argument = searchAppItem;
        this.target = failureCallback;
    }

    private final void onIgnoredError(Exception exc) {
    }

    @Override
    public void onError(Exception exc) {
        byte kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                // On failure, reports state 3 for the result key before finishing the entry; on
                // success only finish is called.
                ApkUploadQueue requestTask = (ApkUploadQueue) target;
                requestTask.callback.onStateChanged(((ResultData) argument).key, 3);
                requestTask.finish();
                return;
            case 1:
                Activity activity = (Activity) argument;
                Context context = activity;
                // Shows the network error and then clears the holder's inProgress flag.
                ToastUtil.showToast(context, context.getString(R.string.network_err));
                ((DialogHolder) target).inProgress = false;
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                SelectBeClonedActivity selectBeClonedActivity = (SelectBeClonedActivity) target;
                // On failure, falls back to the last successful response cached by onResult. If
                // none is stored, or the cached JSON fails to parse, the installed apps are loaded
                // instead.
                String string = AppConfig.INSTANCE.userCacheStore.getString("YCST_DATA", "");
                if (!UiUtils.isNotEmpty(string)) {
                    int zeroValue = SelectBeClonedActivity.ZERO_VALUE;
                    selectBeClonedActivity.loadInstalledApps();
                    return;
                }
                try {
                    int zeroValue = SelectBeClonedActivity.ZERO_VALUE;
                    selectBeClonedActivity.onHotAppsLoaded(new JSONObject(string));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    int zeroValue = SelectBeClonedActivity.ZERO_VALUE;
                    selectBeClonedActivity.loadInstalledApps();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onResult(Object obj) {
        byte kind = this.kind;
        Object target = this.target;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                JSONObject response = (JSONObject) obj;
                ((ApkUploadQueue) target).finish();
                return;
            case 1:
                JSONObject feedbackResponse = (JSONObject) obj;
                // A non-empty "err" field is shown as the toast. Only when it is absent does the
                // success toast appear and frequencyCapEnabled become true.
                String error = ToastUtil2.optString(feedbackResponse, "err");
                ((DialogHolder) target).inProgress = false;
                boolean hasError = UiUtils.hasText(error);
                Activity activity = (Activity) argument;
                if (hasError) {
                    ToastUtil.showToast(activity, error);
                    return;
                }
                ToastUtil.showToast(activity, activity.getString(R.string.feedback_submit_ok));
                AppConfig.INSTANCE.frequencyCapEnabled = true;
                return;
            case 2:
                JSONObject hotSearchResponse = (JSONObject) obj;
                // Without a "list" array nothing happens, so the callback is never invoked.
                // Otherwise the parsed items are delivered first and the raw array is then cached
                // under HOT_SEARCH with the current time.
                JSONArray list = ToastUtil2.optJSONArray("list", hotSearchResponse);
                if (list != null) {
                    list.toString();
                    ArrayList items = HotSearchLoader.parseList(list);
                    ((MediaListCallback) argument).onLoaded(items);
                    HotSearchLoader loader = (HotSearchLoader) target;
                    loader.cache.upsertCache(System.currentTimeMillis(), "HOT_SEARCH", list.toString());
                    return;
                }
                return;
            case 3:
                // Kind 3 treats a missing "vd" as 1. Only vd 1 reports the finished install for each
                // pending user id, as notifyInstalled does at once in state 1. A failure for one id
                // is swallowed so the rest still run.
                int vd = ToastUtil2.optInt((JSONObject) obj, "vd", 1);
                HashMap pendingCache = MainActivity.pendingCacheUnused;
                ((FailureCallback) target).state.set(vd);
                synchronized ((FailureCallback) target) {
                    if (vd == 1) {
                        Iterator it = ((FailureCallback) target).pendingIds.iterator();
                        while (it.hasNext()) {
                            Integer userId = (Integer) it.next();
                            PluginManagerClient serviceLocator = PluginManagerClient.getInstance();
                            String packageName = ((SearchAppItem) argument).packageName;
                            serviceLocator.getClass();
                            try {
                                serviceLocator.getService().onCloneInstalled(userId.intValue(), packageName);
                            } catch (Exception unused) {
                            }
                        }
                    }
                    ((FailureCallback) target).pendingIds.clear();
                }
                return;
            default:
                // A missing "status" reads as -1 and counts as failure. The toast then shows
                // "err", or unknown_err when that is empty.
                JSONObject appsResponse = (JSONObject) obj;
                SelectBeClonedActivity selectActivity = (SelectBeClonedActivity) target;
                String errorMessage = ToastUtil2.optString(appsResponse, "err");
                int status = ToastUtil2.optInt(appsResponse, "status", -1);
                int zeroValue = SelectBeClonedActivity.ZERO_VALUE;
                if (status != 0) {
                    if (!UiUtils.isNotEmpty(errorMessage)) {
                        errorMessage = selectActivity.getString(R.string.unknown_err);
                    }
                    ToastUtil.showGlobalToast(errorMessage);
                    return;
                }
                // With status 0, the request day is stored under YCST_DAY and the full response
                // under YCST_DATA, each followed by apply, before the activity receives the data.
                MMKV mmkv = AppConfig.INSTANCE.userCacheStore;
                mmkv.putString("YCST_DAY", (String) argument);
                AppConfig.INSTANCE.userCacheStore.apply();
                AppConfig.INSTANCE.userCacheStore.putString("YCST_DATA", appsResponse.toString());
                AppConfig.INSTANCE.userCacheStore.apply();
                selectActivity.onHotAppsLoaded(appsResponse);
                return;
        }
    }

    /**
     * The caller must pass a target and an argument whose types match the casts that the chosen
     * kind performs, or the callbacks throw ClassCastException.
     */
    public AsyncCallbackHandler(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}

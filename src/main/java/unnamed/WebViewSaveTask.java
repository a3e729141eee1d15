/*
 * Does one of several jobs, chosen by kind, and the kind also decides how the three loose fields
 * are read. For kind 2 the activity field holds a Bundle and number names the state file. For
 * kinds 5 and 6 it is the main screen: payload is the clone record to add, or the package name to
 * drop, and number is the user id. For kinds 7 and 8 it is the info or storage screen, and the
 * results go back through runOnUiThread.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.text.format.Formatter;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.PlugAppInfoActivity;
import com.daldato.cloneapp.PlugAppStorageActivity;
import com.welrovex.chaos.os.CRuntime;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Work for several screens, picked by kind: 2 writes a browser tab's saved state to a file, 5 puts
 * a clone being installed into the main list, 6 takes a failed one out again, 7 and 8 measure a
 * clone's data and cache (info / storage screen) and show them.
 */
public final class WebViewSaveTask implements Runnable {
    /**
     * Not always an activity: for kind 2 this is the Bundle to save.
     */
    public final Object activity;
    /**
     * The state file name for kind 2, and the clone's user id for kinds 6, 7 and 8.
     */
    public final int number;
    /**
     * A ChaosPlugInfo for kind 5 and a package name String for kinds 6 to 8; kind 2 ignores it.
     */
    public final Object payload;
    public final byte kind;

    public WebViewSaveTask(Object activity, int number, Object payload, byte kind) {
        this.activity = activity;
        this.number = number;
        this.payload = payload;
        this.kind = kind;
    }

    /**
     * Same task with payload and number swapped in the parameter list only; the fields end up the
     * same.
     */
    public WebViewSaveTask(Object activity, Object payload, int number, byte kind) {
        this(activity, number, payload, kind);
    }

    /** The size of the clone's data folders, and of their cache folders within. */
    public static long[] measure(int userId, String packageName) {
        // Cache is cache plus code_cache under data, plus cache under de. Example: data 10 MB (2
        // MB cache, 1 MB code_cache) and de 1 MB (0.5 MB cache) give cache 3.5 and data 11 - 3.5 =
        // 7.5.
        File data = StoragePaths.getDataDir(userId, packageName);
        File de = StoragePaths.getUserDir(userId, packageName);
        long cache = FileUtils2.sizeOf(new File(data, "cache")) + FileUtils2.sizeOf(new File(data, "code_cache"))
                + FileUtils2.sizeOf(new File(de, "cache"));
        long all = FileUtils2.sizeOf(data) + FileUtils2.sizeOf(de);
        // The totals are measured after the cache folders, so a folder that shrinks in between
        // could make the difference negative; max keeps it at zero.
        return new long[]{Math.max(0, all - cache), cache};
    }

    /** True when the engine lists a running process of this clone. */
    public static boolean isRunning(int userId, String packageName) {
        // Entries of other types are skipped, and a match needs both the user id and the package.
        for (Object task : ProcessHook.getInstance().getRunningTasks()) {
            if (task instanceof ProcessMemoryInfo && ((ProcessMemoryInfo) task).userId == userId
                    && packageName.equals(((ProcessMemoryInfo) task).pkg)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void run() {
        // An unknown kind falls through to default and does nothing.
        switch (kind) {
            case 2: {
                Bundle state = (Bundle) activity;
                // One file per number under the app's cache dir. A failed mkdirs shows up as an
                // exception from the stream, which is caught and printed.
                File dir = new File(CRuntime.appContext.getCacheDir(), "webview_state");
                dir.mkdirs();
                // Obtained before the try so the finally can recycle it even when the write fails.
                Parcel parcel = Parcel.obtain();
                try (FileOutputStream out = new FileOutputStream(new File(dir, String.valueOf(number)))) {
                    state.writeToParcel(parcel, 0);
                    // The file holds the parcel's raw bytes and is overwritten on each save under
                    // the same number.
                    out.write(parcel.marshall());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    parcel.recycle();
                }
                return;
            }
            case 5: {
                MainActivity main = (MainActivity) activity;
                ChaosPlugInfo item = (ChaosPlugInfo) payload;
                // contains relies on ChaosPlugInfo's equals to keep a second copy out; add
                // appends, so the inserted position is the last index.
                if (!main.appList.contains(item)) {
                    main.appList.add(item);
                    main.appAdapter.notifyItemInserted(main.appList.size() - 1);
                }
                return;
            }
            case 6: {
                MainActivity main = (MainActivity) activity;
                ArrayList list = main.appList;
                // Scans from the end and stops at the first match, so at most one entry goes and
                // removing inside the loop is harmless.
                for (int i = list.size() - 1; i >= 0; i--) {
                    ChaosPlugInfo info = (ChaosPlugInfo) list.get(i);
                    if (info.userId == number && info.packageName.equals(payload)) {
                        main.removeAppFromList(info);
                        break;
                    }
                }
                return;
            }
            case 7: {
                PlugAppInfoActivity info = (PlugAppInfoActivity) activity;
                // The sizes are written to the screen's fields from this thread; only the running
                // flag travels with the UI task.
                long[] sizes = measure(number, (String) payload);
                info.dataSize = sizes[0];
                info.cacheSize = sizes[1];
                boolean running = isRunning(number, (String) payload);
                info.runOnUiThread(new DeferredTask2(this, running, (byte) 2));
                return;
            }
            case 8: {
                PlugAppStorageActivity storage = (PlugAppStorageActivity) activity;
                long[] sizes = measure(number, (String) payload);
                // Here fields and views are all set inside the UI task; the total shown is data
                // plus cache.
                storage.runOnUiThread(() -> {
                    storage.dataSize = sizes[0];
                    storage.cacheSize = sizes[1];
                    storage.binding.tvDataSize.setText(Formatter.formatFileSize(storage, sizes[0]));
                    storage.binding.tvCacheSize.setText(Formatter.formatFileSize(storage, sizes[1]));
                    storage.binding.tvTotalSize.setText(Formatter.formatFileSize(storage, sizes[0] + sizes[1]));
                });
                return;
            }
            default:
        }
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The GIF maker's queue: GIFs are made one at a time on a worker (ActionRunnable2 kind 3 runs
 * FFmpeg), the result comes back on the main handler (TaskRunnable4 kind 2). The open GIF screens
 * (listeners, also activities) are told of every change. Waiting tasks are kept in preferences so
 * the list survives a restart.
 */
public final class DownloadQueue {
    public static final DownloadQueue INSTANCE = new DownloadQueue();
    public static final DownloadQueue instance = INSTANCE;
    public static final DownloadQueue store = INSTANCE;
    private static final String PREFS_KEY = "GIF_TASK_QUEUE";

    public final ArrayList tasks = new ArrayList();
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList activities = listeners;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public volatile DownloadTask currentTask;
    public volatile DownloadTask current;
    public long nextId = System.currentTimeMillis();

    private DownloadQueue() {
        restore();
    }

    /** The tasks as they are now (a copy). */
    public ArrayList getTasks() {
        synchronized (tasks) {
            return new ArrayList(tasks);
        }
    }

    public ArrayList snapshot() {
        return getTasks();
    }

    /** Starts the next waiting task unless one is being made. */
    public void dispatch() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                startNext();
            }
        });
    }

    public void startNext() {
        if (currentTask != null) {
            return;
        }
        DownloadTask next = null;
        synchronized (tasks) {
            for (Object o : tasks) {
                DownloadTask t = (DownloadTask) o;
                if (!t.cancelled && (t.state == 0 || t.state == 1 || t.state == 3)) {
                    next = t;
                    break;
                }
            }
        }
        if (next == null) {
            notifyListeners();
            return;
        }
        next.setState(2);
        next.progress = 0;
        currentTask = next;
        current = next;
        notifyListeners();
        worker.execute(new ActionRunnable2(this, next, (byte) 3));
    }

    /** A task stopped by the user: it leaves the queue with its partial GIF. */
    public void handleCancelled(DownloadTask task) {
        if (currentTask == task) {
            currentTask = null;
            current = null;
        }
        remove(task);
        startNext();
    }

    public void remove(DownloadTask task) {
        synchronized (tasks) {
            tasks.remove(task);
        }
        if (task.outputPath != null && task.state != 4) {
            new File(task.outputPath).delete();
        }
        persist();
        notifyListeners();
    }

    /** Tells the open GIF screens (on the main thread) that the queue changed. */
    public void notifyListeners() {
        synchronized (tasks) {
            for (Object o : tasks) {
                DownloadTask t = (DownloadTask) o;
                t.status = t.state;
            }
        }
        if (currentTask == null) {
            current = null;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList snapshot = getTasks();
                for (Object o : listeners) {
                    com.daldato.cloneapp.videotools.GifMakeActivity activity = (com.daldato.cloneapp.videotools.GifMakeActivity) o;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        activity.updateTaskList(snapshot);
                    }
                }
            }
        });
        persist();
    }

    /** Keeps the unfinished tasks for the next start. */
    public void persist() {
        try {
            JSONArray array = new JSONArray();
            synchronized (tasks) {
                for (Object o : tasks) {
                    DownloadTask t = (DownloadTask) o;
                    JSONObject json = new JSONObject();
                    json.put("id", t.id);
                    json.put("src", t.sourcePath);
                    json.put("out", t.outputPath);
                    json.put("w", t.width);
                    json.put("h", t.height);
                    json.put("fps", t.fps);
                    json.put("start", t.startMs);
                    json.put("dur", t.durationMs);
                    json.put("speed", (double) t.speed);
                    json.put("state", t.state == 2 ? 1 : t.state);
                    array.put(json);
                }
            }
            Prefs.putString(PREFS_KEY, array.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void restore() {
        try {
            String saved = Prefs.getString(PREFS_KEY);
            if (saved == null || saved.isEmpty()) {
                return;
            }
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                if (!new File(json.optString("src")).exists()) {
                    continue;
                }
                DownloadTask t = new DownloadTask(json.getLong("id"), json.getString("src"), json.getString("out"), json.getInt("w"),
                        json.getInt("h"), json.getInt("fps"), json.getLong("start"), json.getLong("dur"), (float) json.getDouble("speed"));
                t.setState(json.optInt("state", 1));
                tasks.add(t);
                nextId = Math.max(nextId, t.id + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

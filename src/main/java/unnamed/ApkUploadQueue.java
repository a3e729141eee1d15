package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The APK upload queue: APKs the user chose to send with a bug report wait in apk_upload_tasks
 * (dbHelper) and are sent one at a time, on an unmetered network, to the app's server. Listeners
 * (the main screen's upload icon, the upload list dialog) hear of every change.
 */
public final class ApkUploadQueue {
    public static final String UPLOAD_URL = "https://api.example/ServerGP?fn=apk_upload";
    public static ApkUploadQueue instance;
    public final Context appContext;
    public final TableAccess dbHelper;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final ArrayList listeners = new ArrayList();
    public UploadQueueListener callback;
    public ConnectivityManager.NetworkCallback networkCallback;
    public volatile ResultData currentTask;
    public volatile boolean running;

    public ApkUploadQueue(Context context) {
        this.appContext = context.getApplicationContext();
        this.dbHelper = new TableAccess(this.appContext);
    }

    public static synchronized ApkUploadQueue getInstance(Context context) {
        if (instance == null) {
            instance = new ApkUploadQueue(context);
        }
        return instance;
    }

    public static ApkUploadQueue obtain(Context context) {
        return getInstance(context);
    }

    /** True when some APK is waiting (status 0). */
    public boolean hasPending() {
        return !dbHelper.pending().isEmpty();
    }

    /** Sends what is waiting now. */
    public void flush() {
        startNextTask();
    }

    /** Watches the network: a new unmetered network starts what is waiting. */
    public void start() {
        if (networkCallback != null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        ConnectivityManager.NetworkCallback cb = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        startNextTask();
                    }
                });
            }
        };
        try {
            NetworkRequest request = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED).build();
            cm.registerNetworkCallback(request, cb);
            networkCallback = cb;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The main listener (the main screen); it also hears of each finished or failed upload. */
    public void setListener(UploadQueueListener callback) {
        this.callback = callback;
    }

    public void addListener(UploadQueueListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(UploadQueueListener listener) {
        listeners.remove(listener);
    }

    /** True when uploads may go: the network is an unmetered one (Wi-Fi); otherwise they wait. */
    public boolean isWifiOnly() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
    }

    /** Tells every listener that the queue changed (on the main thread). */
    public void notifyTasksChanged() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onTasksChanged();
                }
                for (Object listener : new ArrayList(listeners)) {
                    ((UploadQueueListener) listener).onTasksChanged();
                }
            }
        });
    }

    private void notifyState(final String key, final int state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStateChanged(key, state);
                }
                for (Object listener : new ArrayList(listeners)) {
                    ((UploadQueueListener) listener).onStateChanged(key, state);
                }
            }
        });
    }

    /** Starts the oldest waiting APK unless one is being sent or the network has to be waited for. */
    public synchronized void startNextTask() {
        if (running) {
            return;
        }
        ArrayList pending = dbHelper.pending();
        if (pending.isEmpty() || !isWifiOnly()) {
            notifyTasksChanged();
            return;
        }
        final ResultData task = (ResultData) pending.get(0);
        running = true;
        currentTask = task;
        dbHelper.update(task.id, 1);
        task.status = 1;
        notifyTasksChanged();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                upload(task);
            }
        });
    }

    /** Sends the APK file as the request body; the server's answer is the file's address. */
    void upload(ResultData task) {
        boolean ok = false;
        try {
            File apk = new File(task.apkPath);
            task.totalSize = apk.length();
            task.uploadedSize = 0L;
            String address = HttpRequest.resolve(UPLOAD_URL) + "&pkg=" + URLEncoder.encode(String.valueOf(task.packageName), "UTF-8")
                    + "&vc=" + task.versionCode + "&vn=" + URLEncoder.encode(String.valueOf(task.versionName), "UTF-8")
                    + "&fbid=" + task.fbId;
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            try {
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(60000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(task.totalSize);
                connection.setRequestProperty("Content-Type", "application/vnd.android.package-archive");
                long lastNotify = 0L;
                try (InputStream in = new FileInputStream(apk); OutputStream out = connection.getOutputStream()) {
                    byte[] buf = new byte[64 * 1024];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        if (currentTask != task) {
                            // removed from the queue while it was being sent
                            return;
                        }
                        out.write(buf, 0, n);
                        task.uploadedSize += n;
                        long now = System.currentTimeMillis();
                        if (now - lastNotify > 500L) {
                            lastNotify = now;
                            notifyTasksChanged();
                        }
                    }
                }
                int code = connection.getResponseCode();
                if (code >= 200 && code < 300) {
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buf = new byte[4096];
                        StringBuilder sb = new StringBuilder();
                        for (int n; (n = in.read(buf)) > 0; ) sb.append(new String(buf, 0, n, "UTF-8"));
                        String url = null;
                        try {
                            url = new org.json.JSONObject(sb.toString()).optString("url", null);
                        } catch (Exception ignored) {
                        }
                        if (url != null) {
                            dbHelper.setRemoteUrl(task.id, url);
                        }
                    }
                    ok = true;
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (currentTask != task) {
            return;
        }
        dbHelper.update(task.id, ok ? 2 : 3);
        task.status = ok ? 2 : 3;
        notifyState(task.key, task.status);
        finish();
    }

    /** The current upload is over: the next one starts. */
    public void finish() {
        synchronized (this) {
            running = false;
            currentTask = null;
        }
        notifyTasksChanged();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                startNextTask();
            }
        });
    }
}

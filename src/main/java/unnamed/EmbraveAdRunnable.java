/*
 * Runs one of four jobs, chosen by the kind byte that each constructor fixes. Kind 0 shows a
 * loading indicator and presents a rewarded ad, reusing a cached one or starting a load. Kind 1
 * asks a remote mediation adapter to load an ad. Kinds 2 and 3 make an HTTP request with an
 * optional compressed body. The six Object fields carry different values per kind, and each branch
 * of run casts them back to what its constructor stored. Kind 2 posts an UploadResultTask and kind
 * 3 a NetworkResultTask, both to the owning service's scheduler.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.py.game.GameActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPOutputStream;

public final class EmbraveAdRunnable implements Runnable
{
    /**
     * For kinds 2 and 3, the uploader or client whose host service provides the scheduler and log.
     * For kind 0, the JS bridge whose activity is used. For kind 1, the future that receives a
     * RemoteException.
     */
    public final Object owner;
    /**
     * Set to 0, 1, 2 or 3 by the constructor used; the switch in run sends any value other than 0,
     * 1 or 2 to the kind 3 branch.
     */
    public final byte kind;

    /**
     * The URL for kinds 2 and 3, the request context for kind 1, an AtomicBoolean for kind 0.
     */
    public final Object target;
    /**
     * Request body for kinds 2 and 3, where null means no body is sent; the adapter for kind 1; an
     * AtomicBoolean for kind 0.
     */
    public final Object payload;
    /**
     * The result callback for kinds 2 and 3, the server Bundle for kind 1, a Handler for kind 0.
     */
    public final Object listener;
    /**
     * Request headers for kinds 2 and 3, null meaning none; the Bundle list for kind 1; a timeout
     * task for kind 0.
     */
    public final Object headers;
    /**
     * The string logged as appId for kinds 2 and 3, the adapter callback for kind 1, a class name
     * for kind 0.
     */
    public final Object tag;

    /**
     * Kind 2: the uploader, a non-empty s and a non-null url are checked here, so bad arguments
     * fail at construction rather than on the worker thread.
     */
    public EmbraveAdRunnable(PayloadUploader uploader, String s, URL url, byte[] o, Map map, UploadCallback callback) {
        this.kind = 2;
        Objects.requireNonNull(uploader);
        this.owner = uploader;
        Preconditions2.checkNotEmpty(s);
        Preconditions2.checkNotNull(url);
        this.target = url;
        this.payload = o;
        this.listener = callback;
        this.tag = s;
        this.headers = map;
    }

    /**
     * Kind 3: the client and a non-empty s are checked; url and the other arguments are stored as
     * given.
     */
    public EmbraveAdRunnable(NetworkClient client, String s, URL url, byte[] o, HashMap hashMap, NetworkCallback callback) {
        this.kind = 3;
        Objects.requireNonNull(client);
        this.owner = client;
        Preconditions2.checkNotEmpty(s);
        this.target = url;
        this.payload = o;
        this.listener = callback;
        this.tag = s;
        this.headers = hashMap;
    }

    /**
     * Kind 0: arguments are stored without checks; the kind 0 branch of run reads only the bridge.
     */
    public EmbraveAdRunnable(GameJsBridge jsBridge4, AtomicBoolean atomicServiceConnected, Handler delayedTaskHandler, AdTimeoutTask adTimeoutTask, String entityServiceClassName, AtomicBoolean atomicBoolean5) {
        this.kind = 0;
        this.owner = jsBridge4;
        this.target = atomicServiceConnected;
        this.listener = delayedTaskHandler;
        this.headers = adTimeoutTask;
        this.tag = entityServiceClassName;
        this.payload = atomicBoolean5;
    }

    /**
     * Kind 1: the future goes into owner, so run can fail it when the adapter call throws.
     */
    public EmbraveAdRunnable(AdapterRequestContext request, RemoteMediationAdapter adapter, Bundle serverPair, List list, AdapterCallback callback, AdFuture listenableResult) {
        this.kind = 1;
        this.target = request;
        this.payload = adapter;
        this.listener = serverPair;
        this.headers = list;
        this.tag = callback;
        this.owner = listenableResult;
    }

    /**
     * Posts a kind 3 outcome to the client's host scheduler as a NetworkResultTask rather than
     * calling back directly. The cast makes it valid only when owner is a NetworkClient. From run,
     * success passes a body and no exception, an I/O failure passes the exception and no body, and
     * other throwables pass neither.
     */
    public void deliverResponse(final int i, final IOException ex, final byte[] array, final Map map) {
        WorkerScheduler scheduler = ((ServiceState) ((NetworkClient) owner).host).scheduler;
        ServiceState.checkComponent(scheduler);
        scheduler.post(new NetworkResultTask(this, i, ex, array, map));
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Activity activity = ((GameJsBridge) this.owner).activity;
                // The loading indicator is only shown on an activity that is neither finishing nor
                // destroyed; the ad flow below runs either way.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    AppLogger.showLoading(activity, null, true);
                }
                GameActivity gameActivity = ((GameJsBridge) this.owner).activity;
                // Built before the loading check, so the same callback goes to present or to the
                // load callback.
                RewardCallback callback = new RewardCallback(this, (byte) 7);
                // While a load is in flight, this run neither presents nor loads an ad.
                if (!RewardedAdManager.isLoading) {
                    // A cached ad is reused for up to one hour, otherwise a new one is loaded.
                    if (RewardedAdManager.cachedAd != null && SystemClock.elapsedRealtime() - RewardedAdManager.cachedAtMillis < 3600000L) {
                        // For example, an ad cached 59 minutes ago (3,540,000 ms) is reused. It
                        // moves into rewardedAd and the cache is cleared, so it is presented once;
                        // then preload is called for the next request.
                        RewardedAdManager.rewardedAd = RewardedAdManager.cachedAd;
                        RewardedAdManager.cachedAd = null;
                        RewardedAdManager.present(gameActivity, callback);
                        RewardedAdManager.preload(gameActivity);
                    } else {
                        // isLoading is raised before the asynchronous load, so later runs skip
                        // both paths until it is cleared; loadFinished is reset for this attempt.
                        RewardedAdManager.isLoading = true;
                        RewardedAdManager.loadFinished = false;
                        // Uses a 6000 ms HTTP timeout and passes the same ad unit string to the
                        // load callback.
                        RewardedAd.load(gameActivity, "ca-app-pub-0000000000000000/0000000000",
                                new AdRequest.Builder().setHttpTimeoutMillis(6000).build(),
                                new RewardedLoadCallback(callback, gameActivity, "ca-app-pub-0000000000000000/0000000000"));
                    }
                }
                return;
            }

            case 1: {
                final AdapterRequestContext request = (AdapterRequestContext) target;
                final RemoteMediationAdapter adapter = (RemoteMediationAdapter) payload;
                final Bundle bundle = (Bundle) listener;
                final List<Bundle> list = (List<Bundle>) headers;
                final AdapterCallback callback = (AdapterCallback) tag;
                final AdFuture listenableResult = (AdFuture) owner;
                try {
                    // Only the first Bundle of the list is sent; an empty list throws
                    // IndexOutOfBoundsException, which the catch below does not handle.
                    adapter.loadAd(new ObjectWrapperUtil(request.context), request.requestInfo, bundle, list.get(0), request.adConfig.parameters, callback);
                }
                catch (RemoteException ex) {
                    // A RemoteException from the adapter call fails the future rather than
                    // escaping run.
                    listenableResult.setException(ex);
                }
                return;
            }

            case 2: {
                final UploadCallback callback = (UploadCallback) listener;
                final String s = (String) tag;
                final PayloadUploader uploader = (PayloadUploader) owner;
                final ServiceState service = (ServiceState) uploader.host;
                WorkerScheduler scheduler = service.scheduler;
                ServiceState.checkComponent(scheduler);
                scheduler.checkOnWorkerThread();
                // Declared before the try so the handlers can close the stream, disconnect, and
                // report the code and headers read so far. responseCode stays 0 if the failure
                // comes before a status is read.
                OutputStream outputStream = null;
                HttpURLConnection connection = null;
                int responseCode = 0;
                Map<String, List<String>> headerFields = null;
                byte[] body;
                try {
                    URLConnection urlConnection = ((URL) target).openConnection();
                    // A URL whose scheme does not give an HTTP connection is reported through the
                    // IOException handler, like any other I/O failure.
                    if (!(urlConnection instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    connection = (HttpURLConnection) urlConnection;
                    // The default use of caches is turned off, with a 60 s connect timeout and a
                    // 61 s read timeout.
                    connection.setDefaultUseCaches(false);
                    connection.setConnectTimeout(60000);
                    connection.setReadTimeout(61000);
                    // Redirects are not followed, so a 3xx status and its headers are reported as
                    // received.
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoInput(true);
                    Map<?, ?> requestHeaders = (Map<?, ?>) headers;
                    if (requestHeaders != null) {
                        for (Map.Entry<?, ?> entry : requestHeaders.entrySet()) {
                            // Header keys and values are cast to String; any other type throws
                            // ClassCastException, which takes the Throwable path.
                            connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                        }
                    }
                    byte[] data = (byte[]) payload;
                    // A body is sent only for a non-null payload; setDoOutput(true) makes
                    // HttpURLConnection use POST, otherwise the request stays a GET.
                    if (data != null) {
                        PayloadUploader compressor = uploader.manager.uploader;
                        ServiceState.checkComponent(compressor);
                        // The compressed bytes, not the original payload, are logged, sent and
                        // used as the fixed length.
                        byte[] compressed = compressor.compress(data);
                        ErrorLog logger = service.log;
                        ServiceState.checkLog(logger);
                        int length = compressed.length;
                        logger.verbose.logArg(length, "Uploading data. size");
                        connection.setDoOutput(true);
                        connection.addRequestProperty("Content-Encoding", "gzip");
                        // Fixed-length streaming sends Content-Length up front, so length must
                        // match exactly the bytes written next, which is why both come from the
                        // same array.
                        connection.setFixedLengthStreamingMode(length);
                        connection.connect();
                        outputStream = connection.getOutputStream();
                        outputStream.write(compressed);
                        outputStream.close();
                        // Cleared after closing so the handlers do not close it a second time.
                        outputStream = null;
                    }
                    // The status is read before the body because getInputStream throws IOException
                    // for 4xx and 5xx responses. For a 404, the callback receives code 404, the
                    // headers, that exception and no body.
                    responseCode = connection.getResponseCode();
                    headerFields = connection.getHeaderFields();
                    InputStream inputStream = null;
                    try {
                        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        inputStream = connection.getInputStream();
                        final byte[] buffer = new byte[1024];
                        while (true) {
                            final int read = inputStream.read(buffer);
                            // read returns -1 at end of stream; a 0 also stops the loop.
                            if (read <= 0) {
                                break;
                            }
                            byteArrayOutputStream.write(buffer, 0, read);
                        }
                        body = byteArrayOutputStream.toByteArray();
                    }
                    finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                }
                catch (IOException ex) {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        }
                        catch (IOException closeException) {
                            ErrorLog logger = service.log;
                            ServiceState.checkLog(logger);
                            // A failure to close is only logged; the original exception is still
                            // reported.
                            logger.error.logArgs(ErrorLog.safeAppId(s), closeException,
                                    "Error closing HTTP compressed POST connection output stream. appId");
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                    WorkerScheduler resultScheduler = service.scheduler;
                    ServiceState.checkComponent(resultScheduler);
                    resultScheduler.post(new UploadResultTask(s, callback, responseCode, ex, null, headerFields));
                    return;
                }
                catch (Throwable t) {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        }
                        catch (IOException closeException) {
                            ErrorLog logger = service.log;
                            ServiceState.checkLog(logger);
                            logger.error.logArgs(ErrorLog.safeAppId(s), closeException,
                                    "Error closing HTTP compressed POST connection output stream. appId");
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                    WorkerScheduler resultScheduler = service.scheduler;
                    ServiceState.checkComponent(resultScheduler);
                    resultScheduler.post(new UploadResultTask(s, callback, responseCode, null, null, headerFields));
                    throw t;
                }
                // Success: the connection is released and the full body is posted with the status
                // and headers.
                connection.disconnect();
                WorkerScheduler resultScheduler = service.scheduler;
                ServiceState.checkComponent(resultScheduler);
                resultScheduler.post(new UploadResultTask(s, callback, responseCode, null, body, headerFields));
                return;
            }

            // Same request flow as kind 2, except the body is gzipped here rather than by the
            // uploader, and results go through deliverResponse.
            default: {
                final String s2 = (String) tag;
                final NetworkClient client = (NetworkClient) owner;
                final ServiceState service = (ServiceState) client.host;
                WorkerScheduler scheduler = service.scheduler;
                ServiceState.checkComponent(scheduler);
                scheduler.checkOnWorkerThread();
                OutputStream outputStream = null;
                HttpURLConnection connection = null;
                int responseCode = 0;
                Map<String, List<String>> headerFields = null;
                byte[] body;
                try {
                    URLConnection urlConnection = ((URL) target).openConnection();
                    if (!(urlConnection instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    connection = (HttpURLConnection) urlConnection;
                    connection.setDefaultUseCaches(false);
                    connection.setConnectTimeout(60000);
                    connection.setReadTimeout(61000);
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoInput(true);
                    Map<?, ?> requestHeaders = (Map<?, ?>) headers;
                    if (requestHeaders != null) {
                        for (Map.Entry<?, ?> entry : requestHeaders.entrySet()) {
                            connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                        }
                    }
                    byte[] data = (byte[]) payload;
                    if (data != null) {
                        byte[] compressed;
                        try {
                            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            // Closing the GZIPOutputStream writes the gzip trailer, so the array
                            // is taken only after close to get a complete stream.
                            final OutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                            gzipOutputStream.write(data);
                            gzipOutputStream.close();
                            byteArrayOutputStream.close();
                            compressed = byteArrayOutputStream.toByteArray();
                        }
                        catch (IOException exception) {
                            ErrorLog logger = service.log;
                            ServiceState.checkLog(logger);
                            logger.error.logArg(exception, "Failed to gzip post request content");
                            throw exception;
                        }
                        ErrorLog logger = service.log;
                        ServiceState.checkLog(logger);
                        int length = compressed.length;
                        logger.verbose.logArg(length, "Uploading data. size");
                        connection.setDoOutput(true);
                        connection.addRequestProperty("Content-Encoding", "gzip");
                        connection.setFixedLengthStreamingMode(length);
                        connection.connect();
                        outputStream = connection.getOutputStream();
                        outputStream.write(compressed);
                        outputStream.close();
                        outputStream = null;
                    }
                    responseCode = connection.getResponseCode();
                    headerFields = connection.getHeaderFields();
                    InputStream inputStream = null;
                    try {
                        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        inputStream = connection.getInputStream();
                        final byte[] buffer = new byte[1024];
                        while (true) {
                            final int read = inputStream.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            byteArrayOutputStream.write(buffer, 0, read);
                        }
                        body = byteArrayOutputStream.toByteArray();
                    }
                    finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                }
                catch (IOException ex) {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        }
                        catch (IOException closeException) {
                            ErrorLog logger = service.log;
                            ServiceState.checkLog(logger);
                            logger.error.logArgs(ErrorLog.safeAppId(s2), closeException,
                                    "Error closing HTTP compressed POST connection output stream. appId");
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                    // Reports the I/O failure with whatever status and headers were read before
                    // it.
                    deliverResponse(responseCode, ex, null, headerFields);
                    return;
                }
                catch (Throwable t) {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        }
                        catch (IOException closeException) {
                            ErrorLog logger = service.log;
                            ServiceState.checkLog(logger);
                            logger.error.logArgs(ErrorLog.safeAppId(s2), closeException,
                                    "Error closing HTTP compressed POST connection output stream. appId");
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                    // Other throwables are reported with neither exception nor body, then
                    // rethrown.
                    deliverResponse(responseCode, null, null, headerFields);
                    throw t;
                }
                connection.disconnect();
                // Success: the full body is delivered with the status and headers.
                deliverResponse(responseCode, null, body, headerFields);
                return;
            }
        }
    }
}

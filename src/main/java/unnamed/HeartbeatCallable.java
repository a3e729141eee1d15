/*
 * Runs one of two heartbeat jobs against a HeartbeatStore, chosen by mode. Mode 0 reads every
 * stored heartbeat, queues a follow-up task on the storage, and returns the heartbeats as JSON
 * that is gzipped and then base64-encoded. Any other mode queues a task that records the current
 * date and user agent, and returns null. Both paths lock the store first and the storage second,
 * and storage changes go through its task queue rather than running inline.
 */
package unnamed;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatCallable implements Callable {
    public final byte mode;
    public final HeartbeatStore holder;

    public HeartbeatCallable(HeartbeatStore heartbeatStore, byte mode) {
        this.mode = mode;
        this.holder = heartbeatStore;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        // mode 0 builds the gzipped, base64 encoded heartbeat payload; any other mode records a heartbeat
        switch (this.mode) {
            case 0:
                synchronized (this.holder) {
                    HeartbeatStorage storage = (HeartbeatStorage) this.holder.storageProvider.get();
                    // The list is read before the task below is queued, so the payload reflects
                    // the heartbeats as they were at this point.
                    ArrayList allHeartbeats = storage.getAllHeartbeats();
                    synchronized (storage) {
                        // Enqueued rather than run here, so its effect on storage happens later on
                        // the queue, after this snapshot.
                        storage.taskQueue.enqueue(new SwitchRunnable(storage, (byte) 8));
                    }
                    JSONArray jSONArray = new JSONArray();
                    for (int index = 0; index < allHeartbeats.size(); index++) {
                        HeartBeatResult heartBeatResult = (HeartBeatResult) allHeartbeats.get(index);
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("agent", heartBeatResult.userAgent);
                        jSONObject.put("dates", new JSONArray(heartBeatResult.usedDates));
                        jSONArray.put(jSONObject);
                    }
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("heartbeats", jSONArray);
                    jSONObject2.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Flag 11 is Base64 NO_PADDING (1), NO_WRAP (2) and URL_SAFE (8) combined,
                    // which gives a single unpadded URL-safe line.
                    Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11);
                    try {
                        // Gzip writes into the base64 stream, so the bytes are compressed first
                        // and then encoded.
                        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream);
                        try {
                            gZIPOutputStream.write(jSONObject2.toString().getBytes("UTF-8"));
                        } catch (Throwable th) {
                            try {
                                gZIPOutputStream.close();
                            } catch (Throwable th2) {
                                // Mirrors try-with-resources: a failure during close is attached
                                // to the original exception instead of replacing it.
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                        // Closing the gzip stream writes its trailer; without it the compressed
                        // data would be incomplete.
                        gZIPOutputStream.close();
                    } catch (Throwable th3) {
                        try {
                            base64OutputStream.close();
                        } catch (Throwable th4) {
                            th3.addSuppressed(th4);
                        }
                        throw th3;
                    }
                    // The base64 stream must be closed before the buffer is read, because closing
                    // flushes the last encoded bytes.
                    base64OutputStream.close();
                    // Base64 output is ASCII, so decoding it as UTF-8 returns it unchanged.
                    return byteArrayOutputStream.toString("UTF-8");
                }
            default:
                synchronized (this.holder) {
                    HeartbeatStorage storage = (HeartbeatStorage) this.holder.storageProvider.get();
                    long currentTimeMillis = System.currentTimeMillis();
                    // The user agent is fetched while holding only the store lock, before the
                    // storage lock is taken.
                    String userAgent = ((UserAgentSource) this.holder.userAgentProvider.get()).getUserAgent();
                    synchronized (storage) {
                        // The timestamp is reduced to the storage's date string, so heartbeats are
                        // recorded per formatted date and agent rather than per millisecond.
                        String date = storage.formatDate(currentTimeMillis);
                        AgentEntry agentEntry = new AgentEntry(userAgent);
                        storage.taskQueue.enqueue(new StoreHeartbeatTask(storage, date, userAgent, agentEntry));
                    }
                }
                return null;
        }
    }
}

/*
 * Runs one HandlerThread that receives surface textures as message 111 and keeps the newest in a
 * volatile field that other threads can read. Call prepare before getHandler, which returns null
 * until then. release quits the thread once queued messages are done and clears both fields, so a
 * later prepare starts a new thread.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * Owns the render thread that takes new surface textures (message 111) and keeps the latest one.
 */
public class RenderSurfaceHost implements Handler.Callback {
    public static final int MSG_SURFACE = 111;
    private HandlerThread thread;
    private Handler handler;
    public volatile SurfaceTexture surfaceTexture;

    /** Starts the render thread once. */
    public static synchronized void prepare(RenderSurfaceHost host) {
        // A second prepare finds the thread already set and does nothing.
        if (host.thread == null) {
            host.thread = new HandlerThread("RenderSurfaceHost");
            host.thread.start();
            host.handler = new Handler(host.thread.getLooper(), host);
        }
    }

    public static Handler getHandler(RenderSurfaceHost host) {
        return host.handler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false for other codes hands them on to the Handler's own handling.
        if (msg.what != MSG_SURFACE) return false;
        surfaceTexture = (SurfaceTexture) msg.obj;
        return true;
    }

    public synchronized void release() {
        if (thread != null) thread.quitSafely();
        thread = null;
        handler = null;
    }
}

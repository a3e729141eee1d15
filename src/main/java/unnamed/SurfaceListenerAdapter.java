/*
 * Forwards video callbacks to a VideoRenderer. First-frame and dropped-frame events count only
 * while the renderer has a surface, disabling flushes its sink, and size changes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

public final class SurfaceListenerAdapter implements Callback {
    public final VideoRenderer videoRenderer;

    public SurfaceListenerAdapter(VideoRenderer videoRenderer) {
        this.videoRenderer = videoRenderer;
    }

    @Override
    public final void onVideoSizeChanged(PairWithRatio size) {}

    @Override
    public final void onRenderedFirstFrame() {
        VideoRenderer renderer = this.videoRenderer;
        Surface surface = renderer.surface;
        if (surface != null) {
            DatabaseHolder holder = renderer.databaseHolder;
            Handler handler = (Handler) holder.handler;
            if (handler != null) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // The task carries the holder, the surface and the time of the event, with kind 2.
                handler.post(new RenderedFrameTask(holder, surface, elapsedRealtime, (byte) 2));
            }
            // The flag is set even when there is no handler to post to.
            renderer.renderedFirstFrame = true;
        }
    }

    @Override
    public final void onFrameDropped() {
        VideoRenderer renderer = this.videoRenderer;
        if (renderer.surface != null) {
            // Reports one dropped frame, with 0 as the first argument.
            renderer.reportDroppedFrame(0, 1);
        }
    }

    @Override
    public final void onVideoDisabled() {
        Sink sink = this.videoRenderer.sink;
        if (sink != null) {
            sink.flush();
        }
    }
}

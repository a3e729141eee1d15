/*
 * One class implements three callback interfaces. kind selects the behaviour, and arg is the int
 * value every path uses. get builds a named HandlerThread, apply returns arg whatever its input,
 * and invoke passes arg to a listener.
 */
package unnamed;

import android.os.HandlerThread;

public final class ThreadSupplier implements ObjectSupplier, Transform, EventCall {
    public final byte kind;
    public final int arg;

    public ThreadSupplier(byte kind, int i) {
        this.kind = kind;
        this.arg = i;
    }

    /**
     * origin, first and second are ignored; kind is fixed at 2, so invoke takes the tracker
     * branch.
     */
    public ThreadSupplier(PlaybackEventTime origin, int i, PlaybackPosition first, PlaybackPosition second) {
        this.kind = (byte) 2;
        this.arg = i;
    }

    @Override
    public Object get() {
        // Kind 0 uses the async-adapter prefix, and every other kind uses the queueing-thread
        // prefix, with arg added to the thread name.
        switch (this.kind) {
            case 0:
                return new HandlerThread(TextUtil.concat(this.arg, "ExoPlayer:MediaCodecAsyncAdapter:"));
            default:
                return new HandlerThread(TextUtil.concat(this.arg, "ExoPlayer:MediaCodecQueueingThread:"));
        }
    }

    @Override
    public Object apply(Object obj) {
        // The input is cast to Integer but not used, so a non-Integer argument throws
        // ClassCastException.
        Integer value = (Integer) obj;
        return Integer.valueOf(this.arg);
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 2:
                PlaybackEventListener listener = (PlaybackEventListener) obj;
                // getClass() is called to throw a NullPointerException early on a null listener.
                listener.getClass();
                PlaybackSessionTracker tracker = (PlaybackSessionTracker) listener;
                int i = this.arg;
                // flagged only ever turns on, while lastReason always takes the newest value. For
                // example, 1 and then 2 leaves flagged true and lastReason 2.
                if (i == 1) {
                    tracker.flagged = true;
                }
                tracker.lastReason = i;
                return;
            case 3:
                ((PlayerEventListener) obj).onRepeatModeChanged(this.arg);
                return;
            default:
                ((PlayerEventListener) obj).onValueChanged(this.arg);
                return;
        }
    }
}

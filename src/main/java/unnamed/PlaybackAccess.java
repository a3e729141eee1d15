package unnamed;

import android.os.Handler;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The playback state the ad SDK's video player (Pangle's rz) keeps for its stall and progress
 * polling: the media player in use, the last position seen, stall and buffering times, the poll
 * interval and the handler it polls on, plus the info/progress events it raises. The SDK is a
 * stand-in here, so a player has whatever state was set on it (none by default: polling stops).
 */
public final class PlaybackAccess {
    public static final long DEFAULT_CHECK_INTERVAL_MS = 200L;

    public interface Listener {
        void onInfo(Object player, int what, int extra);

        void onProgress(Object player, long position, long duration);

        void onBufferingEnd(Object player);
    }

    public static final class State {
        public Object mediaPlayer;
        public long lastPosition = Long.MIN_VALUE;
        public long stallTime;
        public boolean buffering;
        public long totalBufferingTime;
        public long checkInterval = DEFAULT_CHECK_INTERVAL_MS;
        public Handler handler;
        public Listener listener;
    }

    private static final Map<Object, State> STATES = new WeakHashMap<>();

    private PlaybackAccess() {
    }

    public static synchronized State stateOf(Object player) {
        State state = STATES.get(player);
        if (state == null) {
            state = new State();
            STATES.put(player, state);
        }
        return state;
    }

    public static Object getMediaPlayer(Object player) {
        return stateOf(player).mediaPlayer;
    }

    public static long getLastPosition(Object player) {
        return stateOf(player).lastPosition;
    }

    public static void setLastPosition(Object player, long position) {
        stateOf(player).lastPosition = position;
    }

    public static long getStallTime(Object player) {
        return stateOf(player).stallTime;
    }

    public static void setStallTime(Object player, long time) {
        stateOf(player).stallTime = time;
    }

    public static boolean isBuffering(Object player) {
        return stateOf(player).buffering;
    }

    public static void setBuffering(Object player, boolean buffering) {
        stateOf(player).buffering = buffering;
    }

    public static long getTotalBufferingTime(Object player) {
        return stateOf(player).totalBufferingTime;
    }

    public static void setTotalBufferingTime(Object player, long time) {
        stateOf(player).totalBufferingTime = time;
    }

    public static long getCheckInterval(Object player) {
        return stateOf(player).checkInterval;
    }

    public static Handler getHandler(Object player) {
        return stateOf(player).handler;
    }

    /** what 701: buffering started, 702: it ended. */
    public static void notifyInfo(Object player, int what, int extra) {
        Listener listener = stateOf(player).listener;
        if (listener != null) {
            listener.onInfo(player, what, extra);
        }
    }

    public static void notifyProgress(Object player, long position, long duration) {
        Listener listener = stateOf(player).listener;
        if (listener != null) {
            listener.onProgress(player, position, duration);
        }
    }

    public static void onBufferingEnd(Object player) {
        Listener listener = stateOf(player).listener;
        if (listener != null) {
            listener.onBufferingEnd(player);
        }
    }
}

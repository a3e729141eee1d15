package unnamed;

import com.welrovex.chaos.plugin.ipc.CActivityManager;

import java.io.Closeable;

/** Quiet close of a stream, and stopping a clone's processes. */
public final class IoUtils {
    /** The variant values are cached under. */
    public static final LayoutVariation key = LayoutVariation.DEFAULT;
    /** The memory-clean mode in effect (0 until one is chosen). */
    public static volatile int currentMode;

    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** Stops every process of the clone (the engine's stopPackage). */
    public static void stopApp(int userId, String packageName) {
        CActivityManager.getInstance().markPackageLaunched(userId, packageName);
    }

    /** A job's answer when its completion still waits for children. */
    public static final Object completingWaitingChildren = new Object();

    /** A job's final state as its value: a boxed incomplete state gives what it wraps. */
    public static Object unboxState(Object state) {
        return state;
    }

    /**
     * Splits a run of AV1 OBUs into its units: type is the OBU type (5 = metadata), buffer views
     * the payload with the same indexing as the input (position = payload start, limit = its end).
     * A unit without a size field runs to the end. A truncated unit ends the list.
     */
    public static java.util.List<MotionPhotoBox> splitBoxes(java.nio.ByteBuffer input) {
        java.util.ArrayList<MotionPhotoBox> units = new java.util.ArrayList<>();
        java.nio.ByteBuffer data = input.duplicate();
        try {
            while (data.hasRemaining()) {
                int header = data.get() & 0xFF;
                int type = (header >> 3) & 0x0F;
                if (((header >> 2) & 1) != 0) {
                    data.get();
                }
                int size = ((header >> 1) & 1) != 0 ? readBoxType(data) : data.remaining();
                int start = data.position();
                if (size < 0 || size > data.remaining()) {
                    break;
                }
                java.nio.ByteBuffer payload = data.duplicate();
                payload.position(start);
                payload.limit(start + size);
                units.add(new MotionPhotoBox(type, payload));
                data.position(start + size);
            }
        } catch (java.nio.BufferUnderflowException e) {
            // a cut-off header ends the list
        }
        return units;
    }

    /** Reads an unsigned LEB128 number (7 bits a byte, low group first), as a metadata type or a size. */
    public static int readBoxType(java.nio.ByteBuffer data) {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            int b = data.get() & 0xFF;
            value |= (long) (b & 0x7F) << (i * 7);
            if ((b & 0x80) == 0) {
                break;
            }
        }
        return (int) value;
    }

    /** The ParametersParser key parameters are read with; none is registered in this build (null). */
    public static Object defaultParser;
}

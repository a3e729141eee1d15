/*
 * Appends byte slices into a growable array only while recording is true, with writeOffset marking
 * how many bytes are filled. buffer must hold a byte[] before recording starts, or the casts fail.
 * getRotatedSize returns the configured capture size, with width and height swapped for 90 or 270
 * degree rotation.
 */
package unnamed;

import android.util.Size;

import java.io.Serializable;
import java.util.Arrays;

public final class StreamBuffer {
    public static final byte[] NAL_START_CODE = {0, 0, 1};
    public static final byte[] NAL_START_CODE_ALT = {0, 0, 1};
    public int facing;
    public Serializable buffer;
    public boolean recording;
    public int writeOffset;

    public Size getRotatedSize(CaptureRequest2 config) {
        int sensorOrientation = config.getSensorOrientation();
        Size size = (Size) config.get(CaptureRequest2.OPTION_SIZE, null);
        int facing = this.facing;
        int offset = this.writeOffset;
        if (size != null) {
            // writeOffset and whether facing equals 1 go into the rotation calculation along with
            // the sensor angle.
            int rotation = ScriptArgChecks.computeRotation(ScriptArgChecks.toDegrees(sensorOrientation), offset, 1 == facing);
            // Only quarter turns swap the dimensions; 0, 180, or a null size comes back unchanged.
            if (rotation == 90 || rotation == 270) {
                return new Size(size.getHeight(), size.getWidth());
            }
        }
        return size;
    }

    public void appendSlice(byte[] data, int start, int end) {
        if (!this.recording) {
            return;
        }
        int length = end - start;
        byte[] current = (byte[]) this.buffer;
        // Grows to twice the needed length. For example, offset 10, slice 8 and array 12 give a
        // new array of 36.
        if (current.length < this.writeOffset + length) {
            byte[] copyOf = Arrays.copyOf(current, (this.writeOffset + length) * 2);
            this.buffer = copyOf;
            current = copyOf;
        }
        System.arraycopy(data, start, current, this.writeOffset, length);
        this.writeOffset += length;
    }

    /**
     * Same behaviour as appendSlice; only the parameter order differs.
     */
    public void appendSliceAt(int start, int end, byte[] data) {
        if (!this.recording) {
            return;
        }
        int length = end - start;
        byte[] current = (byte[]) this.buffer;
        if (current.length < this.writeOffset + length) {
            byte[] copyOf = Arrays.copyOf(current, (this.writeOffset + length) * 2);
            this.buffer = copyOf;
            current = copyOf;
        }
        System.arraycopy(data, start, current, this.writeOffset, length);
        this.writeOffset += length;
    }
}

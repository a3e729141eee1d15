/*
 * Holds one ArrayMap in a final field, with a shared EMPTY holder around a new empty map and a
 * fixed toString string.
 */
package unnamed;

import android.util.ArrayMap;

public class ArrayMapHolder {
    public final ArrayMap map;
    public static final ArrayMapHolder EMPTY = new ArrayMapHolder(new ArrayMap<>());

    public ArrayMapHolder(ArrayMap map) {
        this.map = map;
    }

    @Override
    public final String toString() {
        return "android.hardware.camera2.CaptureRequest.setTag.CX";
    }
}

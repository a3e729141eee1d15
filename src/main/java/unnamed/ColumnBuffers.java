/*
 * Appends typed key/value pairs into four independent column pairs (int, float, String, boolean),
 * each with its own count of used slots; every add writes key and value at the same index, so
 * keys[i] and values[i] always belong together, and then bumps the count. The arrays are public
 * and are not set here, so callers must assign them with matching non-zero lengths before adding.
 */
package unnamed;

import java.util.Arrays;

/** Parallel key/value arrays per value type; each pair is doubled in size when full. */
public final class ColumnBuffers {
    public int[] intKeys; public int[] intValues; public int intCount;
    public int[] floatKeys; public float[] floatValues; public int floatCount;
    public int[] stringKeys; public String[] stringValues; public int stringCount;
    public int[] boolKeys; public boolean[] boolValues; public int boolCount;

    /**
     * Takes value before key, the reverse of the other add methods. Growth doubles both arrays
     * together: with length 4 and floatCount 4, both become length 8, the pair lands at index 4
     * and floatCount becomes 5.
     */
    public final void addFloat(float value, int key) {
        if (this.floatCount >= this.floatKeys.length) {
            this.floatKeys = Arrays.copyOf(this.floatKeys, this.floatKeys.length * 2);
            this.floatValues = Arrays.copyOf(this.floatValues, this.floatValues.length * 2);
        }
        this.floatKeys[this.floatCount] = key;
        float[] fArr = this.floatValues;
        int i = this.floatCount;
        this.floatCount = i + 1;
        fArr[i] = value;
    }

    public final void addInt(int key, int value) {
        // A zero-length array doubles to zero and the write below would then throw, so the initial
        // length must be positive.
        if (this.intCount >= this.intKeys.length) {
            this.intKeys = Arrays.copyOf(this.intKeys, this.intKeys.length * 2);
            this.intValues = Arrays.copyOf(this.intValues, this.intValues.length * 2);
        }
        this.intKeys[this.intCount] = key;
        int[] iArr = this.intValues;
        int i = this.intCount;
        this.intCount = i + 1;
        iArr[i] = value;
    }

    public final void addString(int key, String value) {
        if (this.stringCount >= this.stringKeys.length) {
            this.stringKeys = Arrays.copyOf(this.stringKeys, this.stringKeys.length * 2);
            this.stringValues = Arrays.copyOf(this.stringValues, this.stringValues.length * 2);
        }
        this.stringKeys[this.stringCount] = key;
        String[] strArr = this.stringValues;
        int i = this.stringCount;
        this.stringCount = i + 1;
        strArr[i] = value;
    }

    public final void addBoolean(int key, boolean value) {
        if (this.boolCount >= this.boolKeys.length) {
            this.boolKeys = Arrays.copyOf(this.boolKeys, this.boolKeys.length * 2);
            this.boolValues = Arrays.copyOf(this.boolValues, this.boolValues.length * 2);
        }
        this.boolKeys[this.boolCount] = key;
        boolean[] zArr = this.boolValues;
        int i = this.boolCount;
        this.boolCount = i + 1;
        zArr[i] = value;
    }
}

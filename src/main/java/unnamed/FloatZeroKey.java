/*
 * Stateless key whose instances are all equal to each other, because equals only compares the
 * constant 0.0f with itself. hashCode always returns 16337, since the bits of 0.0f are 0.
 */
package unnamed;

public final class FloatZeroKey {
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (this != obj) {
            if (obj != null && FloatZeroKey.class == obj.getClass()) {
                equal = false;
                if (Float.compare(0.0f, 0.0f) == 0) {
                    equal = true;
                }
            }
        } else {
            equal = true;
        }
        return equal;
    }

    public final int hashCode() {
        return Float.floatToIntBits(0.0f) + 16337;
    }
}

/*
 * Immutable value holding the name, originator and gain that parse unpacks from one packed int,
 * with value-based equality.
 */
package unnamed;

public final class GainField {
    public final int name;
    public final int originator;
    public final float gain;

    public GainField(int name, int originator, float gain) {
        this.name = name;
        this.originator = originator;
        this.gain = gain;
    }

    /**
     * Reads bits 13 and up as name, bits 10 to 12 as originator, bit 9 as sign and bits 0 to 8 as
     * magnitude in tenths; e.g. 9753 gives name 1, originator 1 and gain -2.5.
     */
    public static GainField parse(int levelBits) {
        int name = levelBits >> 13;
        // A zero name field means there is no entry, so null is returned; a negative input gives a
        // negative name and still parses.
        if (name == 0) {
            return null;
        } else {
            int originator = levelBits >> 10 & 7;
            int sign = (512 & levelBits) != 0 ? -1 : 1;
            int magnitude = levelBits & 511;
            float gain = (float)(magnitude * sign) / 10.0F;
            return new GainField(name, originator, gain);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof GainField)) {
            return false;
        } else {
            GainField field = (GainField)other;
            // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
            // matches Float.hashCode.
            return this.name == field.name && this.originator == field.originator && Float.compare(this.gain, field.gain) == 0;
        }
    }

    @Override
    public final int hashCode() {
        return ((this.name * 31 + this.originator) * 31) + Float.hashCode(this.gain);
    }

    @Override
    public final String toString() {
        int name = this.name;
        int originator = this.originator;
        float gain = this.gain;
        return "GainField{name=" + name + ", originator=" + originator + ", gain=" + gain + '}';
    }
}

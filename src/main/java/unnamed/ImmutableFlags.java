/*
 * Immutable snapshot of three booleans copied from a FlagsBuilder, with value equality.
 */
package unnamed;

public final class ImmutableFlags {
    /**
     * Built from a fresh builder, so it holds whatever defaults the builder starts with.
     */
    public static final ImmutableFlags DEFAULT = new FlagsBuilder().build();
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;

    public ImmutableFlags(FlagsBuilder flagsBuilder) {
        this.flagA = flagsBuilder.flagA;
        this.flagB = flagsBuilder.flagB;
        this.flagC = flagsBuilder.flagC;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes rather than using instanceof. Because the class is final, both
        // checks agree.
        if (obj == null || ImmutableFlags.class != obj.getClass()) {
            return false;
        }
        ImmutableFlags immutableFlags = (ImmutableFlags) obj;
        if (this.flagA == immutableFlags.flagA && this.flagB == immutableFlags.flagB && this.flagC == immutableFlags.flagC) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        boolean z = this.flagA;
        boolean z2 = this.flagB;
        boolean z3 = this.flagC;
        int i = z3 ? 1 : 0;
        // Packs the flags into separate bits: flagA is 4, flagB is 2 and flagC is 1. For example,
        // true,false,true hashes to 5, and each of the 8 combinations gets its own value from 0 to
        // 7.
        return ((z2 ? 1 : 0) << 1) + ((z ? 1 : 0) << 2) + i;
    }
}

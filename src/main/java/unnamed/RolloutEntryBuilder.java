package unnamed;

/** Builds a RolloutRecord; setFields bit 1 marks templateVersion as set. */
public final class RolloutEntryBuilder {
    public String rolloutId;
    public String variantId;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
    public int setFields;

    public final RolloutRecord build() {
        // templateVersion is a primitive, so 0 cannot mean unset; bit 1 of setFields records that
        // it was assigned. build throws if that bit is clear or any of the four strings is null.
        if (rolloutId == null || variantId == null || parameterKey == null || parameterValue == null || (setFields & 1) == 0) {
            throw new IllegalStateException("Missing required properties of the rollout assignment");
        }
        return new RolloutRecord(rolloutId, variantId, parameterKey, parameterValue, templateVersion);
    }
}

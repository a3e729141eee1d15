package unnamed;

import java.util.Objects;

/** Identifies a media period: its period, the ad it plays (or -1), and its window's sequence number. */
public final class PeriodKey {
    public final Object periodUid;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;
    public final long windowSequenceNumber;

    public PeriodKey(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
        this.windowSequenceNumber = windowSequenceNumber;
    }

    public PeriodKey(Object periodUid, long windowSequenceNumber) {
        this(periodUid, -1, -1, windowSequenceNumber);
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PeriodKey)) {
            return false;
        }
        PeriodKey key = (PeriodKey) other;
        return Objects.equals(periodUid, key.periodUid) && adGroupIndex == key.adGroupIndex
                && adIndexInAdGroup == key.adIndexInAdGroup && windowSequenceNumber == key.windowSequenceNumber;
    }

    @Override
    public int hashCode() {
        int result = 527 + (periodUid == null ? 0 : periodUid.hashCode());
        result = 31 * result + adGroupIndex;
        result = 31 * result + adIndexInAdGroup;
        return 31 * result + (int) windowSequenceNumber;
    }
}

/*
 * Wraps one clock reading as a comparable time mark: getTime measures elapsed time against
 * ElapsedClock.elapsedNanos, and compareTo orders two marks by the sign of their difference.
 * Readings of Long.MAX_VALUE or Long.MIN_VALUE count as infinite and go through
 * ChaosFilter.infiniteDuration instead of being subtracted. Equality and hashing use only the
 * reading.
 */
package unnamed;

public final class TimeMark implements TimeSource, Comparable {
    public final long reading;

    public TimeMark(long l) {
        this.reading = l;
    }

    public static long elapsedSince(long l) {
        long now = ElapsedClock.elapsedNanos();
        // true only for Long.MAX_VALUE and Long.MIN_VALUE, the infinite readings
        if ((1L | l - 1L) == Long.MAX_VALUE) {
            return TimeConversions.negate(ChaosFilter.infiniteDuration(l));
        }
        return ChaosFilter.saturatingDiff(now, l);
    }

    @Override
    public final long getTime() {
        return TimeMark.elapsedSince(this.reading);
    }

    @Override
    public final int compareTo(Object object) {
        TimeMark other = (TimeMark) object;
        long otherReading = other.reading;
        int baseValue = ElapsedClock.baseValue;
        long ownReading = this.reading;
        long difference;
        // An infinite other mark is checked first: equal readings compare as 0, otherwise the
        // result is the negated infinite duration of the other. Only then is this mark's own
        // infinity checked, and two finite readings use ChaosFilter.saturatingDiff with this
        // reading first.
        if ((otherReading - 1L | 1L) == Long.MAX_VALUE) {
            if (ownReading == otherReading) {
                int zero = TimeConversions.zero;
                difference = 0L;
            } else {
                difference = TimeConversions.negate(ChaosFilter.infiniteDuration(otherReading));
            }
        } else {
            difference = (ownReading - 1L | 1L) == Long.MAX_VALUE
                    ? ChaosFilter.infiniteDuration(ownReading)
                    : ChaosFilter.saturatingDiff(ownReading, otherReading);
        }
        return TimeConversions.compare(difference, 0L);
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof TimeMark && this.reading == ((TimeMark)object).reading) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.reading);
    }

    @Override
    public final String toString() {
        return "ValueTimeMark(reading=" + this.reading + ")";
    }
}

/*
 * Combines several media loaders, each paired with its list of track types, into one loader. It
 * reports the earliest buffered and next-load positions across its members and keeps loading the
 * ones furthest behind. Long.MIN_VALUE means a member has nothing more to load, and a composite
 * position is MIN_VALUE only when every member reports it. pendingTimeUs remembers the last
 * next-load position that came from a member with a type 1, 2 or 4 track.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class CompositeSequenceableLoader implements SequenceableLoader {
    public final CacheLogger loaders;
    /**
     * Holds Long.MIN_VALUE + 1 as the unset marker until getNextLoadPositionUs stores a value.
     */
    public long pendingTimeUs;

    public CompositeSequenceableLoader(List list, List list2) {
        IndexedListView indexedListView = ImmutableListBase.emptyView;
        AppLogger.checkNonnegative(4, "initialCapacity");
        Object[] objArr = new Object[4];
        int size = list.size();
        int size2 = list2.size();
        int i2 = 0;
        // Both lists must have the same length, since loader i is paired with track-type list i.
        ArgumentChecks.checkArgument(size == size2);
        int i = 0;
        while (i2 < list.size()) {
            TrackedLoader trackedLoader = new TrackedLoader((SequenceableLoader) list.get(i2), (List) list2.get(i2));
            int length = objArr.length;
            int i3 = i + 1;
            // The array starts with room for four and is copied to a larger one whenever the next
            // index would not fit.
            int d = CapacityHelper.expandedCapacity(length, i3);
            if (d > length) {
                objArr = Arrays.copyOf(objArr, d);
            }
            objArr[i] = trackedLoader;
            i2++;
            i = i3;
        }
        this.loaders = ImmutableListBase.fromArray(i, objArr);
        this.pendingTimeUs = -9223372036854775807L;
    }

    @Override
    public final void seekTo(long j) {
        int i = 0;
        while (true) {
            CacheLogger cacheLogger = this.loaders;
            if (i >= cacheLogger.size) {
                return;
            }
            ((TrackedLoader) cacheLogger.get(i)).seekTo(j);
            i++;
        }
    }

    @Override
    public final boolean continueLoading(LoadRequestInfo loadingInfo) {
        boolean z;
        boolean z2 = false;
        // Repeats passes until one pass makes no member load, and returns true if any pass did.
        do {
            long bufferedPositionUs = getBufferedPositionUs();
            if (bufferedPositionUs == Long.MIN_VALUE) {
                return z2;
            }
            z = false;
            int i = 0;
            while (true) {
                CacheLogger cacheLogger = this.loaders;
                if (i >= cacheLogger.size) {
                    break;
                }
                long bufferedPositionUs2 = ((TrackedLoader) cacheLogger.get(i)).loader.getBufferedPositionUs();
                // A member is loaded when it is at the composite minimum or, if still active, not
                // past the requested position. For buffered 5s and 8s with positionUs at 6s, only
                // the 5s member loads.
                boolean z3 = bufferedPositionUs2 != Long.MIN_VALUE && bufferedPositionUs2 <= loadingInfo.positionUs;
                if (bufferedPositionUs2 == bufferedPositionUs || z3) {
                    z |= ((TrackedLoader) cacheLogger.get(i)).loader.continueLoading(loadingInfo);
                }
                i++;
            }
            z2 |= z;
        } while (z);
        return z2;
    }

    @Override
    public final long getNextLoadPositionUs() {
        long j = Long.MAX_VALUE;
        long j2 = Long.MAX_VALUE;
        int i = 0;
        while (true) {
            CacheLogger cacheLogger = this.loaders;
            if (i < cacheLogger.size) {
                TrackedLoader trackedLoader = (TrackedLoader) cacheLogger.get(i);
                long nextLoadPositionUs = trackedLoader.loader.getNextLoadPositionUs();
                ImmutableListBase trackTypes = trackedLoader.trackTypes;
                // Only members carrying a type 1, 2 or 4 track set the preferred position; the
                // others only feed the fallback minimum.
                if ((trackTypes.contains(1) || trackTypes.contains(2) || trackTypes.contains(4)) && nextLoadPositionUs != Long.MIN_VALUE) {
                    j = Math.min(j, nextLoadPositionUs);
                }
                if (nextLoadPositionUs != Long.MIN_VALUE) {
                    j2 = Math.min(j2, nextLoadPositionUs);
                }
                i++;
            } else {
                if (j != Long.MAX_VALUE) {
                    this.pendingTimeUs = j;
                    return j;
                }
                // When no preferred member has a position but others do, a previously stored
                // preferred position wins over their minimum. For example, a stored 4s with others
                // at 7s gives 4s.
                if (j2 != Long.MAX_VALUE) {
                    long j3 = this.pendingTimeUs;
                    return j3 != -9223372036854775807L ? j3 : j2;
                }
                return Long.MIN_VALUE;
            }
        }
    }

    @Override
    public final long getBufferedPositionUs() {
        long j = Long.MAX_VALUE;
        int i = 0;
        while (true) {
            CacheLogger cacheLogger = this.loaders;
            if (i < cacheLogger.size) {
                long bufferedPositionUs = ((TrackedLoader) cacheLogger.get(i)).loader.getBufferedPositionUs();
                if (bufferedPositionUs != Long.MIN_VALUE) {
                    j = Math.min(j, bufferedPositionUs);
                }
                i++;
            } else if (j == Long.MAX_VALUE) {
                // An empty loader list also ends here.
                return Long.MIN_VALUE;
            } else {
                return j;
            }
        }
    }

    @Override
    public final boolean isLoading() {
        int i = 0;
        while (true) {
            CacheLogger cacheLogger = this.loaders;
            if (i < cacheLogger.size) {
                if (((TrackedLoader) cacheLogger.get(i)).loader.isLoading()) {
                    return true;
                }
                i++;
            } else {
                return false;
            }
        }
    }
}

/*
 * Maps a time in microseconds to seek points, using parallel lists of times and positions. The
 * constructor copies both arrays into growable lists and prepends a (0, 0) entry when the first
 * time is positive, so time zero always has a point. getSeekPoints binary-searches the times,
 * which assumes they are in ascending order. It returns the point at or before the requested time,
 * together with the next point.
 */
package unnamed;

import java.util.Arrays;

public final class TimeToPositionMap implements SeekMap2 {

  public final GrowableArray timesUs;
  public final GrowableArray positions;
  public final long durationUs;

  public TimeToPositionMap(long[] oldPositions, long[] oldTimesUs, long durationUs) {
    // Index i of each array is one time/position pair, so both arrays must have the same length.
    ToastUtil2.checkArgument(oldPositions.length == oldTimesUs.length);
    int length = oldTimesUs.length;
    if (length > 0 && oldTimesUs[0] > 0L) {
      int extendedLength = length + 1;
        this.positions = new GrowableArray((byte) 13, extendedLength);
        this.timesUs = new GrowableArray((byte) 13, extendedLength);
        // Prepend a zero entry to both lists when the first time lies after the start.
        int positionsSize = this.positions.size;
        long[] positionValues = (long[]) this.positions.values;
        if (positionsSize == positionValues.length) {
          positionValues = Arrays.copyOf(positionValues, positionsSize + positionsSize);
          this.positions.values = positionValues;
        }
        positionValues[this.positions.size++] = 0L;
        int timesSize = this.timesUs.size;
        long[] timeValues = (long[]) this.timesUs.values;
        if (timesSize == timeValues.length) {
          timeValues = Arrays.copyOf(timeValues, timesSize + timesSize);
          this.timesUs.values = timeValues;
        }
        timeValues[this.timesUs.size++] = 0L;
    } else {
      this.positions = new GrowableArray((byte) 13, length);
      this.timesUs = new GrowableArray((byte) 13, length);
    }
    // The source entries follow any prepended zero; for example, times {500, 1000} become {0, 500,
    // 1000}, and positions {p0, p1} become {0, p0, p1}.
    this.positions.addAll(oldPositions);
    this.timesUs.addAll(oldTimesUs);
    this.durationUs = durationUs;
  }

  @Override
  public final boolean isSeekable() {
    // Only an empty map is unseekable; a prepended zero alone does not arise, because it is added
    // only when entries exist.
    return this.timesUs.size > 0;
  }

  @Override
  public final long getDurationUs() {
    return this.durationUs;
  }

  @Override
  public final BiValuePair getSeekPoints(long timeUs) {
    GrowableArray timesUsList = this.timesUs;
    int size = timesUsList.size;
    if (size == 0) {
      SeekPosition start;
      // With no entries, both points of the pair are the start position.
      return new BiValuePair(start = SeekPosition.START, start);
    } else {
      String unusedValue = StringConstants.value;
      // Binary search for the last index whose time is below timeUs.
      int high = size - 1;
      int foundIndex = 0;
      int low = 0;
      while (low <= high) {
        int mid = (low + high) >>> 1;
        if (timesUsList.get(mid) < timeUs) {
          low = mid + 1;
          continue;
        }
        high = mid - 1;
      }
      // After the loop, high is the last index whose time is below timeUs (or -1), and high + 1 is
      // the first index whose time is at or after it. For times {0, 500, 1000} and timeUs 700,
      // high ends at 1, index 2 holds 1000, which is not 700, so foundIndex becomes 1. If high is
      // -1 and there is no exact match, foundIndex stays 0.
      int nextIndex = high + 1;
      if (nextIndex < timesUsList.size && timesUsList.get(nextIndex) == timeUs) {
        foundIndex = nextIndex;
      } else if (high != -1) {
        foundIndex = high;
      }

      long foundTimeUs = timesUsList.get(foundIndex);
      GrowableArray positionsList = this.positions;
      SeekPosition timeSeekPoint = new SeekPosition(foundTimeUs, positionsList.get(foundIndex));
      // Continuing the example, 700 yields the points for 500 and 1000, while an exact hit such as
      // 1000, or any time past the last entry, returns the same point twice.
      if (foundTimeUs != timeUs && foundIndex != timesUsList.size - 1) {
        int foundNextIndex = foundIndex + 1;
        SeekPosition nextPositionSeekPoint = new SeekPosition(timesUsList.get(foundNextIndex), positionsList.get(foundNextIndex));
        return new BiValuePair(timeSeekPoint, nextPositionSeekPoint);
      } else {
        return new BiValuePair(timeSeekPoint, timeSeekPoint);
      }
    }
  }
}

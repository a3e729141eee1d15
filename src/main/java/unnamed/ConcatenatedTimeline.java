/*
 * Joins several child timelines into one, numbering windows and periods consecutively across the
 * children. The constructor records the global index of each child's first window and first
 * period. Every index lookup floor-searches those prefix arrays to find the owning child,
 * delegates with a child-local index, and shifts the result back into global numbering. Period
 * uids become Pairs of the child's uid and the child's own period uid, and uidToIndex maps the
 * first half back to a child. Moving between children follows natural order or the ShuffleOrder,
 * and empty children are skipped.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

 public final class ConcatenatedTimeline extends ChildTimeline {

   public final Object[] uids ;
    /**
     * Maps each child uid to its position in timelines, so the first half of a Pair uid can be
     * decoded back to a child.
     */
    public final HashMap uidToIndex ;
    public final  ChildTimeline[] timelines ;
  /**
   * Prefix sums: entry i is the total period count of children 0 to i-1, which is the global index
   * of child i's first period.
   */
  public final  int[] firstPeriodInChildIndices;
  /**
   * Same prefix sums for windows; empty children repeat the previous entry.
   */
  public final   int[] firstWindowInChildIndices;
    /**
     * Taken from the shuffle order's length, not from the array, so the shuffle order is expected
     * to cover every child.
     */
    public final int childCount;
    public final int windowCount;
   public final   int periodCount;
    public final ShuffleOrder shuffleOrder;
    public static final int FIRST_INDEX = 0;
    /**
     * Takes each entry's value as a child uid, in list order, so uids line up with the timelines
     * built by timelinesOf.
     */
    private static  Object[] uidsOf(ArrayList ob) {
  Object[] ar =  new Object[ob.size()];
    int ix = 0;
    for(Object ob2: ob) {
    ar[ix] = ((ValueWithDescriptor) ob2).getValue();
    ix++;
    }
    return ar;
    }
    private static ChildTimeline[] timelinesOf(ArrayList ob) {
    ChildTimeline[] ar =  new ChildTimeline[ob.size()];
    int ix = 0;
    for(Object ob2: ob) {
    ar[ix] = ((ValueWithDescriptor) ob2).getDescriptor();
    ix++;
    }
    return ar;
    }
    /**
     * Each list entry supplies both a child timeline (its descriptor) and that child's uid (its
     * value).
     */
    public ConcatenatedTimeline(ArrayList list, ShuffleOrder shuffleOrder) {
    this(timelinesOf(list), uidsOf(list), shuffleOrder);
    }
    public ConcatenatedTimeline(ChildTimeline[] timelineArr, Object[] ids, ShuffleOrder shuffleOrder) {
    this.shuffleOrder = shuffleOrder;
    childCount = shuffleOrder.shuffled.length;
    this.timelines = timelineArr;
    int length = timelineArr.length;
    firstPeriodInChildIndices = new int[length];
  firstWindowInChildIndices = new   int [length];
   this.uids = ids;
    this.uidToIndex = new HashMap();
    // Example: children with 2, 0 and 3 windows give firstWindowInChildIndices {0, 2, 2} and
    // windowCount 5.
    int windowTotal = 0;
     int periodTotal = 0;
    int index = 0;
   while (index < timelineArr.length) {
      ChildTimeline timelineX = timelineArr[index];
        this.timelines[index] = timelineX;
        firstWindowInChildIndices[index] = windowTotal;
        firstPeriodInChildIndices[index] = periodTotal;
      windowTotal += timelineX.getWindowCount();
        periodTotal += this.timelines[index].getPeriodCount();
        // A duplicate uid overwrites the earlier mapping, so lookups by that uid reach the later
        // child.
        uidToIndex.put(ids[index], index);
            index++;
        }
        windowCount = windowTotal;
        this.periodCount = periodTotal;
    }
    @Override
    public final int getWindowCount() {
        return windowCount;
    }

    @Override
    public final WindowHolder getWindow(int windowIndex, WindowHolder window, long positionProjectionUs) {
        // The floor search on windowIndex + 1 picks the last child whose first window is at most
        // windowIndex; with {0, 2, 2}, windowIndex 2 lands on child 2 and not on the empty child
        // 1.
        int childIndex = ArraySearch.binarySearchFloor(firstWindowInChildIndices, windowIndex + 1, false, false);
        int firstWindowIndexInChild = firstWindowInChildIndices[childIndex];
        int firstPeriodIndexInChild = firstPeriodInChildIndices[childIndex];
        // The child fills the holder with local indices; the lines below turn its uid and period
        // range into global values.
        timelines[childIndex].getWindow(windowIndex - firstWindowIndexInChild, window, positionProjectionUs);
        Object childUid = this.uids[childIndex];
        Object windowUid = window.uid;
        // the single-window placeholder uid is replaced by the child's uid, other uids are wrapped
        window.uid = WindowHolder.SINGLE_WINDOW_UID != windowUid ? Pair.create(childUid, windowUid) : childUid;
        // The period range is child-local, so it is shifted by the number of periods in all
        // earlier children.
        window.firstPeriodIndex += firstPeriodIndexInChild;
        window.lastPeriodIndex += firstPeriodIndexInChild;
        return window;
    }

    @Override
    public final int getPeriodCount() {
        return periodCount;
    }

  @Override
  public final PeriodHolder getPeriod(int periodIndex, PeriodHolder periodHolder, boolean setIds) {
        int childIndex = ArraySearch.binarySearchFloor(firstPeriodInChildIndices, periodIndex + 1, false, false);
        int firstWindowIndexInChild = firstWindowInChildIndices[childIndex];
        int firstPeriodIndexInChild = firstPeriodInChildIndices[childIndex];
  ChildTimeline timeline = this.timelines[childIndex];
        timeline.getPeriod(periodIndex - firstPeriodIndexInChild, periodHolder, setIds);
        // Only the window index needs shifting, because the caller already addressed the period by
        // its global index.
        periodHolder.windowIndex += firstWindowIndexInChild;
        // Uids are wrapped only on request, in the same Pair shape that getIndexOfPeriod decodes.
        if (setIds) {
            periodHolder.uid = Pair.create(this.uids[childIndex], periodHolder.uid);
        }
        return periodHolder;
    }

  @Override
  public final int getIndexOfPeriod(Object obj) {
        // Only Pair uids can match; any other object, or an unknown child uid, falls through to
        // -1.
        if (obj instanceof Pair) {
            Pair pair = (Pair) obj;
            Object obj2 = pair.first;
    Integer childIndex = (Integer) uidToIndex.get(obj2);
    int timelineIndex = childIndex == null ? -1 : childIndex;
    if (timelineIndex != -1) {
      int indexInChild = timelines[timelineIndex].getIndexOfPeriod(pair.second);
      if (indexInChild != -1) {
        return firstPeriodInChildIndices[timelineIndex] + indexInChild;
      }
    }
    }
   return -1;
    }

    @Override
    public final Object getUidOfPeriod(int i) {
        int childIndex = ArraySearch.binarySearchFloor(firstPeriodInChildIndices, i + 1, false, false);
        int firstPeriodIndexInChild = firstPeriodInChildIndices[childIndex];
        // Returns the same (child uid, child period uid) Pair shape that getIndexOfPeriod and
        // getPeriodByUid unpack.
        return Pair.create(uids[childIndex], timelines[childIndex].getUidOfPeriod(i - firstPeriodIndexInChild));
    }

    @Override
    public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
   if (childCount == 0) {
    return -1;
     }
   // Holds a child index: the first child in shuffled order, or child 0 in natural order.
   int firstWindowIndex = shuffleModeEnabled ? shuffleOrder.shuffled[FIRST_INDEX] : FIRST_INDEX;
        // Empty children are skipped; getNextPeriodIndex returns the following child index, or -1
        // once the order runs out.
        while (timelines[firstWindowIndex].isEmpty()) {
      firstWindowIndex = getNextPeriodIndex(firstWindowIndex, shuffleModeEnabled);
     if (firstWindowIndex == -1) {
          return -1;
     }
       }
         // The child's own first window, shifted by the global index of that child's first window.
         return firstWindowInChildIndices[firstWindowIndex] + timelines[firstWindowIndex].getFirstWindowIndex(shuffleModeEnabled);
    }
    @Override
    public final int getLastWindowIndex(boolean shuffleModeEnabled) {
     if (childCount == 0) {
            return -1;
   }
       // Starts from the last child in the chosen order and walks backwards past empty children.
       int e = shuffleModeEnabled ? shuffleOrder.shuffled[childCount - 1] : childCount - 1;
        while (timelines[e].isEmpty()) {
        e = getPreviousPeriodIndex(e, shuffleModeEnabled);
           if (e == -1) {
             return -1;
         }
        }
      return firstWindowInChildIndices[e] + timelines[e].getLastWindowIndex(shuffleModeEnabled);
    }

    @Override
    public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
    int firstWindowInChildIndex = ArraySearch.binarySearchFloor(firstWindowInChildIndices, windowIndex + 1, false, false);
    int nextWindowIndexWithinChild;
    // Repeat mode 2 is passed to the child as 0. When the child then reports no next window (-1),
    // the code below moves on to the next non-empty child.
    nextWindowIndexWithinChild = timelines[firstWindowInChildIndex].getNextWindowIndex(windowIndex - firstWindowInChildIndices[firstWindowInChildIndex], repeatMode == 2 ? FIRST_INDEX : repeatMode, shuffleModeEnabled);
    int nextPeriodIndex;
    if (nextWindowIndexWithinChild != -1) {
        return firstWindowInChildIndices[firstWindowInChildIndex] + nextWindowIndexWithinChild;
    } else {
     nextPeriodIndex = getNextPeriodIndex(firstWindowInChildIndex, shuffleModeEnabled);
        // The loop has an empty body: it advances past empty children until one has windows or the
        // order ends.
        for (firstWindowInChildIndex = nextPeriodIndex; firstWindowInChildIndex != -1 && timelines[firstWindowInChildIndex].isEmpty(); firstWindowInChildIndex = getNextPeriodIndex(firstWindowInChildIndex, shuffleModeEnabled)) {
        }
        if (firstWindowInChildIndex != -1) {
            return firstWindowInChildIndices[firstWindowInChildIndex] + timelines[firstWindowInChildIndex].getFirstWindowIndex(shuffleModeEnabled);
        } else if (repeatMode != 2) {
        return -1;
         } else {
           return getFirstWindowIndex(shuffleModeEnabled);
       }
   }
    }

    @Override
    public final PeriodHolder getPeriodByUid(Object obj, PeriodHolder periodHolder) {
      Pair pair = (Pair) obj;
      Integer childIndex = (Integer) uidToIndex.get(pair.first);
      int timelineIndex = childIndex == null ? -1 : childIndex;
        // Precondition: pair.first must be a child uid in uidToIndex; otherwise -1 is used as an
        // array index and the access throws.
        int firstWindowInChildIndex = firstWindowInChildIndices[timelineIndex];
        timelines[timelineIndex].getPeriodByUid(pair.second, periodHolder);
        periodHolder.windowIndex += firstWindowInChildIndex;
        // The holder keeps the caller's full Pair uid, not the child's own uid.
        periodHolder.uid = obj;
        return periodHolder;
    }
   @Override
   public final int getPreviousWindowIndex(int index) {
        int timelineIndex = ArraySearch.binarySearchFloor(firstWindowInChildIndices, index + 1, false, false);
    int i = firstWindowInChildIndices[timelineIndex];
    int previousWindowIndexWithinChild = timelines[timelineIndex].getPreviousWindowIndex(index - i);
    if (previousWindowIndexWithinChild != -1) {
         return i + previousWindowIndexWithinChild;
        }
        // This path always uses natural order and applies no repeat mode, unlike
        // getNextWindowIndex.
        timelineIndex = getPreviousPeriodIndex(timelineIndex, false);
   while (timelineIndex != -1 && timelines[timelineIndex].isEmpty()) {
      timelineIndex = getPreviousPeriodIndex(timelineIndex, false);
     }

        return timelineIndex != -1 ? firstWindowInChildIndices[timelineIndex] + timelines[timelineIndex].getLastWindowIndex(false) : -1;
    }
    /**
     * Maps a child index to the next child index, or -1 at the end. Example: shuffled {2, 0, 1}
     * has indexInShuffled {1, 2, 0}, so child 2 is at position 0 and the next child is shuffled[1]
     * = 0.
     */
    public final int getNextPeriodIndex(int timelineIndex, boolean shuffleModeEnabled) {
        if (shuffleModeEnabled) {
   if (shuffleOrder.indexInShuffled[timelineIndex] + 1 < shuffleOrder.shuffled.length) {
           return shuffleOrder.shuffled[shuffleOrder.indexInShuffled[timelineIndex] + 1];
         }
        return -1;
        } else if (timelineIndex >= childCount - 1) {
       return -1;
          } else {
           return timelineIndex + 1;
        }
    }
     /**
      * Mirror of getNextPeriodIndex: steps one position back in shuffled or natural order, and
      * returns -1 before the first child.
      */
     public final int getPreviousPeriodIndex(int timelineIndex, boolean shuffleModeEnabled) {
       if (shuffleModeEnabled) {
      if (shuffleOrder.indexInShuffled[timelineIndex] - 1 >= 0) {
          return shuffleOrder.shuffled[shuffleOrder.indexInShuffled[timelineIndex] - 1];
           }
          return -1;
          } else if (timelineIndex <= 0) {
            return -1;
       } else {
         return timelineIndex - 1;
        }
    }
}

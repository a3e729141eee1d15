/*
 * Serves two unrelated uses, chosen by the constructor. Built with a StaggeredGridLayoutManager,
 * it holds views in entries, caches two edge values (Integer.MIN_VALUE means not yet computed) and
 * scans the views for partly visible or focusable ones. Built with a byte, host becomes a
 * five-slot pool of reusable sample objects (WeightedSample for variant 2, SpanEntry otherwise),
 * and entries becomes a weight-capped sample list queried at its halfway weight. Each method casts
 * host to the type of one mode, so calling it in the other mode throws ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;

public final class StaggeredSpanTracker {
   public static final SpanComparator indexComparator = new SpanComparator((byte)21);
   public static final SpanComparator valueComparator = new SpanComparator((byte)22);
   // either the owning layout manager or a pool of recycled sample entries
   public final Object host;
   public final ArrayList entries;
   /**
    * View mode: the cached c.e value of the first view. Sample mode: the order the list was last
    * sorted into, 1 after the index sort, 0 after the value sort and -1 before either, so the
    * first add always sorts.
    */
   public int cachedEnd;
   /**
    * View mode: the cached c.b value of the last view. Sample mode: the counter that gives each
    * new sample its index, starting at 0.
    */
   public int cachedStart;
   public int totalSize;
   /**
    * Sample mode: the number of recycled objects in the host pool, from 0 to 5. The layout-manager
    * constructor stores its argument here instead.
    */
   public int poolSize;

   public StaggeredSpanTracker(byte variant) {
      switch(variant) {
      case 2:
         this.host = new WeightedSample[5];
         this.entries = new ArrayList();
         this.cachedEnd = -1;
         return;
      default:
         this.host = new SpanEntry[5];
         this.entries = new ArrayList();
         this.cachedEnd = -1;
         return;
      }
   }

   public StaggeredSpanTracker(StaggeredGridLayoutManager manager, int poolSize) {
      this.host = manager;
      this.entries = new ArrayList();
      this.cachedEnd = Integer.MIN_VALUE;
      this.cachedStart = Integer.MIN_VALUE;
      this.totalSize = 0;
      this.poolSize = poolSize;
   }

   /**
    * getClass on the layout params only forces a NullPointerException if the view has none. This
    * method needs a non-empty list, which getCachedStart checks first.
    */
   public void cacheEdgeView() {
      View view = (View)Formats.getFromEnd(this.entries, 1);
      StaggeredLayoutParams layoutParams = (StaggeredLayoutParams)view.getLayoutParams();
      this.cachedStart = ((StaggeredGridLayoutManager)this.host).c.b(view);
      layoutParams.getClass();
   }

   public void reset() {
      this.entries.clear();
      this.cachedEnd = Integer.MIN_VALUE;
      this.cachedStart = Integer.MIN_VALUE;
      this.totalSize = 0;
   }

   /**
    * With the manager's h flag set, the scan runs from the last entry backwards; otherwise it runs
    * forward. findLastVisiblePosition uses the opposite direction. An empty list gives -1.
    */
   public int findFirstVisiblePosition() {
      return ((StaggeredGridLayoutManager)this.host).h ? this.findVisiblePosition(this.entries.size() - 1, -1) : this.findVisiblePosition(0, this.entries.size());
   }

   public int findLastVisiblePosition() {
      return ((StaggeredGridLayoutManager)this.host).h ? this.findVisiblePosition(0, this.entries.size()) : this.findVisiblePosition(this.entries.size() - 1, -1);
   }

   // position of the first view in the range that overlaps the visible area but is not fully inside it
   public int findVisiblePosition(int from, int to) {
      StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager)this.host;
      int start = manager.c.k();
      int end = manager.c.g();
      byte step;
      if (to > from) {
         step = 1;
      } else {
         step = -1;
      }

      boolean startsBeforeEnd;
      boolean endsAfterStart;
      for(int index = from; index != to; index += step) {
         View view = (View)this.entries.get(index);
         int viewStart = manager.c.e(view);
         int viewEnd = manager.c.b(view);
         if (viewStart <= end) {
            startsBeforeEnd = true;
         } else {
            startsBeforeEnd = false;
         }

         if (viewEnd >= start) {
            endsAfterStart = true;
         } else {
            endsAfterStart = false;
         }

         // Example: with start 0 and end 100, a view from 90 to 150 is returned. A view from 10 to
         // 50 is skipped because it lies fully inside, and one from 120 to 180 is skipped because
         // it lies fully outside.
         if (startsBeforeEnd && endsAfterStart && (viewStart < start || viewEnd > end)) {
            return manager.getPosition(view);
         }
      }

      return -1;
   }

   /**
    * An empty list returns fallback without caching it, so a later call computes the value once
    * views exist.
    */
   public int getCachedStart(int fallback) {
      int cached = this.cachedStart;
      if (cached != Integer.MIN_VALUE) {
         return cached;
      } else if (this.entries.size() == 0) {
         return fallback;
      } else {
         this.cacheEdgeView();
         return this.cachedStart;
      }
   }

   /**
    * Accepts views from one end while each is focusable and its position stays on the far side of
    * the target, then returns the last view accepted, or null. Example with h unset and positions
    * 3, 4, 5, 6 for a target of 5: direction -1 accepts 3 and 4 and returns the view at 4; any
    * other direction accepts 6 from the end and returns it.
    */
   public View findVisibleView(int position, int direction) {
      StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager)this.host;
      View found = null;
      if (direction == -1) {
         int size = this.entries.size();
         int index = 0;

         while(index < size) {
            View view = (View)this.entries.get(index);
            if (manager.h && manager.getPosition(view) <= position || !manager.h && manager.getPosition(view) >= position || !view.hasFocusable()) {
               break;
            }

            ++index;
            found = view;
         }

         return found;
      } else {
         int index = this.entries.size() - 1;

         while(index >= 0) {
            View view = (View)this.entries.get(index);
            if (manager.h && manager.getPosition(view) >= position || !manager.h && manager.getPosition(view) <= position || !view.hasFocusable()) {
               break;
            }

            --index;
            found = view;
         }

         return found;
      }
   }

   /**
    * Works like getCachedStart, but fills cachedEnd from the c.e value of the first entry.
    */
   public int getCachedEnd(int fallback) {
      int cached = this.cachedEnd;
      if (cached != Integer.MIN_VALUE) {
         return cached;
      } else if (this.entries.size() == 0) {
         return fallback;
      } else {
         View view = (View)this.entries.get(0);
         StaggeredLayoutParams layoutParams = (StaggeredLayoutParams)view.getLayoutParams();
         this.cachedEnd = ((StaggeredGridLayoutManager)this.host).c.e(view);
         layoutParams.getClass();
         return this.cachedEnd;
      }
   }

   // adds a sample and trims the oldest ones so the total weight stays at most 2000
   public void addSample(int size, float value) {
      SpanEntry[] pool = (SpanEntry[])this.host;
      // Trimming always takes entries.get(0), so the list is first put back in indexComparator
      // order. A marker of 1 lets repeated adds skip the sort until a median query re-sorts the
      // list.
      if (this.cachedEnd != 1) {
         Collections.sort(this.entries, indexComparator);
         this.cachedEnd = 1;
      }

      SpanEntry entry;
      int pooled = this.poolSize;
      if (pooled > 0) {
         this.poolSize = pooled - 1;
         entry = pool[pooled - 1];
      } else {
         entry = new SpanEntry();
      }

      entry.index = this.cachedStart++;
      entry.size = size;
      entry.value = value;
      this.entries.add(entry);
      this.totalSize += size;

      // Example: a total of 2200 gives an excess of 200. A front entry of size 150 is dropped,
      // leaving 2050. The next entry of size 400 is cut to 350, leaving 2000, and the loop stops.
      // A single sample larger than 2000 is cut down to 2000.
      while(true) {
         int total = this.totalSize;
         if (total <= 2000) {
            return;
         }

         int excess = total - 2000;
         SpanEntry oldest = (SpanEntry)this.entries.get(0);
         int oldestSize = oldest.size;
         if (oldestSize <= excess) {
            this.totalSize -= oldestSize;
            this.entries.remove(0);
            int free = this.poolSize;
            // Removed objects return to the pool only while it holds fewer than 5; any extras are
            // discarded.
            if (free < 5) {
               this.poolSize = free + 1;
               pool[free] = oldest;
            }
         } else {
            oldest.size = oldestSize - excess;
            this.totalSize -= excess;
         }
      }
   }

   /**
    * The list is re-sorted with valueComparator unless the marker is already 0. Sizes are then
    * summed in that order, and the value of the entry where the sum first reaches half of
    * totalSize is returned. Example: sizes 100, 300 and 200 give a half of 300, reached at the
    * second entry. An empty list gives NaN.
    */
   public float getMedianFromStarts() {
      if (this.cachedEnd != 0) {
         Collections.sort(this.entries, valueComparator);
         this.cachedEnd = 0;
      }

      float half = 0.5F * (float)this.totalSize;
      int accumulated = 0;

      for(int index = 0; index < this.entries.size(); ++index) {
         SpanEntry entry = (SpanEntry)this.entries.get(index);
         accumulated += entry.size;
         if ((float)accumulated >= half) {
            return entry.value;
         }
      }

      return this.entries.isEmpty() ? Float.NaN : ((SpanEntry)Formats.getFromEnd(this.entries, 1)).value;
   }

   // adds a sample and trims the oldest ones so the total weight stays at most 2000
   public void addWeightedSample(float value, int weight) {
      // Same scheme as addSample, using weight in place of size. Host must be the WeightedSample
      // pool that variant 2 creates.
      WeightedSample[] pool = (WeightedSample[])this.host;
      if (this.cachedEnd != 1) {
         Collections.sort(this.entries, SampleOrderings.byIndex);
         this.cachedEnd = 1;
      }

      WeightedSample sample;
      int pooled = this.poolSize;
      if (pooled > 0) {
         pooled--;
         this.poolSize = pooled;
         sample = pool[pooled];
      } else {
         sample = new WeightedSample();
      }

      sample.index = this.cachedStart++;
      sample.weight = weight;
      sample.value = value;
      this.entries.add(sample);
      this.totalSize += weight;

      while(true) {
         int total = this.totalSize;
         if (total <= 2000) {
            return;
         }

         int excess = total - 2000;
         WeightedSample oldest = (WeightedSample)this.entries.get(0);
         int oldestWeight = oldest.weight;
         if (oldestWeight <= excess) {
            this.totalSize -= oldestWeight;
            this.entries.remove(0);
            int free = this.poolSize;
            if (free < 5) {
               this.poolSize = free + 1;
               pool[free] = oldest;
            }
         } else {
            oldest.weight = oldestWeight - excess;
            this.totalSize -= excess;
         }
      }
   }

   /**
    * Same halfway-weight lookup as getMedianFromStarts, run over the WeightedSample weights.
    */
   public float getWeightedMedian() {
      if (this.cachedEnd != 0) {
         Collections.sort(this.entries, SampleOrderings.byValue);
         this.cachedEnd = 0;
      }

      float total = (float)this.totalSize;
      int accumulated = 0;

      for(int index = 0; index < this.entries.size(); ++index) {
         WeightedSample sample = (WeightedSample)this.entries.get(index);
         accumulated += sample.weight;
         if ((float)accumulated >= 0.5F * total) {
            return sample.value;
         }
      }

      return this.entries.isEmpty() ? Float.NaN : ((WeightedSample)this.entries.get(this.entries.size() - 1)).value;
   }
}

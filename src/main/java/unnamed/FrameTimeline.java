/*
 * Contract for storing timed cues and for querying or trimming them by microsecond timestamp.
 */
package unnamed;

public interface FrameTimeline {
   boolean tryAdd(TimedCues cues, long timeUs);

   ImmutableListFactory getItem(long timeUs);

   void clear();

   long getStartTime(long timeUs);

   long getEndTime(long timeUs);

   void removeBefore(long timeUs);
}

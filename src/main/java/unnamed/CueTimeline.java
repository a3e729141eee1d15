/*
 * Stores timed cues in a list kept ordered by start time and answers playback queries against it:
 * which cues are active at a time, when the next start or end happens, and the latest boundary
 * reached so far. addCue inserts in order, and the query methods rely on that ordering to stop
 * scanning at the first cue starting after the requested time. discardCuesBefore trims cues that
 * ended before a time, and clear empties the list.
 */
package unnamed;

import java.util.ArrayList;

public final class CueTimeline implements CueSource {

    /**
     * Orders active cues by one extracted key ascending and, on ties, by a second key descending,
     * before their contents are flattened.
     */
    public static final ChainedOrdering DEFAULT_CUES;

    /**
     * Sorted by startTimeUs; cues with equal starts keep insertion order.
     */
    public final ArrayList<Cue2> allCues = new ArrayList<>();

    @Override
    public boolean addCue(Cue2 cue2, long l) {

        long startTime = cue2.startTimeUs;

        Preconditions2.checkCondition(startTime != -9223372036854775807L);
        Preconditions2.checkCondition(cue2.durationUs != -9223372036854775807L);


        boolean r;

        if (startTime <= l && l < cue2.endTimeUs) {
            r = true;
        } else {
            r = false;
        }

        ArrayList<Cue2> cues = this.allCues;

        for (int i = cues.size() - 1; i >= 0; --i) {

            long otherStart = ((Cue2) cues.get(i)).startTimeUs;

            if (startTime >= otherStart) {
                cues.add(i + 1, cue2);
                return r;
            }
        }

        cues.add(0, cue2);

        return r;
    }


    @Override
    public FrozenList getCuesAtTime(long time) {
        ArrayList<Cue2> cues = allCues;
        // Before the first start nothing can be active, so the empty list is returned.
        if (!cues.isEmpty() && time >= (((Cue2) cues.get(0))).startTimeUs) {
            ArrayList<Cue2> active = new ArrayList<Cue2>();

            for (int i = 0; i < cues.size(); ++i) {
                Cue2 cue2 = (Cue2) cues.get(i);
                if (time >= cue2.startTimeUs && time < cue2.endTimeUs) {
                    active.add(cue2);
                }
                // Later cues start even later, so scanning stops here.
                if (time < cue2.startTimeUs) {
                    break;
                }
            }

            ArrayFrozenList sorted = FrozenList.sortedCopyOf(DEFAULT_CUES, active);
            FrozenListBuilder builder = FrozenList.builder();
            for (int i = 0; i < sorted.length; ++i) {
                builder.add(((Cue2) sorted.get(i)).cues);
            }
            return builder.build();
        }
        FrozenListIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
        return ArrayFrozenList.EMPTY;
    }


    @Override
    public void clear() {
        this.allCues.clear();
    }

    @Override
    public long getLastEndTime(long time) {
        ArrayList<Cue2> cues = allCues;
        if (cues.isEmpty()) return -9223372036854775807L;

        long start = (((Cue2) cues.get(0))).startTimeUs;

        if (time < start) {
            time = -9223372036854775807L;
            return time;
        } else {
            long result;
            result = (((Cue2) cues.get(0))).startTimeUs;

            for (int i = 0; i < cues.size(); i++) {
                start = (((Cue2) cues.get(i))).startTimeUs;
                long end = (((Cue2) cues.get(i))).endTimeUs;

                if (end <= time) {
                    result = Math.max(result, end);
                } else {

                    if (start <= time) {
                        result = Math.max(result, start);
                    } else {
                        return result;
                    }

                }
            }

            time = result;
            return time;

        }
    }

    @Override
    public long getNextEventTime(long time) {
        long next = -9223372036854775807L;

        int i = 0;

        long end;
        while (true) {
            ArrayList<Cue2> cues = this.allCues;
            if (i >= cues.size()) break;

            long start = ((Cue2) cues.get(i)).startTimeUs;
            end = ((Cue2) cues.get(i)).endTimeUs;


            if (time >= start) {
                if (time < end) {
                    if (next == -9223372036854775807L) {
                        next = end;
                    } else {
                        next = Math.min(next, end);
                    }
                }
            } else {
                if (next == -9223372036854775807L) {
                    next = start;
                } else {
                    next = Math.min(next, start);
                }
                break;
            }

            ++i;
        }

        end = next;
        if (next == -9223372036854775807L) {
            end = Long.MIN_VALUE;
        }

        return end;
    }

    @Override
    public void discardCuesBefore(long time) {

        int i = 0;

        while (true) {
            ArrayList<Cue2> cues = this.allCues;
            if (i >= cues.size()) {
                break;
            }

            long start = (((Cue2) cues.get(i)).startTimeUs);

            if (time > start && time > (((Cue2) cues.get(i)).endTimeUs)) {
                cues.remove(i);
                // Step back so the increment revisits the index now held by the removed cue's
                // successor.
                --i;
            } else if (time < start) {
                break;
            }


            ++i;
        }
    }

    static {
        DEFAULT_CUES = new ChainedOrdering(new FunctionOrdering(new Http2Errors((byte) 24), NaturalOrdering2.NATURAL), new FunctionOrdering(new Http2Errors((byte) 25), NaturalOrdering2.REVERSE));
    }

}

/*
 * Immutable record of a chapter span: start and end times in milliseconds, a hidden flag and an
 * optional title. The constructor checks the order of the two times. equals, hashCode and toString
 * all read the same four fields, so chapters with equal fields compare equal and hash the same.
 */
package unnamed;

import java.util.Objects;

public final class Chapter implements ChapterInfo {
    public final long endTimeMs;
    public final boolean hidden;
    public final long startTimeMs;
    public final ChapterTitle title;

    public Chapter(long startTimeMs, long endTimeMs, boolean hidden, ChapterTitle chapterTitle) {
        // -9223372036854775807L marks an unset time, and toString prints it as UNSET. If either
        // bound is unset, the order check is skipped. For example, start 5000 with end 3000 fails,
        // but start 5000 with an unset end passes.
        Preconditions2.checkArgument(startTimeMs == -9223372036854775807L || endTimeMs == -9223372036854775807L
                || startTimeMs <= endTimeMs);

        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.hidden = hidden;
        this.title = chapterTitle;
    }

    public final boolean equals(Object obj) {
        boolean equal = false;
        if (this != obj) {
            if (obj != null && Chapter.class == obj.getClass()) {
                equal = false;
                if (this.startTimeMs == ((Chapter) obj).startTimeMs && this.endTimeMs == ((Chapter) obj).endTimeMs && this.hidden == ((Chapter) obj).hidden && Objects.equals(
                        this.title, ((Chapter) obj).title)) {
                    equal = true;
                }
            }
            return equal;
        }
        equal = true;
        return equal;
    }

    public final int hashCode() {
        int startHash = AppUtils2.hashLong(this.startTimeMs);
        int endHash = AppUtils2.hashLong(this.endTimeMs);
        int hiddenBit = this.hidden ? 1 : 0;
        // Fields fold in the order start, end, hidden, title. Each step multiplies by 31, starting
        // from 527 (17 * 31).
        int partial = (endHash + ((527 + startHash) * 31)) * 31;
        ChapterTitle chapterTitle = this.title;
        return ((hiddenBit + partial) * 31) + (chapterTitle != null ? chapterTitle.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Chapter: startTimeMs=");
        long start = this.startTimeMs;
        // An unset start prints UNSET, while an unset end and a false hidden flag are left out
        // entirely. For example, an unset start, unset end and hidden true give "Chapter:
        // startTimeMs=UNSET, hidden".
        sb.append(start == -9223372036854775807L ? "UNSET" : Long.valueOf(start));
        long end = this.endTimeMs;
        sb.append(end == -9223372036854775807L ? "" : ", endTimeMs=" + end);
        sb.append(this.hidden ? ", hidden" : "");
        Object chapterTitle = this.title;
        if (chapterTitle != null) {
            sb.append(", title=");
            sb.append(chapterTitle);
        }
        return sb.toString();
    }
}

/*
 * An immutable value recording a move from an old position (period, index, payload, position) to a
 * new one, with content, buffered and total-duration fields; equals and hashCode both cover all
 * ten fields.
 */
package unnamed;

import java.util.Objects;

public final class PlaybackPositionChange {
    public final long bufferedPositionUs;
    public final long contentPositionUs;
    public final int newIndex;
    public final long oldPositionUs;
    public final long totalDurationUs;
    public final int oldIndex;
    public final MediaPeriodId oldPayload;
    public final ChildTimeline oldPeriodId;
    public final MediaPeriodId newPayload;
    public final ChildTimeline newPeriodId;

    /**
     * The parameter order differs from the field order: the old side comes first, then the content
     * position, the new side, the buffered position and the total duration.
     */
    public PlaybackPositionChange(long oldPositionUs, ChildTimeline oldPeriodId, int oldIndex, MediaPeriodId oldPayload, long contentPositionUs,
                                  ChildTimeline newPeriodId, int newIndex, MediaPeriodId newPayload, long bufferedPositionUs, long totalDurationUs) {
        this.oldPositionUs = oldPositionUs;
        this.oldPeriodId = oldPeriodId;
        this.oldIndex = oldIndex;
        this.oldPayload = oldPayload;
        this.contentPositionUs = contentPositionUs;
        this.newPeriodId = newPeriodId;
        this.newIndex = newIndex;
        this.newPayload = newPayload;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalDurationUs = totalDurationUs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            // Requires an exact class match rather than instanceof.
            if (obj.getClass() == PlaybackPositionChange.class) {
                PlaybackPositionChange playbackPositionChange = (PlaybackPositionChange) obj;
                // The primitives are compared first. oldPeriodId is compared with equals, so it
                // must be non-null on this side, while the other three references go through
                // Objects.equals and may be null.
                if (oldPositionUs == playbackPositionChange.oldPositionUs && oldIndex == playbackPositionChange.oldIndex && contentPositionUs == playbackPositionChange.contentPositionUs && newIndex == playbackPositionChange.newIndex && bufferedPositionUs == playbackPositionChange.bufferedPositionUs && totalDurationUs == playbackPositionChange.totalDurationUs && oldPeriodId.equals(playbackPositionChange.oldPeriodId) && Objects.equals(oldPayload, playbackPositionChange.oldPayload) && Objects.equals(newPeriodId, playbackPositionChange.newPeriodId) && Objects.equals(newPayload, playbackPositionChange.newPayload)) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same ten fields that equals compares, so equal instances get equal hashes.
        return Objects.hash(oldPositionUs, oldPeriodId, oldIndex, oldPayload, contentPositionUs, newPeriodId, newIndex, newPayload, bufferedPositionUs, totalDurationUs);
    }
}

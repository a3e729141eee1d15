package unnamed;

import android.media.AudioAttributes;

/** Audio attributes of a playback, with their platform form. */
public final class PlaybackAttributes {
    public final int contentType;
    public final int usage;
    private AudioAttributes platformAttributes;

    public PlaybackAttributes(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }

    public AudioAttributes getPlatformAttributes() {
        if (platformAttributes == null) {
            platformAttributes = new AudioAttributes.Builder().setContentType(contentType).setUsage(usage).build();
        }
        return platformAttributes;
    }
}

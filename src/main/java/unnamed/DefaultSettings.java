package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import java.util.Arrays;

/** The audio output's capabilities: the encodings it takes and its most channels. */
public final class DefaultSettings {
    /** Plain 16-bit PCM in stereo, what every output takes. */
    public static final DefaultSettings DEFAULT = new DefaultSettings(new int[]{2}, 2);

    public final int[] supportedEncodings;
    public final int maxChannelCount;

    public DefaultSettings(int[] supportedEncodings, int maxChannelCount) {
        int[] sorted = supportedEncodings.clone();
        Arrays.sort(sorted);
        this.supportedEncodings = sorted;
        this.maxChannelCount = maxChannelCount;
    }

    public boolean supportsEncoding(int encoding) {
        return Arrays.binarySearch(supportedEncodings, encoding) >= 0;
    }

    /**
     * The capabilities an HDMI plug broadcast reports (its encodings and channel count), or the
     * defaults when no HDMI output is plugged in.
     */
    public static DefaultSettings build(Context context, Intent intent, AudioAttributesSource attributes, AudioDeviceInfo device, Object previous) {
        if (device != null && device.getType() == AudioDeviceInfo.TYPE_HDMI && device.getEncodings().length > 0) {
            int[] channelCounts = device.getChannelCounts();
            int channels = 8;
            for (int count : channelCounts) {
                channels = Math.max(channels, count);
            }
            return new DefaultSettings(device.getEncodings(), channels);
        }
        if (intent != null && intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) == 1) {
            int[] encodings = intent.getIntArrayExtra("android.media.extra.ENCODINGS");
            if (encodings != null && encodings.length > 0) {
                return new DefaultSettings(encodings, intent.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 8));
            }
        }
        return previous instanceof DefaultSettings && intent == null ? (DefaultSettings) previous : DEFAULT;
    }
}

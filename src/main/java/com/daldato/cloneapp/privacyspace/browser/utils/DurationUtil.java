package com.daldato.cloneapp.privacyspace.browser.utils;

import android.media.MediaMetadataRetriever;

/** The length of a local video file. */
public final class DurationUtil {
    private DurationUtil() {
    }

    /** Seconds, from the file's metadata; null when it can't be read. */
    public static Float getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? null : Long.parseLong(ms) / 1000.0f;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}

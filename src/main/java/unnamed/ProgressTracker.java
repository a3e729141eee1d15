package unnamed;

/**
 * Statistics callback of one ffmpeg pass of a GIF conversion: ffmpeg's progress lines
 * ("... time=HH:MM:SS.xx ...") give the encoded time, which is mapped onto this pass's share of
 * the whole task (startPercent to endPercent) and reported to callback.
 */
public final class ProgressTracker {
    public final ProgressCallback callback;
    public final long durationMs;
    public final int startPercent;
    public final int endPercent;

    public ProgressTracker(ProgressCallback callback, long durationMs, int startPercent, int endPercent) {
        this.callback = callback;
        this.durationMs = durationMs;
        this.startPercent = startPercent;
        this.endPercent = endPercent;
    }

    public final void onLine(String line) {
        int at = line.indexOf("time=");
        if (at < 0 || callback == null || durationMs <= 0) {
            return;
        }
        int end = line.indexOf(' ', at);
        String[] parts = line.substring(at + 5, end < 0 ? line.length() : end).trim().split(":");
        if (parts.length != 3) {
            return;
        }
        try {
            double seconds = Integer.parseInt(parts[0]) * 3600.0 + Integer.parseInt(parts[1]) * 60.0 + Double.parseDouble(parts[2]);
            double done = Math.max(0.0, Math.min(1.0, seconds * 1000.0 / durationMs));
            callback.onProgress(startPercent + (int) Math.round((endPercent - startPercent) * done));
        } catch (NumberFormatException ignored) {
        }
    }
}

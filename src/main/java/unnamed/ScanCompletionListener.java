package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public final byte type;

    public ScanCompletionListener(byte type) {
        this.type = type;
    }

    private void logUriError(Uri paramUri, String paramString) {
    }

    private void logUri(Uri paramUri, String paramString) {

    }

    @Override
    public final void onScanCompleted(final String path, final Uri uri) {
    }
}

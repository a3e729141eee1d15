/*
 * Creates one boolean flag once at class load, through a factory over a shared URI, defaulting to
 * false.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags {
    public static final BooleanFlag uploadOnBackgroundedFlag;

    static {
        Uri uri = Uris.getUri();
        FlagFactory factory = new FlagFactory(uri, true, true);
        BooleanFlag flag = factory.booleanFlag("measurement.sgtm.client.upload_on_backgrounded.dev", false);
        uploadOnBackgroundedFlag = flag;
    }
}

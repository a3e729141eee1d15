/*
 * SignalWriter that copies five captured values into an Android Bundle. The three strings and the
 * apm_id_origin value go through StringUtils3.putString, and the timeout is written as a long only
 * when one is present.
 */
package unnamed;

import android.os.Bundle;

public final class BundleSignalFiller implements SignalWriter {
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;
    public final String apmIdOrigin;
    public final Long saiTimeout;

    public BundleSignalFiller(final String firstValue, final String secondValue, final String thirdValue, final String apmIdOrigin, final Long saiTimeout) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.apmIdOrigin = apmIdOrigin;
        this.saiTimeout = saiTimeout;
    }

    @Override
    public final void write(final Object o) {
        // The argument must be a Bundle; any other type fails the cast.
        final Bundle bundle = (Bundle)o;
        StringUtils3.putString("", bundle, this.firstValue);
        StringUtils3.putString("", bundle, this.secondValue);
        StringUtils3.putString("", bundle, this.thirdValue);
        StringUtils3.putString("apm_id_origin", bundle, this.apmIdOrigin);
        final Long saiTimeout = this.saiTimeout;
        // A null timeout leaves sai_timeout absent rather than writing zero.
        if (saiTimeout != null) {
            bundle.putLong("sai_timeout", saiTimeout);
        }
    }
}

/*
 * Callback that receives either a generated ads signal or an error message string.
 */
package unnamed;

import com.google.android.gms.ads.nonagon.signalgeneration.zzbc;

public interface SignalCallback {

    void onSignalGenerated(zzbc signal);

     void onError(String error);
}

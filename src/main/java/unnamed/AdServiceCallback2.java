/*
 * Binder interface (it extends IInterface) for ad lifecycle callbacks: loaded, impression, click,
 * close, failure, error with a code and request by name, plus a lookup that returns an
 * AdResponseCallback2 for a URI.
 */
package unnamed;

import android.os.IInterface;

public interface AdServiceCallback2 extends IInterface {

   AdResponseCallback2 getAdResult(String uri);

   void onAdClosed();

   void onAdError(AdResponseCallback2 response, int code);

   void onAdListener(AdListener2 listener);

   void onAdImpression(AdResponseCallback2 response);

   void onAdClicked(AdResponseCallback2 response);

   void onAdFailed(AdResponseCallback2 callback);

   void onAdRequest(String name, AdResponseCallback2 callback);

   void onAdLoaded(AdResponseCallback2 binder);

}

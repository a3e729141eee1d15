/*
 * Binder interface of ad event callbacks (load, click, impression, close, error, failure and
 * request), whose payloads are passed as ObjectWrapper values.
 */
package unnamed;

import android.os.IInterface;

public interface AdServiceCallback2 extends IInterface {

   ObjectWrapper getAdResult(String uri);

   void onAdClosed();

   void onAdError(ObjectWrapper response, int code);

   void onAdListener(AdListener2 listener);

   void onAdImpression(ObjectWrapper response);

   void onAdClicked(ObjectWrapper response);

   void onAdFailed(ObjectWrapper callback);

   void onAdRequest(String name, ObjectWrapper callback);

   void onAdLoaded(ObjectWrapper binder);

}

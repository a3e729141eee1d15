// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdView): a banner. It stays empty: every
// load fails with "no fill" through its AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) { super(context); }

    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * A second call just replaces the value here, while the SDK throws IllegalStateException when
     * the unit id or size is set twice.
     */
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public void setAdListener(AdListener listener) { this.adListener = listener; }
    public ResponseInfo getResponseInfo() { return null; }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || adSize == null) throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        NoAds.failLoad(error -> { if (adListener != null) adListener.onAdFailedToLoad(error); });
    }

    public void destroy() { removeAllViews(); adListener = null; }
}

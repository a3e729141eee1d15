// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead.MediaView): shows a native ad's media.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context) { super(context); }

    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Only stores it; the SDK's view renders the media.
     */
    public void setMediaContent(MediaContent content) { mediaContent = content; }
    public MediaContent getMediaContent() { return mediaContent; }
}

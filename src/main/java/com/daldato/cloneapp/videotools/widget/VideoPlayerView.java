/*
 * A PlayerView with its controller off, not clickable, and a full-size transparent ImageView,
 * coverView, added above its existing children for a cover image.
 */
package com.daldato.cloneapp.videotools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;

public class VideoPlayerView extends PlayerView {
    public final ImageView coverView;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUseController(false);
        setClickable(false);
        setFocusableInTouchMode(false);
        coverView = new ImageView(context);
        coverView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        coverView.setBackgroundColor(0x00000000);
        // Added last, so it draws over the player's own views.
        addView(coverView);
    }
}

/*
 * Media3 PlayerView subclass that adds no behavior; its one-argument constructor passes null
 * attributes to the two-argument one.
 */
package com.daldato.cloneapp.privacyspace.browser.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.media3.ui.PlayerView;

public class VideoPlayerView extends PlayerView {
    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

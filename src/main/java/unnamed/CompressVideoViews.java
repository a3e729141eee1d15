package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a video row in the compress picker. */
public final class CompressVideoViews {
    public final FrameLayout root;
    public final Object thumb;
    public final Object duration;
    public final Object size;

    public CompressVideoViews(FrameLayout root, ImageView thumb, TextView duration, TextView size) {
        this.root = root;
        this.thumb = thumb;
        this.duration = duration;
        this.size = size;
    }
}

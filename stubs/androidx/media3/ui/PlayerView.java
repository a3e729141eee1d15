// Stand-in for media3's PlayerView: the app plays through its own player copy (PlaybackController in
// unnamed), which is no media3 Player, and the code names members the published view lacks; this view
// holds the surface the player draws on and the player it shows.
package androidx.media3.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    /** The view's artwork display mode, read by the code that sets artwork. */
    public static int G;
    private final SurfaceView surfaceView;
    private Bitmap artwork;
    private Object player;
    private boolean useController = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new FrameLayout.LayoutParams(-1, -1));
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public boolean getUseController() {
        return useController;
    }

    // the app's player (PlaybackController); null detaches it
    public void setPlayer(Object player) {
        if (this.player instanceof android.view.SurfaceHolder.Callback) {
            surfaceView.getHolder().removeCallback((android.view.SurfaceHolder.Callback) this.player);
        }
        this.player = player;
        // a player that draws on a surface (SurfaceHolder.Callback) is handed this view's surface
        if (player instanceof android.view.SurfaceHolder.Callback) {
            android.view.SurfaceHolder holder = surfaceView.getHolder();
            holder.addCallback((android.view.SurfaceHolder.Callback) player);
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                ((android.view.SurfaceHolder.Callback) player).surfaceCreated(holder);
            }
        }
    }

    private int resizeMode;

    /** How the video fits the view (AspectRatioFrameLayout.RESIZE_MODE_*). */
    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
        requestLayout();
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public Object getPlayer() {
        return player;
    }

    /** Sets the artwork shown while no video plays (the code calls it d). */
    public void d(Bitmap artwork) {
        this.artwork = artwork;
    }

    public SurfaceView getVideoSurfaceView() {
        return surfaceView;
    }
}

// Stand-in for media3's SphericalGLSurfaceView (media3-exoplayer is not served here): the 360°
// video view keeps its listeners (a), the current surface texture (g) and the surface made from it
// (h); the app's code swaps those when a new texture arrives.
package androidx.media3.exoplayer.video.spherical;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public class SphericalGLSurfaceView extends GLSurfaceView {
    /** The field of view, in degrees. */
    public static int l = 90;
    public final CopyOnWriteArrayList a = new CopyOnWriteArrayList();
    public SurfaceTexture g;
    public Surface h;

    public SphericalGLSurfaceView(Context context) {
        this(context, null);
    }

    public SphericalGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

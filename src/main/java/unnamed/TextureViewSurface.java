package unnamed;

import android.graphics.SurfaceTexture;

/** A preview surface on a TextureView: the texture waiting to be released, if any. */
public final class TextureViewSurface {
    public SurfaceTexture pendingTexture;
}

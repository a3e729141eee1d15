/*
 * Forwards surface events from either a TextureView or a SurfaceHolder to one PlayerView. Only the
 * TextureView path builds a Surface and hands it to setSurface; the SurfaceHolder callbacks pass
 * on size changes alone, with 0x0 meaning the surface is gone.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class SurfaceCallback implements SurfaceHolder.Callback,
        TextureView.SurfaceTextureListener {
    public final PlayerView playerView;

    public SurfaceCallback(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Surface surface = new Surface(surfaceTexture);
        PlayerView playerView = this.playerView;
        playerView.setSurface(surface);
        // Stored on the view as well as set, so the view keeps the Surface it was given.
        playerView.surface = surface;
        playerView.updateSurfaceSize(width, height);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        PlayerView playerView = this.playerView;
        playerView.setSurface(null);
        playerView.updateSurfaceSize(0, 0);
        // Returning true lets the framework release the SurfaceTexture after this call, so nothing
        // may use it afterwards.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        playerView.updateSurfaceSize(width, height);
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        playerView.updateSurfaceSize(width, height);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        playerView.updateSurfaceSize(0, 0);
    }
}

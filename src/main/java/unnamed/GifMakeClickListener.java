package unnamed;

import android.view.View;

import com.daldato.cloneapp.videotools.GifMakeActivity;

/**
 * Back buttons of the GIF maker: 0 the screen's back arrow, 1 the arrow of the GIF preview.
 */
public final class GifMakeClickListener implements View.OnClickListener {
    public final GifMakeActivity activity;
    public final byte kind;

    public GifMakeClickListener(GifMakeActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.finish();
        } else {
            activity.showDetailPreview();
        }
    }
}

package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.daldato.cloneapp.videotools.widget.VideoPlayerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_how_to_download_new2: the guide video and its got-it button.
 */
public final class HowToDownloadNew2Binding implements ViewBinding {
    public final LinearLayout rootView;
    public final VideoPlayerView playerView;
    public final TextView tvBtnGotIt;

    public HowToDownloadNew2Binding(LinearLayout rootView0, VideoPlayerView playerView1, TextView tvBtnGotIt2) {
        this.rootView = rootView0;
        this.playerView = playerView1;
        this.tvBtnGotIt = tvBtnGotIt2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

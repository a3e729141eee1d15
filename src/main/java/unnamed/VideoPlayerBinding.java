package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.daldato.cloneapp.videotools.widget.VideoPlayerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_video_player: the player, its control bars and the album buttons.
 */
public final class VideoPlayerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout flControl;
    public final FrameLayout flMain;
    public final FrameLayout flVideoMain;
    public final ImageView ivBtnCoverPlay;
    public final ImageView ivBtnMute;
    public final ImageView ivBtnNext;
    public final ImageView ivBtnPlay;
    public final ImageView ivBtnPrev;
    public final ImageView ivBtnRotation;
    public final ImageView ivControlPlay;
    public final ImageView ivPlayBack;
    public final LinearLayout llBtnDetailDel;
    public final LinearLayout llBtnDetailMenu;
    public final LinearLayout llBtnDetailRevert;
    public final LinearLayout llControlBottom;
    public final LinearLayout llControlHead;
    public final LinearLayout llEdit;
    public final LinearLayout llHead;
    public final VideoPlayerView playerView;
    public final SeekBar sbTime;
    public final TextView tvDuration;
    public final TextView tvMoveTip;
    public final TextView tvName;
    public final TextView tvPlayName;
    public final TextView tvPosition;

    public VideoPlayerBinding(FrameLayout rootView0, FrameLayout flControl1, FrameLayout flMain2, FrameLayout flVideoMain3, ImageView ivBtnCoverPlay4, ImageView ivBtnMute5, ImageView ivBtnNext6, ImageView ivBtnPlay7, ImageView ivBtnPrev8, ImageView ivBtnRotation9, ImageView ivControlPlay10, ImageView ivPlayBack11, LinearLayout llBtnDetailDel12, LinearLayout llBtnDetailMenu13, LinearLayout llBtnDetailRevert14, LinearLayout llControlBottom15, LinearLayout llControlHead16, LinearLayout llEdit17, LinearLayout llHead18, VideoPlayerView playerView19, SeekBar sbTime20, TextView tvDuration21, TextView tvMoveTip22, TextView tvName23, TextView tvPlayName24, TextView tvPosition25) {
        this.rootView = rootView0;
        this.flControl = flControl1;
        this.flMain = flMain2;
        this.flVideoMain = flVideoMain3;
        this.ivBtnCoverPlay = ivBtnCoverPlay4;
        this.ivBtnMute = ivBtnMute5;
        this.ivBtnNext = ivBtnNext6;
        this.ivBtnPlay = ivBtnPlay7;
        this.ivBtnPrev = ivBtnPrev8;
        this.ivBtnRotation = ivBtnRotation9;
        this.ivControlPlay = ivControlPlay10;
        this.ivPlayBack = ivPlayBack11;
        this.llBtnDetailDel = llBtnDetailDel12;
        this.llBtnDetailMenu = llBtnDetailMenu13;
        this.llBtnDetailRevert = llBtnDetailRevert14;
        this.llControlBottom = llControlBottom15;
        this.llControlHead = llControlHead16;
        this.llEdit = llEdit17;
        this.llHead = llHead18;
        this.playerView = playerView19;
        this.sbTime = sbTime20;
        this.tvDuration = tvDuration21;
        this.tvMoveTip = tvMoveTip22;
        this.tvName = tvName23;
        this.tvPlayName = tvPlayName24;
        this.tvPosition = tvPosition25;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Plays a tutorial video from the app's raw resources on repeat. initViews builds a
 * PlaybackController, attaches it to the layout's VideoPlayerView and wraps the resource URI in a
 * SinglePeriodMediaSource. It then sets the repeat mode and the source, calls prepare and sets
 * play-when-ready, in that order. onDestroy releases the player, and inflateBinding checks five
 * views, keeping the player view and the got-it button.
 */
package com.daldato.cloneapp.privacyspace.browser;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.PrivacyBaseActivity;
import com.daldato.cloneapp.videotools.widget.VideoPlayerView;

import unnamed.ActionClickListener2;
import unnamed.AdConfiguration;
import unnamed.BufferAllocator;
import unnamed.ErrorReporter;
import unnamed.HowToDownloadNew2Binding;
import unnamed.MediaItemHolder;
import unnamed.MultiTypeHolder;
import unnamed.PlaybackController;
import unnamed.PlayerBuilder;
import unnamed.RendererFactory;
import unnamed.SinglePeriodMediaSource;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;
import unnamed.WebLoaderCallback;

public class HowToDownloadNew2Activity extends PrivacyBaseActivity<HowToDownloadNew2Binding> {

    /**
     * Held from initViews until onDestroy, which releases it and sets the field to null so a
     * second release is skipped.
     */
    public PlaybackController player;

    @Override
    public final void initViews() {

        player = new PlayerBuilder(this).build();
        binding.playerView.setPlayer(player);
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.tut);

        MediaItemHolder mediaItem = MediaItemHolder.fromUri(uri);

        // These collaborators are created only to build this one media source and are not kept in
        // fields.
        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(this);
        BufferAllocator allocator = new BufferAllocator();
        WebLoaderCallback loader = new WebLoaderCallback(allocator,
                (byte) 8);
        RendererFactory factory = new RendererFactory((byte) 4);
        AdConfiguration provider = new AdConfiguration((byte) 6);
        SinglePeriodMediaSource source = new SinglePeriodMediaSource(mediaItem,
                multiTypeHolder,
                loader,
                provider);

        // 1: repeat the tutorial video
        player.setRepeatMode(1);
        // The source is set before prepare is called, and play-when-ready is set last.
        player.setMediaSource(source);
        player.prepare();
        player.setPlayWhenReady(true);

        // The got-it button is the only control wired here.
        binding.tvBtnGotIt.setOnClickListener(new ActionClickListener2(this, (byte) 14));
    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
        // If initViews never created a player, the release is skipped.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_how_to_download_new2, null, false);
        // `id` tracks the current lookup for the failure message. iv_back, iv_btn_del and tv_title
        // are required but are not kept in the binding.
        int id = R.id.iv_back;
        if ((ImageView) ViewFinder.find(R.id.iv_back, view) != null) {
            id = R.id.iv_btn_del;
            if ((ImageView) ViewFinder.find(R.id.iv_btn_del, view) != null) {
                id = R.id.playerView;
                VideoPlayerView playerView = (VideoPlayerView) ViewFinder.find(R.id.playerView, view);
                if (playerView != null) {
                    id = R.id.tv_btn_got_it;
                    TextView tvBtnGotIt = (TextView) ViewFinder.find(R.id.tv_btn_got_it, view);
                    if (tvBtnGotIt != null) {
                        id = R.id.tv_title;
                        if ((TextView) ViewFinder.find(R.id.tv_title, view) != null) {
                            return new HowToDownloadNew2Binding((LinearLayout) view, playerView, tvBtnGotIt);
                        }
                    }
                }
            }
        }
        // Reports the first missing view by resource name and returns null.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}

package com.daldato.cloneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.filetransfer.FileTransferActivity;
import com.daldato.cloneapp.filetransfer.FileTransferGuideActivity;
import com.daldato.cloneapp.videotools.GifMakeActivity;
import com.daldato.cloneapp.videotools.VideoCompressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;
import unnamed.CloneAppViewHolder;
import unnamed.EntryBinding;

/** The video tools and file transfer open from the tools tile of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ToolsScreensTest {
    MainActivity main;

    /** Taps the tools tile, then the entry in the tools dialog, and shows the screen it starts. */
    <T extends Activity> T open(int entry, Class<T> type) throws Exception {
        RecyclerView list = main.binding.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            CloneAppViewHolder tile = (CloneAppViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (main.getString(R.string.tools).equals(tile.tvName.getText().toString())) tile.ivLogo.performClick();
        }
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        return shown(main, type);
    }

    static <T extends Activity> T shown(Activity from, Class<T> type) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        for (int i = 0; i < 10; i++) StartApp.step();
        assertFalse(screen.isFinishing());
        return screen;
    }

    @Test
    public void toolsOpenFromTheToolsDialog() throws Exception {
        AppServer server = AppServer.start();
        try {
            main = (MainActivity) StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);

            VideoCompressActivity compress = open(R.id.ll_video_compress, VideoCompressActivity.class);
            assertNotNull(compress.listBinding);
            // the tools dialog closed with its backdrop; the main screen keeps its Menu button
            assertEquals(View.GONE, main.findViewById(R.id.blurView).getVisibility());
            assertTrue(main.findViewById(R.id.btn_menu).isShown());

            GifMakeActivity gif = open(R.id.ll_video_gif, GifMakeActivity.class);
            assertEquals(gif.getString(R.string.gif_pick_hint), ((EntryBinding) gif.taskBinding.entry).tvHint.getText().toString());

            // The guide shows first; once tried, the tools entry goes straight to the transfer screen.
            FileTransferGuideActivity guide = open(R.id.ll_file_transfer, FileTransferGuideActivity.class);
            guide.findViewById(R.id.tv_btn_try_now).performClick();
            shown(guide, FileTransferActivity.class);
            open(R.id.ll_file_transfer, FileTransferActivity.class);
        } finally {
            server.stop();
        }
    }
}

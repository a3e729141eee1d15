package unnamed;

import android.database.Cursor;
import android.provider.MediaStore;

import com.daldato.cloneapp.videotools.SelectCompressVideoActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Steps of the video picker. 0 (worker): lists the device's videos, newest first, and hands them
 * to the screen. 1 (UI): redraws the pages. 2 (worker): makes sure the folder compressed videos
 * go to exists.
 */
public final class SelectVideoTask implements Runnable {
    public final SelectCompressVideoActivity activity;
    public final byte kind;

    public SelectVideoTask(SelectCompressVideoActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            if (activity.pagerAdapter != null) {
                activity.pagerAdapter.notifyDataSetChanged();
            }
            return;
        }
        if (kind == 2) {
            VideoCompressionManager.getSegmentDir();
            return;
        }
        ArrayList videos = new ArrayList();
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.SIZE};
        try (Cursor c = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                VideoFileInfo info = new VideoFileInfo();
                info.path = path;
                info.durationMs = c.getLong(1);
                info.width = c.getInt(2);
                info.height = c.getInt(3);
                info.fileSize = c.getLong(4);
                videos.add(info);
            }
        } catch (Exception ignored) {
        }
        activity.runOnUiThread(new DispatchTask4(activity, videos, (byte) 27));
    }
}

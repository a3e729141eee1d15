package unnamed;

import android.media.AudioManager;
import android.view.View;

import com.daldato.cloneapp.privacyspace.photo.PhotoMainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Steps of the photo screen. Kind 0 lists the private album (its photo and video folders), newest
 * first, and shows it: the grid, or the empty notice when there is nothing. Kind 1 shows an
 * interstitial before files leave the album (music volume held at 3 at most meanwhile); its end
 * opens the screen's loadLock. Kind 2, after files left the album, closes the preview and select
 * mode and lists the album again.
 */
public final class PhotoHolder implements Runnable {
    public final PhotoMainActivity activity;
    public final byte kind;

    public PhotoHolder(PhotoMainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    private static void list(File dir, boolean isVideo, ArrayList<MediaFileItem> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isFile() && !f.getName().endsWith(".tmp")) {
                MediaFileItem item = new MediaFileItem();
                item.path = f.getAbsolutePath();
                item.isVideo = isVideo;
                item.lastModified = f.lastModified();
                out.add(item);
            }
        }
    }

    @Override
    public void run() {
        if (kind == 1) {
            int currentVol = -1;
            try {
                activity.audioManager = (AudioManager) activity.getSystemService("audio");
                currentVol = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (currentVol > 3) {
                    activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            AdLoadHost.getInstance().schedule(activity, new ScanBuffer(this, currentVol, (byte) 6));
            return;
        }
        if (kind == 2) {
            activity.hideDetailView();
            if (activity.selectMode) {
                activity.selectMode = false;
                activity.toggleSelectMode();
            }
            activity.loadMedia();
            return;
        }
        final ArrayList<MediaFileItem> found = new ArrayList<>();
        list(AppUtils2.getPhotoDir(activity), false, found);
        list(AppUtils2.getVideoDir(activity), true, found);
        Collections.sort(found, new Comparator<MediaFileItem>() {
            @Override
            public int compare(MediaFileItem x, MediaFileItem y) {
                return Long.compare(y.lastModified, x.lastModified);
            }
        });
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) return;
                activity.items.clear();
                activity.items.addAll(found);
                ActivityPhotoMainBinding binding = activity.binding;
                binding.llLoading.setVisibility(View.GONE);
                binding.llEmpty.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
                binding.recyclerView.setVisibility(found.isEmpty() ? View.GONE : View.VISIBLE);
                activity.adapter.notifyDataSetChanged();
            }
        });
    }
}

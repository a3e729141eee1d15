/*
 * Runs one of two background jobs for a PrivacyAlbumFragment, chosen by the action byte. Action 0
 * gathers entries from the video directory (filtered by extension) and the photo directory (every
 * file), sorts them, and posts callbacks to the UI thread through ActivityRunnable. Any other
 * action lowers the music stream volume if needed and schedules a DelayedExecutor that receives
 * the earlier volume.
 */
package unnamed;

import com.daldato.cloneapp.privacyspace.browser.config.DownloadCfg;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public final class BackgroundWorker implements Runnable {
    /**
     * Chooses the branch in run: 0 loads the album entries, and any other value handles the
     * volume.
     */
    public final byte action;

    public final PrivacyAlbumFragment fragment;
    /**
     * Set by action 0, which assigns the new list before either directory is scanned.
     */
    public ArrayList loaded;

    public BackgroundWorker(PrivacyAlbumFragment fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        byte action = this.action;
        PrivacyAlbumFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                // Entries go to a new list, which replaces the fragment's list on the UI thread.
                ArrayList items = loaded = new ArrayList();

                try {
                    FragmentActivity activity = fragment.getActivity();
                    File externalDir = DownloadCfg.getVideoDir(activity);
                    if (externalDir.exists()) {
                        File[] files = externalDir.listFiles(new ExtensionFilter((byte) 4));
                        // listFiles returns null when the directory cannot be listed, so that case
                        // adds no entries.
                        if (files != null) {
                            for (File file : files) {
                                MediaFileItem entry = new MediaFileItem();
                                entry.path = file.getAbsolutePath();
                                entry.lastModified = file.lastModified();
                                entry.isVideo = true;
                                items.add(entry);
                            }
                        }
                    }

                    File internalDir = DownloadCfg.getPhotoDir(activity);
                    if (internalDir.exists()) {
                        File[] files = internalDir.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                MediaFileItem entry = new MediaFileItem();
                                entry.path = file.getAbsolutePath();
                                entry.lastModified = file.lastModified();
                                entry.isVideo = false;
                                items.add(entry);
                            }
                        }
                    }

                    // An empty or single-entry list needs no sort.
                    if (items.size() > 1) {
                        Collections.sort(items, new KindComparator((byte) 25));
                    }

                    Activity current = fragment.getActivity();
                    // The action-0 callback is posted only while the activity exists and is not
                    // finishing.
                    if (current != null && !current.isFinishing()) {
                        current.runOnUiThread(new ActivityRunnable(this, (byte) 0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The action-1 callback is posted whenever an activity is present, even after
                    // an exception. It is queued after the action-0 callback when both are posted.
                    try {
                        Activity current = fragment.getActivity();
                        if (current != null) {
                            current.runOnUiThread(new ActivityRunnable(this, (byte) 1));
                        }
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            default: {
                // Stays -1 if the volume could not be read, and DelayedExecutor then receives -1.
                int volume = -1;
                try {
                    // Cap the music stream volume at 3, remembering the previous level.
                    volume = (fragment.audioManager = (AudioManager) fragment.getActivity().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
                    // For example, a level of 7 is set to 3 and 7 is passed on, while a level of 2
                    // is left as it is and 2 is passed on.
                    if (volume > 3) {
                        fragment.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Scheduled even when reading or setting the volume failed.
                AdLoadHost.getInstance().schedule(fragment.getActivity(), new DelayedExecutor(this, volume));
                return;
            }
        }
    }
}

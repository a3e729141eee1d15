/*
 * Runnable with two roles chosen by type. Type 0 queries the media store for images, then for
 * videos, turns each row into a ReportMediaItem, merges and sorts them, stores the list on the
 * activity and posts a type 1 task to the UI thread. Type 1 then shows either the empty view or
 * the list, refreshing the adapter, unless the activity is finishing. The two roles share state
 * only through the activity's mediaList, which type 0 sets before it posts the type 1 task.
 */
package unnamed;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import com.daldato.cloneapp.ReportMediaPickerActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class MediaScanTask implements Runnable {
    /**
     * 0. load images and videos from the media store
     * 1. show the loaded list on the UI thread unless the activity is finishing
     */
    public final byte type;
    public final ReportMediaPickerActivity activity;

    public MediaScanTask(ReportMediaPickerActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        byte typeCopy = type;
        ReportMediaPickerActivity activityCopy = activity;

        switch (typeCopy) {
            case 0:
                ArrayList items = new ArrayList<ReportMediaItem>();
                ArrayList images = new ArrayList<ReportMediaItem>();

                // No selection, arguments or sort order are given, so every image row is returned;
                // a null cursor is skipped and adds no items.
                Cursor cursor = activityCopy.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{"", "_data", "date_added", "mime_type"},
                        null,
                        null,
                        null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            // getColumnIndexOrThrow fails if a projected column is missing; the
                            // catch below then closes the cursor and rethrows.
                            int idCol = cursor.getColumnIndexOrThrow("");
                            int pathCol = cursor.getColumnIndexOrThrow("_data");
                            int dateCol = cursor.getColumnIndexOrThrow("date_added");
                            int mimeCol = cursor.getColumnIndexOrThrow("mime_type");

                            do {
                                ReportMediaItem image = new ReportMediaItem();
                                // The id and MIME type are read but not stored on the item.
                                cursor.getLong(idCol);
                                image.path = cursor.getString(pathCol);
                                image.dateAdded = cursor.getLong(dateCol);
                                cursor.getString(mimeCol);
                                image.isVideo = false;
                                images.add(image);
                            } while (cursor.moveToNext());
                        }
                    } catch (Throwable e) {
                        // On failure the cursor is closed and any close error is attached as
                        // suppressed, so the original exception is the one that propagates.
                        try {
                            cursor.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                        throw e;
                    }
                }

                // On success the cursor is closed here, outside the try.
                if (cursor != null) {
                    cursor.close();
                }

                items.addAll(images);
                ArrayList videos = new ArrayList();

                cursor = activityCopy.getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{"", "_data", "date_added", "duration", "mime_type"},
                        null, null, null
                );

                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int idCol = cursor.getColumnIndexOrThrow("");
                            int pathCol = cursor.getColumnIndexOrThrow("_data");
                            int dateCol = cursor.getColumnIndexOrThrow("date_added");
                            int durationCol = cursor.getColumnIndexOrThrow("duration");
                            int mimeCol = cursor.getColumnIndexOrThrow("mime_type");

                            do {
                                ReportMediaItem video = new ReportMediaItem();
                                cursor.getLong(idCol);
                                video.path = cursor.getString(pathCol);
                                video.dateAdded = cursor.getLong(dateCol);
                                // The column value is divided by 1000 as a float; e.g. 90500 gives
                                // 90.5.
                                video.duration = cursor.getLong(durationCol) / 1000.0F;
                                cursor.getString(mimeCol);
                                video.isVideo = true;
                                videos.add(video);
                            } while (cursor.moveToNext());
                        }
                    } catch (Throwable e) {
                        try {
                            cursor.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                        throw e;
                    }
                }

                if (cursor != null) {
                    cursor.close();
                }

                items.addAll(videos);
                // Images and videos are merged into one list before being sorted by an
                // ItemComparator of kind 17.
                Collections.sort(items, new ItemComparator((byte) 17));
                // mediaList is replaced before the UI task is posted, so that task reads the
                // finished list.
                activityCopy.mediaList = items;
                activityCopy.runOnUiThread(new MediaScanTask(activityCopy, (byte) 1));
                break;
            default:
                // A finishing activity's views are left untouched; otherwise the loading view is
                // hidden in both outcomes.
                if (!activityCopy.isFinishing()) {
                    activityCopy.binding.loadingView.setVisibility(View.GONE);
                    if (activityCopy.mediaList.isEmpty()) {
                        activityCopy.binding.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        activityCopy.binding.listView.setVisibility(View.VISIBLE);
                        // The adapter is notified only when there are items to show.
                        activityCopy.adapter.notifyDataSetChanged();
                    }
                }
        }
    }
}

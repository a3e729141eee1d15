package com.daldato.cloneapp.privacyspace.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.StartApp;
import com.daldato.cloneapp.privacyspace.browser.config.DownloadCfg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.AppServer;
import unnamed.CloneAppViewHolder;
import unnamed.MediaFileItem;
import unnamed.SystemMediaItem;
import unnamed.SystemMediaViewHolder;
import unnamed.ViewFinder;

/** Private photos, opened from the tools dialog: two gallery pictures move into the private album, one goes back. */
@RunWith(RobolectricTestRunner.class)
public class PrivateAlbumTest {

    /** The phone's media store: rows over files in shared storage (the part of it the album uses). */
    public static class Gallery extends ContentProvider {
        final List<File> files = new ArrayList<>();

        File add(String dir, String name, byte[] bytes) throws Exception {
            File file = new File(Environment.getExternalStoragePublicDirectory(dir), name);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) { out.write(bytes); }
            files.add(file);
            return file;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] columns, String s, String[] a, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) return cursor; // no videos
            for (int i = 0; i < files.size(); i++) {
                File f = files.get(i);
                if (f != null) cursor.addRow(new Object[]{i, f.getAbsolutePath(), f.getName(), f.lastModified() / 1000});
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            int i = files.indexOf(new File(args[0]));
            if (i < 0) return 0;
            files.set(i, null);
            return 1;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File file = new File(Environment.getExternalStoragePublicDirectory(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)),
                    values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            file.getParentFile().mkdirs();
            files.add(file);
            Uri row = ContentUris.withAppendedId(uri, files.size() - 1);
            // its content is written through openOutputStream (a file descriptor can't be handed over here)
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
                try { return new FileOutputStream(file); } catch (java.io.IOException e) { throw new RuntimeException(e); }
            });
            return row;
        }
    }

    /** The gallery with a video too, which the media store has not measured yet (duration 0). */
    public static class GalleryWithAClip extends Gallery {
        String clip;

        @Override
        public Cursor query(Uri uri, String[] columns, String s, String[] a, String order) {
            if (!uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) return super.query(uri, columns, s, a, order);
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{99, clip, "clip.mp4", 4_000_000_000L, 0}); // newer than the pictures
            return cursor;
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static void okOnLatestDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_ok).performClick();
    }

    @Test
    public void aPictureMovesIntoTheAlbumAndBack() throws Exception {
        AppServer server = AppServer.start();
        try {
            MainActivity main = (MainActivity) StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
            Gallery gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            File picture = gallery.add(Environment.DIRECTORY_DCIM, "cat.png", png.toByteArray());
            ByteArrayOutputStream png2 = new ByteArrayOutputStream();
            Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png2);
            File picture2 = gallery.add(Environment.DIRECTORY_DCIM, "dog.png", png2.toByteArray());
            shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);

            // tools tile -> "private photos"
            RecyclerView tiles = main.binding.recyclerView;
            for (int i = 0; i < tiles.getChildCount(); i++) {
                CloneAppViewHolder tile = (CloneAppViewHolder) tiles.getChildViewHolder(tiles.getChildAt(i));
                if (main.getString(R.string.tools).equals(tile.tvName.getText().toString())) tile.ivLogo.performClick();
            }
            ShadowDialog.getLatestDialog().findViewById(R.id.ll_privacy_photo).performClick();
            PhotoMainActivity album = Robolectric.buildActivity(PhotoMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            okOnLatestDialog(); // the first-open tip
            waitFor(() -> album.binding.llEmpty.isShown());

            // add: the picker lists the gallery; both pictures are tapped and hidden
            album.binding.ivBtnAdd.performClick();
            ShadowActivity.IntentForResult pick = shadowOf(album).getNextStartedActivityForResult();
            assertEquals(1024, pick.requestCode);
            SelectSystemMediaActivity picker = Robolectric.buildActivity(SelectSystemMediaActivity.class, pick.intent).setup().get();
            RecyclerView grid = picker.binding.recyclerView;
            waitFor(() -> grid.getChildCount() == 2);
            grid.getChildAt(0).performClick();
            grid.getChildAt(1).performClick();
            assertEquals(picker.getString(R.string.hide) + "(2)", picker.binding.tvBtnHide.getText().toString());
            picker.binding.tvBtnHide.performClick();
            waitFor(picker::isFinishing);
            shadowOf(album).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            okOnLatestDialog(); // the first-hide tip

            // both show at once
            File hidden = new File(DownloadCfg.getPhotoDir(album), "cat.png");
            assertArrayEquals(png.toByteArray(), Files.readAllBytes(hidden.toPath()));
            assertArrayEquals(png2.toByteArray(), Files.readAllBytes(new File(DownloadCfg.getPhotoDir(album), "dog.png").toPath()));
            assertFalse(picture.exists() || picture2.exists());
            assertFalse(gallery.files.contains(picture));
            assertEquals(2, album.items.size());
            RecyclerView albumGrid = album.binding.recyclerView;
            waitFor(() -> albumGrid.getChildCount() == 2);

            // back: long press selects, "restore" and its OK put the cat back into the gallery's Pictures
            int cat = ((MediaFileItem) album.items.get(0)).path.endsWith("cat.png") ? 0 : 1;
            albumGrid.getChildAt(cat).performLongClick();
            albumGrid.getChildAt(cat).performClick();
            album.binding.llBtnRevert.performClick();
            okOnLatestDialog();
            waitFor(() -> album.items.size() == 1 && albumGrid.getChildCount() == 1);
            assertFalse(hidden.exists());
            File restored = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "cat.png");
            assertTrue(gallery.files.contains(restored));
            assertArrayEquals(png.toByteArray(), Files.readAllBytes(restored.toPath()));
            assertFalse(album.isFinishing());
        } finally {
            server.stop();
        }
    }

    /**
     * The picker reads a video's unknown duration in the background; when the grid scrolls on meanwhile
     * and the video's cell is reused for a picture, the duration does not show on the picture.
     */
    @Test
    public void aVideosLateDurationStaysOffTheCellReusedForAPicture() throws Exception {
        GalleryWithAClip gallery = Robolectric.setupContentProvider(GalleryWithAClip.class, MediaStore.AUTHORITY);
        for (int i = 0; i < 60; i++) gallery.add(Environment.DIRECTORY_DCIM, "p" + i + ".png", new byte[]{1});
        gallery.clip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "clip.mp4").getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(gallery.clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        CountDownLatch scrolled = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> { // durations are read once the grid has scrolled
            try { scrolled.await(20, TimeUnit.SECONDS); } catch (InterruptedException e) { }
        });
        SelectSystemMediaActivity picker = Robolectric.buildActivity(SelectSystemMediaActivity.class).setup().get();
        RecyclerView grid = picker.binding.recyclerView;
        waitFor(() -> grid.getChildCount() > 0);
        SystemMediaViewHolder clipCell = (SystemMediaViewHolder) grid.findViewHolderForAdapterPosition(0); // the newest
        assertTrue(((SystemMediaItem) picker.mediaItems.get(0)).isVideo);
        for (int i = 0; i < 100 && clipCell.getAdapterPosition() <= 0; i++) grid.scrollBy(0, 20);
        assertTrue(((SystemMediaItem) picker.mediaItems.get(clipCell.getAdapterPosition())).path.endsWith(".png"));
        scrolled.countDown();
        CountDownLatch read = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(read::countDown);
        assertTrue(read.await(20, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, clipCell.tvDuration.getVisibility());
        grid.scrollToPosition(0);
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null
                && ViewFinder.formatDuration(65f).equals(((SystemMediaViewHolder) grid.findViewHolderForAdapterPosition(0)).tvDuration.getText().toString()));
    }
}

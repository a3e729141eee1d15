package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ResUpdateUtil {
    /** Run after a finished update response is applied (ActionRunnable kind 15). */
    public static UpdateTask onComplete;


    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static volatile ActivityRouter cache;
    public static final ConcurrentHashMap<String, Integer> typeCache = new ConcurrentHashMap<>();

    public static PlaybackTask downloader;

    public static ActivityRouter getInstance(final Context context) {
        if (cache == null) {
            synchronized (ResUpdateUtil.class) {
                if (cache == null) {
                    cache = new ActivityRouter(context);
                }
            }
        }
        return cache;
    }

    public static void setDialogWidth(final MainActivity activity,
                                      final AlertDialog dialog) {
        try {
            final Window window = dialog.getWindow();

            if (window != null) {
                final int screenWidth =
                        activity.getResources().getDisplayMetrics().widthPixels;

                final int w = Math.min(
                        screenWidth * 85 / 100,
                        dpToPx(activity, 380)
                );

                window.setLayout(
                        w,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
            }

        } catch (Exception ignored) {
        }
    }

    public static TextView createButton(final MainActivity activity,
                                        final String text,
                                        final int background,
                                        final int textColor) {

        final TextView tv = new TextView(activity);

        tv.setText(text);
        tv.setTextSize(15f);
        tv.setTextColor(textColor);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(background);

        return tv;
    }


    public static int dpToPx(final MainActivity activity, final float dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    public static String formatSize(final long bytes) {

        if (bytes < 0) {
            return "?";
        }

        if (bytes < 1024) {
            return bytes + "";
        }

        double kb = bytes / 1024.0;

        if (kb < 1024) {
            return String.format("", kb);
        }

        double mb = kb / 1024.0;

        if (mb < 1024) {
            return String.format("", mb);
        }

        double gb = mb / 1024.0;

        return String.format("", gb);
    }

    public static void deleteEntry(final Context context, final String entryName) {

        if (entryName == null) {
            return;
        }

        final ActivityRouter router = getInstance(context);

        final File content =
                new File(
                        (File) ((MultiPurposeAdapter) router.store).value,
                        MultiPurposeAdapter.File_List(entryName)
                );

        if (content.isFile()) {
            content.delete();
        }

        final File config =
                new File(
                        (File) ((MultiPurposeAdapter) router.source).value,
                        MultiPurposeAdapter.File_List("cfg_" + entryName)
                );

        if (config.isFile()) {
            config.delete();
        }

        typeCache.remove(entryName);

        final MultiPurposeAdapter pb = CacheManager.getInstance(context).storage.value;

        final File meta =
                new File(
                        (File) pb.value,
                        MultiPurposeAdapter.File_List(entryName)
                );

        if (meta.isFile()) {
            meta.delete();
        }
    }

    public static void dismissSafely(final AlertDialog dialog) {

        if (dialog != null && dialog.isShowing()) {

            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }

        }
    }

    public static String getAppLabel(final MainActivity activity,
                                     final String pkg) {

        try {

            final PackageManager pm = activity.getPackageManager();

            return String.valueOf(
                    pm.getApplicationLabel(
                            pm.getApplicationInfo(pkg, 0)
                    )
            );

        } catch (Exception ignored) {
            return pkg;
        }
    }


    /**
     * 如果缓存中没有对应 pkg，且 CacheManager 的 initialized 未置位，则用 loadCatalog 的结果写入缓存。
     */
    public static void cacheIfMissing(final Context context, final String pkg) {

        try {
            final ActivityRouter router = getInstance(context);

            if (router.getStoredPb(pkg) >= 0) {

                router.getStoredPb(pkg);

                return;
            }

            if (CacheManager.getInstance(context).initialized.get()) {

                return;
            }

            final AssetPackSpec spec =
                    CacheManager.getInstance(context).loadCatalog(pkg);

            if (spec.available) {
                router.updatePb(spec.pbValue, pkg);
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * 重新扫描缓存目录，按每个条目的 type 重建 typeCache（跳过 .tmp 文件）。
     */
    public static void reloadCacheIndex(final Context context) {

        ActivityRouter router =
                getInstance(context);

        final ArrayList<String> names = new ArrayList<>();

        final MultiPurposeAdapter index = (MultiPurposeAdapter) router.extra;

        final File[] files = ((File) index.value).listFiles();

        if (files != null) {
            for (final File file : files) {
                final String name = file.getName();
                if (file.isFile() && !name.endsWith(".tmp")) {
                    names.add(name);
                }
            }
        }

        typeCache.clear();

        for (final String name : names) {
            final String raw = index.readFileText(name);
            final int type = raw == null ? -1 : (int) MediaUtils.extractJsonLong(raw, "type");
            if (type >= 0) {
                typeCache.put(name, type);
            }
        }
    }


    /*---------------------------- 更新对话框 ----------------------------*/

    public static void showUpdateDialog(final MainActivity activity,
                                        final String message,
                                        final Runnable onUpdateNow) {

        final AlertDialog.Builder b =
                new AlertDialog.Builder(activity, R.style.ResUpdateDialog);

        b.setCancelable(false);

        final AlertDialog[] dialogRef = new AlertDialog[1];

        final LinearLayout root = new LinearLayout(activity);

        root.setOrientation(LinearLayout.VERTICAL);

        root.setPadding(
                dpToPx(activity, 24),
                dpToPx(activity, 24),
                dpToPx(activity, 24),
                dpToPx(activity, 20)
        );

        /* title */

        final TextView title = new TextView(activity);

        title.setText(activity.getString(R.string.res_update_title));
        title.setTextSize(19f);
        title.setTypeface(null, Typeface.BOLD);
        title.setTextColor(0xFF1F2329);

        /* message */

        final TextView msg = new TextView(activity);

        msg.setText(message);
        msg.setTextSize(14.5f);
        msg.setTextColor(0xFF5F6672);

        msg.setLineSpacing(
                dpToPx(activity, 3),
                1.0f
        );

        msg.setPadding(
                0,
                dpToPx(activity, 12),
                0,
                0
        );

        /* buttons */

        final LinearLayout buttonsRow =
                new LinearLayout(activity);

        buttonsRow.setOrientation(LinearLayout.HORIZONTAL);

        final TextView cancelBtn =
                createButton(
                        activity,
                        activity.getString(R.string.res_update_later),
                        R.drawable.bg_update_btn_secondary,
                        0xFF5F6672
                );

        final TextView updateBtn =
                createButton(
                        activity,
                        activity.getString(R.string.res_update_now),
                        R.drawable.bg_update_btn_primary,
                        0xFFFFFFFF
                );

        /* click */

        cancelBtn.setOnClickListener(
                new ActionClickListener2(dialogRef, (byte) 21)
        );

        updateBtn.setOnClickListener(
                new ClickDispatcher2(dialogRef, onUpdateNow, false, (byte) 15)
        );

        /* layout */

        final LinearLayout.LayoutParams lpBtn =
                new LinearLayout.LayoutParams(
                        0,
                        dpToPx(activity, 44),
                        1
                );

        final LinearLayout.LayoutParams lpUpdate =
                new LinearLayout.LayoutParams(
                        0,
                        dpToPx(activity, 44),
                        1
                );

        lpUpdate.leftMargin = dpToPx(activity, 12);

        final LinearLayout.LayoutParams lpRow =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

        lpRow.topMargin = dpToPx(activity, 22);

        buttonsRow.addView(cancelBtn, lpBtn);
        buttonsRow.addView(updateBtn, lpUpdate);

        root.addView(title);
        root.addView(msg);
        root.addView(buttonsRow, lpRow);

        b.setView(root);

        dialogRef[0] = b.show();

        setDialogWidth(activity, dialogRef[0]);
    }

    public static AlertDialog showProgressDialog(final MainActivity activity, final String entryName, final String initialText) {

        final AlertDialog.Builder b = new AlertDialog.Builder(activity, R.style.ResUpdateDialog);

        b.setCancelable(false);

        final LinearLayout root = new LinearLayout(activity);

        root.setOrientation(LinearLayout.VERTICAL);

        root.setPadding(
                dpToPx(activity, 24),
                dpToPx(activity, 22),
                dpToPx(activity, 24),
                dpToPx(activity, 20)
        );

        final TextView title = new TextView(activity);

        title.setText(activity.getString(R.string.res_update_progress_title));
        title.setTextSize(18f);
        title.setTypeface(null, Typeface.BOLD);
        title.setTextColor(0xFF1F2329);

        final TextView status = new TextView(activity);

        status.setText(initialText != null ? initialText : activity.getString(R.string.res_update_preparing));
        status.setTextSize(13f);
        status.setTextColor(0xFF8A919F);
        status.setPadding(0, dpToPx(activity, 6), 0, 0);

        final ProgressBar pb = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);

        pb.setProgressDrawable(activity.getResources().getDrawable(R.drawable.bg_update_progress));

        final TextView percent = new TextView(activity);

        percent.setText("0%");
        percent.setTextSize(24f);
        percent.setTypeface(null, Typeface.BOLD);
        percent.setTextColor(0xFF288CFF);

        final TextView size = new TextView(activity);

        size.setText("");
        size.setTextSize(13f);
        size.setTextColor(0xFF9AA1AD);
        size.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        final LinearLayout progressRow = new LinearLayout(activity);
        progressRow.setOrientation(LinearLayout.HORIZONTAL);

        progressRow.addView(percent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        progressRow.addView(size, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final TextView cancel = createButton(activity, activity.getString(R.string.res_update_cancel), R.drawable.bg_update_btn_secondary, 0xFF5F6672);

        final AlertDialog[] dialogRef = new AlertDialog[1];

        cancel.setOnClickListener(new ClickDispatcher2(entryName, activity, dialogRef));

        final LinearLayout.LayoutParams lpPb = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(activity, 10)
        );

        lpPb.topMargin = dpToPx(activity, 18);

        final LinearLayout.LayoutParams lpRow = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        lpRow.topMargin = dpToPx(activity, 10);

        final LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(
                dpToPx(activity, 96),
                dpToPx(activity, 40)
        );

        lpBtn.topMargin = dpToPx(activity, 20);
        lpBtn.gravity = Gravity.END;

        root.addView(title);

        root.addView(status);

        root.addView(pb, lpPb);

        root.addView(progressRow, lpRow);

        root.addView(cancel, lpBtn);

        b.setView(root);

        dialogRef[0] = b.show();

        setDialogWidth(activity, dialogRef[0]);

        return dialogRef[0];
    }



    public static void startDownload(MainActivity activity, String event, AssetPackSpec entry, AlertDialog dialog, ResultListener listener) {

        ActivityRouter router = getInstance(activity);

        CacheManager mgr = CacheManager.getInstance(activity);

        EmojiCompatMetadataRepo l = new EmojiCompatMetadataRepo(dialog, router, event, listener, (byte) 4);

        if (!mgr.initialized.compareAndSet(false, true)) {

            mgr.runOnMain(new ActionRunnable(l, entry, mgr.token));

            return;
        }

        mgr.token = event;

        mgr.listener = new DownloadThread(mgr, event, entry, l);

        mgr.listener.start();
    }

    public static ResUpdateEntryInfo loadEntryInfo(MainActivity activity, String entryName) {
        ActivityRouter router = ResUpdateUtil.getInstance(activity);

        if (((MultiPurposeAdapter) router.store).readFileText(entryName) == null) {
            return null;
        }

        String raw = ((MultiPurposeAdapter) router.store).readFileText(entryName);
        if (raw != null) {
            MediaUtils.extractJsonLong(raw, "type");
        }
        raw = ((MultiPurposeAdapter) router.store).readFileText(entryName);
        if (raw != null) {
            MediaUtils.extractJsonLong(raw, "");
        }
        long bytes = -1L;
        raw = ((MultiPurposeAdapter) router.store).readFileText(entryName);
        if (raw != null) {
            bytes = MediaUtils.extractJsonLong(raw, "bytes");
        }
        raw = ((MultiPurposeAdapter) router.store).readFileText(entryName);
        if (raw != null) {
            MediaUtils.extractJsonLong(raw, "full");
        }

        long pb = router.getStoredPb(entryName);

        raw = ((MultiPurposeAdapter) router.store).readFileText(entryName);
        if (raw != null) {
            MediaUtils.extractJsonLong(raw, "");
        }

        ResUpdateEntryInfo info = new ResUpdateEntryInfo();
        info.storedPb = pb;
        info.size = bytes;
        return info;
    }

}

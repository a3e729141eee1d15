/*
 * Shows GIF jobs from the shared DownloadQueue and finished GIF files on two tabbed ViewPager2
 * pages, with a full-screen PhotoView detail layer. initViews wires the listeners, registers this
 * activity with the queue and fills both lists. updateTaskList and loadDoneGifs redraw the pages.
 * They do nothing while taskBinding or doneBinding is null. pendingTabSwitch asks the next
 * loadDoneGifs to move to the second page, and onStop clears it. A video path returned for request
 * 2301 is passed on to GifModeActivity, and onDestroy removes the queue registration.
 */
package com.daldato.cloneapp.videotools;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.tabs.TabLayout;
import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.videotools.widget.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ExceptionHelper;
import unnamed.TaskClickListener;
import unnamed.ViewFinder;
import unnamed.TimestampExtractor;
import unnamed.GifFileFilter;
import unnamed.ActivityGifMakeBinding;
import androidx.viewbinding.ViewBinding;
import unnamed.LogHelper;
import unnamed.CompressTaskRowBinding;
import unnamed.MediaUtils;
import unnamed.ChaosFilter;
import unnamed.SystemBarsHelper;
import unnamed.GifDoneBinding;
import unnamed.BackPressCallback;
import unnamed.DownloadTask;
import unnamed.ErrorReporter;
import unnamed.PageChangeCallback;
import unnamed.DownloadQueue;
import unnamed.DialogCloseListener;
import unnamed.MiscUtils;
import com.google.android.material.tabs.TabLayoutMediator;
import unnamed.GifMakeClickListener;
import unnamed.PhotoViewListener;
import unnamed.DoneGifClickListener;
import unnamed.GifTaskPageBinding;
import unnamed.MessageFormatter;
import unnamed.MultiListAdapter;

public class GifMakeActivity extends BaseActivity<ActivityGifMakeBinding> {
    /** GIF saves still running (the finish step reads it). */
    public static int activeCount;

    public static final int DEFAULT_VALUE = 0;
    /**
     * Row bindings keyed by task id, kept in step with the children of taskList so rows are reused
     * across updates instead of inflated again.
     */
    public final HashMap<Long, CompressTaskRowBinding> taskRows = new HashMap<>();
    /**
     * Maps a GIF's absolute path to its scaled cover width in pixels, so each file's bounds are
     * decoded once per activity instance; nothing shown clears it.
     */
    public final HashMap<String, Integer> thumbWidthCache = new HashMap<>();
    public boolean initialized = false;
    public boolean previewShowing = false;
    public GifTaskPageBinding taskBinding;
    public GifDoneBinding doneBinding;
    /**
     * When set, the next completed loadDoneGifs scrolls to the second page once and clears the
     * flag.
     */
    public boolean pendingTabSwitch;
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // Inflated without a parent. missingId is updated before each lookup, so the first lookup
        // that returns null names its own id in the error below. The root FrameLayout is passed
        // twice to the binding constructor.
        View view = inflater.inflate(R.layout.activity_gif_make, null, false);
        int missingId = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewFinder.findChildViewById(R.id.iv_back, view);
        if (ivBack != null) {
            missingId = R.id.iv_detail_back;
            ImageView ivDetailBack = (ImageView) ViewFinder.findChildViewById(R.id.iv_detail_back, view);
            if (ivDetailBack != null) {
                missingId = R.id.ll_view_detail;
                LinearLayout llViewDetail = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_view_detail, view);
                if (llViewDetail != null) {
                    missingId = R.id.ll_view_detail_top;
                    LinearLayout llViewDetailTop = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_view_detail_top, view);
                    if (llViewDetailTop != null) {
                        missingId = R.id.photoView;
                        PhotoView photoView = (PhotoView) ViewFinder.findChildViewById(R.id.photoView, view);
                        if (photoView != null) {
                            FrameLayout rootLayout = (FrameLayout) view;
                            missingId = R.id.tab_layout;
                            TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(R.id.tab_layout, view);
                            if (tabLayout != null) {
                                missingId = R.id.tv_detail_name;
                                TextView tvDetailName = (TextView) ViewFinder.findChildViewById(R.id.tv_detail_name, view);
                                if (tvDetailName != null) {
                                    missingId = R.id.view_pager;
                                    ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(R.id.view_pager, view);
                                    if (viewPager != null) {
                                        return new ActivityGifMakeBinding(rootLayout, ivBack, ivDetailBack, llViewDetail,
                                                llViewDetailTop, photoView, rootLayout, tabLayout, tvDetailName, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views was not found; null is returned after the
        // report.
        ErrorReporter.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        // The byte argument tells apart instances of the shared listener class: 0 here for the
        // main back icon, 1 below for the detail back icon.
        binding.ivBack.setOnClickListener(new GifMakeClickListener(this, (byte) 0));
        binding.photoView.setOnScaleChangeListener(new PhotoViewListener(this));
        binding.photoView.setOnPhotoTapListener(new PhotoViewListener(this));
        binding.ivDetailBack.setOnClickListener(new GifMakeClickListener(this, (byte) 1));

        // Passing this activity as owner ties the back callback to its lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, (byte) 3));

        binding.viewPager.setAdapter(new MultiListAdapter(this, (byte) 10));
        // With a limit of 1 the page beside the current one is also created and kept, so with two
        // pages both exist.
        binding.viewPager.setOffscreenPageLimit(1);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new ExceptionHelper((byte) 29)).attach();
        binding.viewPager.registerOnPageChangeCallback(new PageChangeCallback(this, (byte) 3));
        DownloadQueue queue = DownloadQueue.INSTANCE;
        CopyOnWriteArrayList listeners = queue.listeners;
        // The contains check keeps a repeated initViews from registering twice. A
        // CopyOnWriteArrayList can be iterated by the queue while listeners are added or removed.
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
        // First fill from the queue's current tasks; it returns early if the task page is not
        // bound yet.
        updateTaskList(queue.getTasks());
        loadDoneGifs();
    }

    public final void showDetailPreview() {
        binding.llViewDetail.setVisibility(View.GONE);
        binding.llViewDetailTop.setVisibility(View.VISIBLE);
        previewShowing = false;
        SystemBarsHelper.showSystemBars(binding.rootLayout, this);
        Glide.with(this).clear(binding.photoView);
    }

    public final void updateTaskList(ArrayList<DownloadTask> tasks) {
        if (taskBinding == null) return;
        taskBinding.taskCard.setVisibility(tasks.isEmpty() ? View.GONE : View.VISIBLE);

        // Iterates over a copy of the keys because removing from taskRows while iterating its own
        // keySet would throw ConcurrentModificationException.
        var it = new ArrayList<>(taskRows.keySet()).iterator();
        while (it.hasNext()) {
            // Linear search of tasks for each row id, so this pass costs rows times tasks.
            long id = it.next().longValue();
            boolean found = false;
            for (DownloadTask t : tasks) {
                if (t.id == id) { found = true; break; }
            }
            if (!found) {
                CompressTaskRowBinding row = taskRows.remove(id);
                if (row != null) ((LinearLayout) taskBinding.taskList).removeView(row.rootView);
            }
        }

        // Second pass creates missing rows and orders them to match the task list.
        for (int i = 0; i < tasks.size(); i++) {
            DownloadTask task = tasks.get(i);
            CompressTaskRowBinding row = taskRows.get(task.id);
            if (row == null) {
                row = CompressTaskRowBinding.inflate(getLayoutInflater(), (LinearLayout) taskBinding.taskList);
                taskRows.put(task.id, row);
                ((LinearLayout) taskBinding.taskList).addView(row.rootView);
            }

            // Reorders a row that sits at the wrong index. For example, with tasks [B, A] and
            // children [A, B], B is removed and reinserted at 0, giving [B, A], and A is then
            // already at index 1. Math.min keeps the insert index within the child count.
            if (((LinearLayout) taskBinding.taskList).indexOfChild(row.rootView) != i) {
                ((LinearLayout) taskBinding.taskList).removeView(row.rootView);
                ((LinearLayout) taskBinding.taskList).addView(row.rootView, Math.min(i, ((LinearLayout) taskBinding.taskList).getChildCount()));
            }

            Glide.with(this).load(new File(task.filePath)).centerCrop()
                    .placeholder(R.drawable.browser_video_default_43).into(row.ivCover);

            row.tvName.setText(task.fileName);
            row.tvSize.setVisibility(View.GONE);

            row.tvResolution.setText(task.getResolution());

            // Labels for ordinals 0 to 2; any other ordinal shows the failure text.
            switch (MessageFormatter.ordinalOf(task.status)) {
                case 0:
                    row.tvState.setText(R.string.compress_queue_waiting);
                    break;
                case 1:
                    row.tvState.setText(R.string.gif_generating);
                    break;
                case 2:
                    row.tvState.setText(R.string.compress_queue_paused);
                    break;
                default:
                    row.tvState.setText(R.string.compress_failed);
                    break;
            }

            // Only status 2 shows the progress bar and percentage, both from task.progress, plus
            // the pause icon with TaskClickListener tag 0.
            boolean isPaused = task.status == 2;
            row.pbProgress.setVisibility(isPaused ? View.VISIBLE : View.GONE);
            row.tvPercent.setVisibility(isPaused ? View.VISIBLE : View.GONE);
            if (isPaused) {
                row.pbProgress.setProgress(task.progress);
                row.tvPercent.setText(getString(R.string.compress_percent, task.progress));
            }

            if (isPaused) {
                row.ivBtnPrimary.setVisibility(View.VISIBLE);
                row.ivBtnPrimary.setImageResource(R.drawable.ic_pause_white);
                row.ivBtnPrimary.setOnClickListener(new TaskClickListener(this, task, (byte) 0));
            } else if (task.status == 1) {
                // The listener is cleared because a reused row would otherwise keep the click
                // action from its earlier status.
                row.ivBtnPrimary.setVisibility(View.GONE);
                row.ivBtnPrimary.setOnClickListener(null);
            } else {
                row.ivBtnPrimary.setVisibility(View.VISIBLE);
                // Any remaining status gets a retry icon when it is 3 and a play icon otherwise.
                row.ivBtnPrimary.setImageResource(task.status == 3 ? R.drawable.ic_retry_white : R.drawable.video_play);
                row.ivBtnPrimary.setOnClickListener(new DialogCloseListener(task, (byte) 15));
            }
            // Every row gets a delete listener, whatever its status.
            row.ivBtnDelete.setOnClickListener(new TaskClickListener(this, task, (byte) 1));
        }
    }

    public final void loadDoneGifs() {
        File dir = ChaosFilter.getGifDir(this);
        // listFiles returns null when the directory is missing or cannot be read, which the next
        // line treats as an empty list.
        File[] files = dir.listFiles(new GifFileFilter((byte) 0));
        ArrayList<File> list = new ArrayList<>();
        if (files != null) list.addAll(Arrays.asList(files));
        // Newest first, by the long key TimestampExtractor yields for each file, in descending
        // order.
        list.sort(Comparator.comparingLong(new TimestampExtractor((byte) 2)).reversed());

        if (doneBinding == null) return;
        LinearLayout container = (LinearLayout) doneBinding.gifList;
        // The list is rebuilt from scratch on each call, and the empty view shows only when no
        // GIFs were found.
        container.removeAllViews();
        ((LinearLayout) doneBinding.emptyView).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);

        for (File f : list) {
            View row = getLayoutInflater().inflate(R.layout.item_gif_done_row, container, false);
            int missingId = R.id.iv_btn_menu;
            ImageView menuBtn = (ImageView) ViewFinder.findChildViewById(R.id.iv_btn_menu, row);
            if (menuBtn != null) {
                missingId = R.id.iv_cover;
                RoundImageView cover = (RoundImageView) ViewFinder.findChildViewById(R.id.iv_cover, row);
                if (cover != null) {
                    missingId = R.id.tv_name;
                    TextView name = (TextView) ViewFinder.findChildViewById(R.id.tv_name, row);
                    if (name != null) {
                        missingId = R.id.tv_size;
                        TextView size = (TextView) ViewFinder.findChildViewById(R.id.tv_size, row);
                        if (size != null) {
                            name.setText(f.getName());
                            size.setText(MediaUtils.formatSize(f.length()));

                            // Covers have a fixed 64dp height, and the width follows each GIF's
                            // aspect ratio.
                            int thumbHeightDp = 64;
                            int thumbHeightPx = MiscUtils.dpToPx(this, thumbHeightDp);
                            String path = f.getAbsolutePath();
                            Integer cachedWidth = thumbWidthCache.get(path);
                            int thumbWidthPx;
                            if (cachedWidth != null) {
                                thumbWidthPx = cachedWidth;
                            } else {
                                thumbWidthPx = thumbHeightPx;
                                android.graphics.BitmapFactory.Options opts = new android.graphics.BitmapFactory.Options();
                                // Reads only the dimensions without allocating a bitmap. For
                                // example, a 480x270 GIF at 2x density gives height 128px and
                                // width round(480*128/270) = 228px.
                                opts.inJustDecodeBounds = true;
                                try {
                                    android.graphics.BitmapFactory.decodeFile(path, opts);
                                    // If decoding fails, the dimensions are not positive and the
                                    // cover stays square. Math.max keeps the width at least 1px.
                                    if (opts.outWidth > 0 && opts.outHeight > 0) {
                                        thumbWidthPx = Math.max(1, Math.round((float) opts.outWidth * thumbHeightPx / opts.outHeight));
                                    }
                                } catch (Exception ignored) {
                                }
                                // The fallback width is cached too, so a file that cannot be
                                // decoded is not read again.
                                thumbWidthCache.put(path, thumbWidthPx);
                            }

                            android.view.ViewGroup.LayoutParams coverLp = cover.getLayoutParams();
                            coverLp.width = thumbWidthPx;
                            coverLp.height = thumbHeightPx;
                            cover.setLayoutParams(coverLp);

                            // Loaded at exactly the slot size and without disk caching.
                            Glide.with(this).asGif().load(f).override(thumbWidthPx, thumbHeightPx)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.browser_video_default_43).into(cover);

                            // The row tap and the menu button use the same listener class with
                            // tags 0 and 1 for the same file.
                            row.setOnClickListener(new DoneGifClickListener(this, f, (byte) 0));

                            menuBtn.setOnClickListener(new DoneGifClickListener(this, f, (byte) 1));
                            container.addView(row);
                            // Skips the missing-view report for a row that bound fully.
                            continue;
                        }
                    }
                }
            }
            ErrorReporter.raise("Missing required view with ID: ".concat(row.getResources().getResourceName(missingId)));
            // Ends the whole method, so remaining files are not added and any pending tab switch
            // stays set.
            return;
        }

        if (pendingTabSwitch) {
            pendingTabSwitch = false;
            // Page index 1 is the second tab; the move is smooth and skipped if that page is
            // already showing.
            if (binding.viewPager.getCurrentItem() != 1) {
                binding.viewPager.setCurrentItem(1, true);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored after the superclass call.
        if (requestCode != 2301) return;
        if (resultCode == RESULT_OK && data != null) {
            String videoPath = data.getStringExtra("result_video_path");
            // TextUtils.isEmpty covers both null and "".
            if (!TextUtils.isEmpty(videoPath)) {
                Intent intent = new Intent(this, GifModeActivity.class);
                intent.putExtra("extra_video_path", videoPath);
                startActivity(intent);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Unregisters so the queue no longer calls into or holds this destroyed activity.
        DownloadQueue.INSTANCE.listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        // Cleared so a reload after the activity comes back does not jump tabs unexpectedly.
        pendingTabSwitch = false;
        super.onStop();
    }
}

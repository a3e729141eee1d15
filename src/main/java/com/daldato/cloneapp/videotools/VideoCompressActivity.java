/*
 * Shows the video compression queue held by the shared VideoCompressionManager and lets the user
 * pause, resume, retry or delete tasks. While the activity is started, its TaskListener sits in
 * the manager's listener list: onStart adds it and onStop removes it. onStart also rebuilds the
 * task rows from a snapshot, starts a background read of the segment directory on the ScanBuffer
 * executor, and queues a NotifyRunnable for the manager there. Rows are kept in rowHolders by task
 * id, and that map is cleared and refilled together with the list views. A video picked under
 * request 2101 is forwarded to CompressModeActivity.
 */
package com.daldato.cloneapp.videotools;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.welrovex.chaosapp.application.BLYApplication;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.TaskDatabase;
import unnamed.CompressTaskBinding;
import unnamed.ViewFinder;
import unnamed.NotifyRunnable;
import unnamed.TaskActionListener;
import unnamed.CompressTask;
import unnamed.ScanBuffer;
import unnamed.ListPageBinding;
import unnamed.VideoCompressionManager;
import unnamed.TaskListener;
import unnamed.CompressTaskRowBinding;
import unnamed.Formats;
import unnamed.MediaUtils;
import unnamed.ActivityVideoCompressBinding;
import unnamed.VideoSize;
import unnamed.MultiViewTypeAdapter;
import unnamed.ColorResolver;
import unnamed.StringUtil;
import com.google.android.material.tabs.TabLayoutMediator;
import unnamed.DispatchRunnable9;
import unnamed.ToastUtil2;
import unnamed.ErrorReporter;
import unnamed.ExceptionHelper;
import unnamed.StyledDialog;
import unnamed.MessageFormatter;
import unnamed.MultiListAdapter;
import unnamed.ApkUploadClickListener;

public class VideoCompressActivity extends BaseActivity<ActivityVideoCompressBinding> {
    public static final int DEFAULT_STATE = 0;


    public static final int DEFAULT_FLAGS;
    /**
     * Task id to row binding for the rows shown now; refreshList clears and refills it with each
     * rebuild.
     */
    public final HashMap rowHolders = new HashMap<>();
    public boolean paused;
    /**
     * Created in initViews.
     */
    public MultiViewTypeAdapter queueHelper;
    /**
     * While null, refreshList does nothing.
     */
    public CompressTaskBinding listBinding;
    /**
     * While null, updateEmptyState does nothing.
     */
    public ListPageBinding emptyBinding;
    /**
     * Only its emptiness is read here, by updateEmptyState.
     */
    public final ArrayList items = new ArrayList<>();
    /** Durations (ms) of the done files by path, read in the background; 0 when unreadable. */
    public final java.util.concurrent.ConcurrentHashMap durations = new java.util.concurrent.ConcurrentHashMap();
    /** Paths whose duration is being read, so each is read once. */
    public final java.util.Set pendingDurations = java.util.concurrent.ConcurrentHashMap.newKeySet();
    public final ConcurrentHashMap taskMap = new ConcurrentHashMap<>();
    public final ConcurrentHashMap.KeySetView taskKeys = ConcurrentHashMap.newKeySet();
    /**
     * Added to the manager's listeners in onStart and removed in onStop.
     */
    public final TaskListener queueListener = new TaskListener(this);
    /**
     * Dismissed and cleared in onDestroy.
     */
    public StyledDialog dialog;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Does nothing for tasks in state 1 (running, shown with a pause button) or 2 (waiting). A
     * task whose source file is gone is removed from the manager after a toast, and its state is
     * left as it was. Otherwise the task becomes 1 when the manager has no current task and 2 when
     * it has one. Its progress is recomputed, and remaining time is reset to -1, which bindRow
     * shows as "--".
     */
    public static void startTask(CompressTask task) {
        VideoCompressionManager manager = VideoCompressionManager.instance;
        if (task.state != 1 && task.state != 2) {
            if (!new File(task.sourcePath).exists()) {
                ToastUtil2.show(BLYApplication.instance.getString(R.string.file_not_exist));
                manager.removeTask(task);
                return;
            }
            boolean startImmediately = manager.currentTask == null;
            int state = startImmediately ? 1 : 2;
            task.state = state;
            task.progress = VideoCompressionManager.computeProgress(task);
            task.remainingTime = -1L;
            TaskDatabase database = manager.database;
            long taskId = task.id;
            int taskState = task.state;
            // Map the task state to the stored state code.
            int storedState = taskState == 3 ? 4 : taskState == 4 ? 2 : (taskState == 2 ? 3 : 1);
            // Only states 1 and 2 reach here, so the stored code is 1 or 3.
            database.updateStatus(storedState, taskId);
            manager.scheduleNotify();
            // A task that is queued stays in state 2, and startNext is called instead of starting
            // it.
            if (startImmediately) {
                manager.startTask(task);
            } else {
                manager.startNext();
            }
        }
    }

    /**
     * Rebuilds every row from a fresh snapshot rather than patching old rows. The task card and
     * the tip swap visibility on an empty queue.
     */
    public final void refreshList() {
        if (! (this.listBinding == null)) {
            ArrayList tasks = VideoCompressionManager.instance.snapshotTasks();
            boolean isEmpty = tasks.isEmpty();
            ((LinearLayout) this.listBinding.taskCard).setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            ((LinearLayout) this.listBinding.tipLayout).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            // Cleared before the views are removed so no binding of a removed row stays reachable
            // by id.
            this.rowHolders.clear();
            ((LinearLayout) this.listBinding.taskList).removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);

            Iterator iterator = tasks.iterator();

            while(iterator.hasNext()) {
                Object next = iterator.next();
                CompressTask task = (CompressTask)next;
                CompressTaskRowBinding row = CompressTaskRowBinding.inflate(inflater, (LinearLayout) this.listBinding.taskList);
                Glide.with(this).load(new File(task.sourcePath)).centerCrop().placeholder(R.drawable.browser_video_default_43).into(row.ivCover);
                row.tvName.setText(task.name);

                this.bindRow(row, task);
                row.pbProgress.setProgress(task.progress);

                row.tvPercent.setText(this.getString(R.string.compress_percent, task.progress));
                // INVISIBLE rather than GONE keeps the row layout the same for waiting tasks.
                row.tvPercent.setVisibility((task.state == 2) ? View.INVISIBLE : View.VISIBLE);

                // State 1 gets pause, 3 resume and 4 retry, and every other state hides the
                // button. For example, a waiting task (2) gives index 1, so the button is GONE.
                if ((task.state - 1) == 0){
                    setActionButton(row, R.drawable.ic_pause_white, R.string.compress_action_pause, new TaskActionListener(task));
                }else{
                    int index = (task.state - 1);
                    if (index != 2) {
                        if (index != 3) {
                            row.ivBtnPrimary.setVisibility(View.GONE);
                        } else {
                            setActionButton(row, R.drawable.ic_retry_white, R.string.compress_action_retry, new TaskActionListener(this, task, (byte)3));
                        }
                    } else {
                        setActionButton(row, R.drawable.ic_play_white, R.string.compress_action_resume, new TaskActionListener(this, task, (byte)2));
                    }
                }

                row.rootView.setOnClickListener(new TaskActionListener(
                        this, task, (byte)0));

                row.ivBtnDelete.setOnClickListener(new ApkUploadClickListener(this, task, (byte)13));

                ((LinearLayout) this.listBinding.taskList).addView(row.rootView);
                // The same id key later finds this row's binding.
                this.rowHolders.put(task.id, row);
            }

        }
    }

    /**
     * Fills the size, the output resolution and the state line of one row. The resolution is the
     * short side of the output size for the task's quality. For example, 1280x720 gives 720 joined
     * with "P". A short side of 0 or less leaves the resolution text empty.
     */
    public final void bindRow(CompressTaskRowBinding row, CompressTask task) {
        String sep = this.getString(R.string.compress_meta_separator);
        row.tvSize.setText(MediaUtils.formatSize(task.fileSize));

        String resolutionText = "";

        VideoSize videoInfo = MediaUtils.outputSize(VideoCompressionManager.toInfo(task), task.quality);
        int shortSide = Math.min(videoInfo.width, videoInfo.height);

        if (shortSide > 0){
            resolutionText = Formats.join(shortSide, "P");
        }

        //分辨率
        row.tvResolution.setText(!TextUtils.isEmpty(resolutionText) ? StringUtil.concat(sep, resolutionText) : "");

        // The builder starts with the separator, so the state text always follows it.
        StringBuilder sb = StringUtil.newBuilder(sep);
        String stateText = "";

        // State 2 shows waiting, 3 paused and 4 interrupted. Every other state shows the remaining
        // time.
        if ((task.state - 1) != 1){
            if ((task.state - 1) != 2){
                if ((task.state - 1) != 3){

                    long eta = task.remainingTime;
                    // Values below one second, including the -1 set by startTask, show "--". For
                    // example, 45000 ms shows 45 seconds, and 125000 ms is 125 s, shown as 2
                    // minutes 5 seconds.
                    if (eta < 1000L) {
                        stateText = this.getString(R.string.compress_eta, "--");
                    } else {
                        long seconds = eta / 1000L;
                        if (seconds < 60L) {
                            stateText = this.getString(R.string.compress_eta, this.getString(R.string.compress_eta_seconds, seconds));
                        } else {
                            stateText = this.getString(R.string.compress_eta, this.getString(R.string.compress_eta_minutes, seconds / 60L, seconds % 60L));
                        }
                    }

                }else{
                    stateText = this.getString(R.string.compress_queue_interrupted);
                }
            }else{
                stateText = this.getString(R.string.compress_queue_paused);
            }
        }else{
            stateText = this.getString(R.string.compress_queue_waiting);
        }

        sb.append(stateText);
        SpannableString span = new SpannableString(sb.toString());
        // Interrupted tasks (4) use the attention colour. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE,
        // spanning the whole text.
        int color = ColorResolver.getColor(this, (task.state == 4) ? R.color.compress_state_attention : R.color.black666);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), 33);
        row.tvState.setText(span);
    }

    /**
     * Makes the button visible again because refreshList hides it for states without an action.
     * Then it sets the icon, the accessibility description and the click handler.
     */
    public final void setActionButton(CompressTaskRowBinding row, int iconRes, int contentDescRes, View.OnClickListener listener) {
        ImageView button = row.ivBtnPrimary;
        button.setVisibility(View.VISIBLE);
        button.setImageResource(iconRes);
        button.setContentDescription(this.getString(contentDescRes));
        button.setOnClickListener(listener);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 2101 with RESULT_OK, non-null data and a non-empty path.
        if (requestCode == 2101 && resultCode == Activity.RESULT_OK && data != null) {
            String videoPath = data.getStringExtra("result_video_path");
            if (!TextUtils.isEmpty(videoPath)) {
                Intent intent = new Intent(this, CompressModeActivity.class);
                intent.putExtra("extra_video_path", videoPath);
                startActivity(intent);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // A dismiss failure is swallowed so super.onDestroy still runs.
        try {
            if (this.dialog != null) {
                this.dialog.dismiss();
                this.dialog = null;
            }
        } catch (Exception e) {
            // Ignore dismiss failures.
        }

        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        VideoCompressionManager manager = VideoCompressionManager.instance;
        TaskListener listener = this.queueListener;
        if (!(listener == null)) {
            // The lock on manager.listeners guards the list. The contains check stops a repeated
            // onStart from adding the listener twice.
            synchronized (manager.listeners) {
                if (!manager.listeners.contains(listener)) {
                    manager.listeners.add(listener);
                }
            }
        }
        // The listener is registered before refreshList takes its snapshot.
        this.refreshList();
        this.reloadFiles();
        ScanBuffer.getInstance().execute(new NotifyRunnable(manager, (byte) 0));
    }

    @Override
    public final void onStop() {
        this.paused = false;
        VideoCompressionManager manager = VideoCompressionManager.instance;
        TaskListener listener = this.queueListener;
        // Removal uses the same lock as the add in onStart.
        synchronized (manager.listeners) {
            manager.listeners.remove(listener);
        }
        super.onStop();
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_video_compress, null, false);
        // id follows the first view found missing, so the error names that view. On any miss the
        // method reports and returns null.
        int id = R.id.iv_back;
        if ((ImageView) ViewFinder.findById(R.id.iv_back, view) != null) {
            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewFinder.findById(R.id.tab_layout, view);
            if (tabLayout != null) {
                id = R.id.view_pager;
                ViewPager2 viewPager = (ViewPager2) ViewFinder.findById(R.id.view_pager, view);
                if (viewPager != null) {
                    return new ActivityVideoCompressBinding((LinearLayout) view, tabLayout, viewPager);
                }
            }
        }
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initViews() {
        queueHelper = new MultiViewTypeAdapter(this);

        binding.viewPager.setAdapter(new MultiListAdapter(this, (byte) 21));

        // Attaching links the tabs to the pager pages; the tab setup is supplied by the
        // ExceptionHelper instance.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new ExceptionHelper((byte) 8)).attach();
    }

    public final void reloadFiles() {
        File file = VideoCompressionManager.getSegmentDir();
        // The segment directory is read on the ScanBuffer executor, not on the main thread.
        ScanBuffer.getInstance().execute(new DispatchRunnable9(this, file, (byte) 6));
    }

    public final void updateEmptyState() {
        if (emptyBinding == null) {
            return;
        }
        // Exactly one of the empty view and the list is visible.
        boolean isEmpty = this.items.isEmpty();
        emptyBinding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        emptyBinding.recyclerView.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);
    }

}

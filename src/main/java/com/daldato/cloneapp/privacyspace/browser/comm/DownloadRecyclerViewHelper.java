/*
 * Keeps a RecyclerView of video download tasks in step with VideoDownloadManager, and handles taps
 * and menus on each row. A snapshot of the manager's task list is held in downloadList.
 * List-change and removal callbacks are posted to the RecyclerView, and progress and thumbnail
 * callbacks go through runOnUiThread. Each callback then either reloads the whole snapshot or
 * replaces one entry by id and notifies the adapter with a payload, so only part of that row is
 * rebound. Tapping a row starts, pauses or plays a task, and the more button opens a popup menu
 * that leads to a delete confirmation or a feedback form sent over HTTP.
 */
package com.daldato.cloneapp.privacyspace.browser.comm;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovex.chaos.tools.utils.LanguageUtil;
import com.welrovex.chaos.tools.utils.StringUtils;
import com.welrovex.dkplat.DensityUtils;
import com.welrovex.dkplat.JSONUtils;
import com.bumptech.glide.Glide;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.entity.UserCache;
import com.daldato.cloneapp.net.JsonCallback;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.privacyspace.browser.VideoPlayerActivity;
import unnamed.DownloadItem;
import unnamed.StyledDialog;
import unnamed.ToastUtil;
import unnamed.VideoDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadRecyclerViewHelper {
    /**
     * Implemented by the screen that hosts the list, which switches between list and empty views.
     * Each onDownload callback returns early if getActivity is null or finishing.
     */
    public interface DownloadRecyclerViewOwner {
        Activity getActivity();
        void showListView();
        void showEmptyView();
    }

    DownloadRecyclerViewOwner owner;
    RecyclerView recyclerView;
    DownloadViewAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Tags passed to notifyItemChanged; the three-argument onBindViewHolder compares against them
     * to redraw either just the thumbnail or just the state and progress views.
     */
    final String thumbPayload = "PAYLOAD_THUMB";
    final String progressPayload = "PAYLOAD_PROGRESS";
    /**
     * The list the adapter reads. reloadData replaces it whole, and the update and remove methods
     * edit it in place by id from runnables queued on the UI thread.
     */
    List<DownloadItem> downloadList = new ArrayList<>();

    /**
     * Each dialog field holds at most one live dialog of its kind; the matching show method
     * dismisses the old one before building a new one.
     */
    Dialog actionDialog;
    Dialog confirmDialog;
    StyledDialog feedbackDialog;
    /**
     * Set while a feedback request is in flight so further sends are ignored; both the error and
     * success callbacks clear it.
     */
    boolean isSubmitting = false;
    /**
     * Looks up the row's child views once per inflated row so later binds reuse them.
     */
    class DownloadViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbView;
        TextView timeView;
        TextView titleView;
        TextView downloadedSizeView;
        TextView totalSizeView;
        ProgressBar progressBar;
        LinearLayout completedLayout;
        ImageView stateIcon;
        TextView stateView;
        LinearLayout progressLayout;
        ImageView moreButton;
        TextView fileSizeView;
        TextView fileStateView;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView)itemView.findViewById(R.id.B1);
            timeView = itemView.findViewById(R.id.S6);
            titleView = itemView.findViewById(R.id.x7);
            downloadedSizeView = itemView.findViewById(R.id.Q6);
            totalSizeView = itemView.findViewById(R.id.X6);
            progressBar = itemView.findViewById(R.id.Z4);

            completedLayout = itemView.findViewById(R.id.v3);
            stateIcon = itemView.findViewById(R.id.o1);
            stateView = itemView.findViewById(R.id.G7);

            progressLayout = itemView.findViewById(R.id.k4);
            moreButton = itemView.findViewById(R.id.v0);
            fileSizeView = itemView.findViewById(R.id.Y6);
            fileStateView = itemView.findViewById(R.id.Z6);
        }
    }

    /**
     * Copies the manager's current tasks into a new list, so later changes to the manager's list
     * only show after reloadData takes a fresh copy. Nothing is attached to the RecyclerView yet.
     */
    public DownloadRecyclerViewHelper(DownloadRecyclerViewOwner owner_, RecyclerView v) {
        owner = owner_;
        recyclerView = v;
        downloadList = new ArrayList<DownloadItem>(VideoDownloadManager.getInstance().tasks);
    }

    /**
     * Must run before any onDownload callback reaches its UI-thread work, because those paths
     * notify adapter, which is created here. The list or empty view is chosen from the
     * constructor's snapshot.
     */
    public void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(owner.getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DownloadViewAdapter();
        recyclerView.setAdapter(adapter);
        if (adapter.getItemCount() > 0) {
            owner.showListView();
            adapter.notifyDataSetChanged();
        } else {
            owner.showEmptyView();
        }
    }

    /**
     * The item argument is not read; any change to the task list triggers a full reload, posted to
     * the RecyclerView's queue so it runs on the UI thread.
     */
    public void onDownloadListChanged(DownloadItem info) {
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }
        recyclerView.post(this::reloadData);
    }

    /**
     * Despite the name, this removes the task from the manager. A task in state 1 is paused first
     * and the removal waits 500 ms; otherwise the removal is posted with no delay. The no-argument
     * Handler binds to the calling thread's Looper, so the caller needs one, as the UI thread in
     * the confirm dialog's click has.
     */
    public void restartDownload(DownloadItem info) {
        try {
            boolean needDelay = false;
            if (info.getState() == 1) {
                VideoDownloadManager.getInstance().pause(info.id);
                needDelay = true;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    VideoDownloadManager.getInstance().removeTask(info.id);
                }
            }, needDelay ? 500 : 0);
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a fresh copy of the manager's tasks and redraws every row; a non-empty list also
     * scrolls back to the first row.
     */
    private void reloadData() {
        try {
            downloadList = new ArrayList<>(VideoDownloadManager.getInstance().tasks);
            adapter.notifyDataSetChanged();
            if (downloadList.isEmpty()) {
                owner.showEmptyView();
            } else {
                owner.showListView();
                recyclerView.smoothScrollToPosition(0);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDownloadProgress(DownloadItem update) {
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }
        // Moves the update onto the UI thread before the list and adapter are touched.
        owner.getActivity().runOnUiThread(() -> updateItemProgress(update));
    }

    /**
     * Only the first entry with a matching id is replaced, and only its state views are rebound
     * through the progress payload. An id not in the snapshot changes nothing.
     */
    private void updateItemProgress(DownloadItem update) {
        try {
            for (int i = 0; i <downloadList.size(); i++) {
                if (TextUtils.equals(update.getId(), downloadList.get(i).getId())) {
                    downloadList.set(i, update);
                    adapter.notifyItemChanged(i, progressPayload);
                    break;
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * notifyItemRemoved animates the gap. notifyItemRangeChanged then rebinds the rows that moved
     * up, because each row's click listener captured its bind-time position. For example, removing
     * index 1 of 5 leaves 4 rows and rebinds from start 1 with count 3. Removing the last row
     * skips the range call.
     */
    private void removeItem(DownloadItem info) {
        int modifyIndex = -1;
        try {
            for (int i = 0; i <downloadList.size(); i++) {
                if (TextUtils.equals(downloadList.get(i).getId(), info.getId())) {
                    downloadList.remove(i);
                    modifyIndex = i;
                    break;
                }
            }
            if (modifyIndex != -1) {
                adapter.notifyItemRemoved(modifyIndex);
                if (modifyIndex < downloadList.size()) {
                    adapter.notifyItemRangeChanged(modifyIndex, downloadList.size()-modifyIndex);
                }

                if (adapter.getItemCount() == 0) {
                    owner.showEmptyView();
                }

                // Reached only when an entry matched, so an unknown id neither changes the views
                // nor sends the count broadcast.
                owner.getActivity().sendBroadcast(new Intent("ACTION_NEW_DOWN_VIDEO_COUNT_UPDATE"));
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as updateItemProgress; reached through onDownloadProgressRefresh.
     */
    private void refreshItemProgress(DownloadItem info) {
        try {
            for (int i = 0; i <downloadList.size(); i++) {
                if (TextUtils.equals(info.getId(), downloadList.get(i).getId())) {
                    downloadList.set(i, info);
                    adapter.notifyItemChanged(i, progressPayload);
                    break;
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDownloadRemoved(DownloadItem info) {
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }
        // Posted so the removal and adapter notifications run on the UI thread.
        recyclerView.post(() -> removeItem(info));
    }

    public void onDownloadProgressRefresh(DownloadItem info) {
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }
        try {
            owner.getActivity().runOnUiThread(() -> refreshItemProgress(info));
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the matching entry but tags the change with the thumbnail payload, so only the
     * image is reloaded.
     */
    private void updateItemThumb(DownloadItem info) {
        try {
            for (int i = 0; i <downloadList.size(); i++) {
                if (TextUtils.equals(info.getId(), downloadList.get(i).getId())) {
                    downloadList.set(i, info);
                    adapter.notifyItemChanged(i, thumbPayload);
                    break;
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void onDownloadThumbChanged(DownloadItem info) {
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }
        owner.getActivity().runOnUiThread(() -> updateItemThumb(info));
    }
    
    /**
     * Each row takes one of two shapes chosen by state: a progress area for every state except 3,
     * or a completed area for state 3.
     */
    class DownloadViewAdapter extends RecyclerView.Adapter<DownloadViewHolder> {
        /**
         * Sets visibility and texts on every call because recycled holders keep what the previous
         * item left. For example, a row reused from a finished task must hide completedLayout
         * again.
         */
        private void bindItemState(DownloadViewHolder current, DownloadItem item) {
            // state 3: download finished, only the file state is shown
            if (item.getState() != 3) {
                current.progressLayout.setVisibility(View.VISIBLE);
                current.completedLayout.setVisibility(View.GONE);

                current.totalSizeView.setText(com.daldato.cloneapp.privacyspace.browser.utils.StringUtils.formatTotalSize(item.getTotalSize()));
                current.downloadedSizeView.setText(com.daldato.cloneapp.privacyspace.browser.utils.StringUtils.formatFileSize(item.getDownloadedSize(), false));

                // Resets the text color first, since only state -1 switches it to another color
                // and a recycled row could still carry that color.
                current.stateView.setTextColor(owner.getActivity().getResources().getColor(R.color.f));
                if (item.getState() == 0) {
                    current.stateView.setText(R.string.H0);
                    current.stateIcon.setImageResource(R.drawable.C);
                } else if (item.getState() == 1) {
                    // State 1 shows the current speed per second instead of a fixed label.
                    current.stateView.setText(com.daldato.cloneapp.privacyspace.browser.utils.StringUtils.formatFileSize(item.getSpeed(), false)+"/s");
                    current.stateIcon.setImageResource(R.drawable.D);
                } else if (item.getState() == 2) {
                    current.stateIcon.setImageResource(R.drawable.E);
                    current.stateView.setText(R.string.g2);
                } else if (item.getState() == -1) {
                    current.stateView.setText(R.string.A);
                    current.stateView.setTextColor(owner.getActivity().getResources().getColor(R.color.p));
                    current.stateIcon.setImageResource(R.drawable.B);
                } else if (item.getState() == 4) {
                    current.stateIcon.setImageResource(R.drawable.C);
                    current.stateView.setText(R.string.h2);
                } else if (item.getState() == 5) {
                    current.stateIcon.setImageResource(R.drawable.D);
                    current.stateView.setText(R.string.p);
                }

                // Percentage of downloaded over total size; e.g. 3,000,000 of 12,000,000 gives 25.
                // A total of 0 sets the bar to 0 instead of dividing.
                if (item.getTotalSize() != 0) {
                    current.progressBar.setProgress((int)(item.getDownloadedSize()*100 / item.getTotalSize()));
                } else {
                    current.progressBar.setProgress(0);
                }
            } else {
                current.progressLayout.setVisibility(View.GONE);
                current.completedLayout.setVisibility(View.VISIBLE);
                current.fileSizeView.setText(com.daldato.cloneapp.privacyspace.browser.utils.StringUtils.formatFileSize(item.getTotalSize(), false));
                // The file is checked on disk at each bind, so a file removed outside the list
                // shows the other text and color the next time the row is bound.
                if (new File(item.getFilePath()).exists()) {
                    current.fileStateView.setTextColor(owner.getActivity().getResources().getColor(R.color.m));
                    current.fileStateView.setText(owner.getActivity().getResources().getString(R.string.j1));
                } else {
                    current.fileStateView.setTextColor(owner.getActivity().getResources().getColor(R.color.o));
                    current.fileStateView.setText(R.string.V);
                }
            }
        }

        @Override
        public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the RecyclerView without attaching, so the row gets the list's
            // layout params; RecyclerView attaches it itself.
            return new DownloadViewHolder(LayoutInflater.from(owner.getActivity()).inflate(R.layout.t1, recyclerView, false));
        }

        @Override
        public void onBindViewHolder(DownloadViewHolder current, int position) {
            DownloadItem item = downloadList.get(position);
            bindItemState(current, item);
            current.titleView.setText(item.getTitle());
            current.timeView.setText(com.daldato.cloneapp.privacyspace.browser.utils.StringUtils.formatTime(item.getCreateTime()));
            Glide.with(owner.getActivity()).load(item.getThumbUrl()).centerCrop().error(R.drawable.v).into(current.thumbView);
            current.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showItemMenu(v, item);
                }
            });
            current.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(position, item);
                }
            });
        }

        @Override
        public void onBindViewHolder(DownloadViewHolder holder, int position, List payloads) {
            if (payloads == null || payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
                return;
            }
            DownloadItem info = downloadList.get(position);
            for (Object p : payloads) {
                if (thumbPayload.equals(p)) {
                    Glide.with(owner.getActivity()).load(info.getThumbUrl()).centerCrop().error(R.drawable.v).into(holder.thumbView);
                } else if (progressPayload.equals(p)) {
                    bindItemState(holder, info);
                }
            }
        }

        @Override
        public int getItemCount() {
            return downloadList.size();
        }
    }

    /**
     * Picks by state. State 3 plays the file in VideoPlayerActivity if it still exists, otherwise
     * shows a toast. State 4 does nothing. States 1, 2 and 5 pause the task, and any other state,
     * such as 0 or -1, is handed to the manager with addTask.
     */
    private void onItemClick(int position, DownloadItem item) {
        String vid = item.getId();
        String name = item.getTitle();
        String url = item.getFilePath();
        if (item.getState() == 3) {
            if (new File(item.getFilePath()).exists()) {
                Intent intent = new Intent(owner.getActivity(), VideoPlayerActivity.class);
                intent.putExtra("file", item.getFilePath());
                owner.getActivity().startActivity(intent);
            } else {
                ToastUtil.show(owner.getActivity().getString(R.string.V));
            }
        } else if (item.getState() == 4) {

        } else if (item.getState() == 1 || item.getState() == 2 || item.getState() == 5) {
            VideoDownloadManager.getInstance().pause(item.getId());
            // Rebinds the row's state views right away from the stored item.
            adapter.notifyItemChanged(position, progressPayload);
        } else {
            VideoDownloadManager.getInstance().addTask(item);
            adapter.notifyItemChanged(position, progressPayload);
        }
    }

    /**
     * Maps type 1, 2 or 3 to its label string; any other type sends an empty label. Then posts the
     * label, description, type and a JSON object holding the UI language as form fields. Repeat
     * calls do nothing until the request ends.
     */
    private void submitFeedback(Activity activity, int type, String desc) {
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;
        String feedType =
                (type==1?activity.getString(R.string.z0):
                        type==2?activity.getString(R.string.S1):
                                type==3?activity.getString(R.string.R1):"");
        JSONObject info = new JSONObject();
        try {
            info.put("lan", LanguageUtil.getLanguage(activity));
        } catch (JSONException e) {
        }
        UserCache.getInstance().newPostForm("https://feedback.example/Server?fn=feedbackpost").addParams("ft", feedType).addParams("fd", desc).
                addParams("tp", type+"").addParams("info", info.toString()).build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(activity, activity.getString(R.string.u0));
                isSubmitting = false;
            }

            @Override
            public void onSuccess(JSONObject response, int id) {
                // A non-empty "err" field in the reply is shown to the user as it is. Otherwise
                // the send counts as done, and UserCache records that feedback was sent.
                String err = JSONUtils.getString(response, "err");
                isSubmitting = false;
                if (StringUtils.isNotEmpty(err)) {
                    ToastUtil.showToast(activity, err);
                } else {
                    ToastUtil.showToast(activity, activity.getString(R.string.U));
                    UserCache.getInstance().setFeedbackSent(true);
                }
            }
        });
    }

    /**
     * Shows a bottom-anchored dialog with the type's label. Its send button closes the dialog and
     * submits feedbackContent as the description. Any earlier feedback dialog is dismissed first.
     */
    public void showFeedbackDialog(Activity activity, int type, String feedbackContent) {
        if (feedbackDialog != null) {
            feedbackDialog.dismiss();
        }
        feedbackDialog = new StyledDialog(activity, R.style.c);
        feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = LayoutInflater.from(activity).inflate(R.layout.t0,
                null, false);
        TextView feedbackTypeTv = layout.findViewById(R.id.E6);
        if (type == 1) {
            feedbackTypeTv.setText(R.string.z0);
        } else if (type == 2) {
            feedbackTypeTv.setText(R.string.S1);
        } else if (type == 3) {
            feedbackTypeTv.setText(R.string.R1);
        }
        View sendBtn = layout.findViewById(R.id.x6);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackDialog.dismiss();
                submitFeedback(activity, type, feedbackContent);
            }
        });
        feedbackDialog.setContentView(layout);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = feedbackDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        feedbackDialog.setCancelable(true);
        // Starts from the window's current attributes so that only width, height and dim change;
        // they are applied after show().
        params.copyFrom(window.getAttributes());
        params.width =  ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.6f;
        feedbackDialog.show();
        window.setAttributes(params);
    }

    /**
     * Reached from the menu's delete entry; the confirm button passes the item to restartDownload,
     * which removes the task from the manager, and cancel just closes the dialog.
     */
    private void showConfirmDialog(DownloadItem info) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        Activity com = owner.getActivity();
        confirmDialog = new Dialog(com, R.style.c);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = LayoutInflater.from(com).inflate(R.layout.r0,
                null, false);
        View cancel = layout.findViewById(R.id.W5);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        View jiexia = layout.findViewById(R.id.c6);
        jiexia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartDownload(info);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setContentView(layout);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = confirmDialog.getWindow();
        confirmDialog.setCancelable(true);
        params.copyFrom(window.getAttributes());
        params.dimAmount = 0.1f;
        params.gravity = Gravity.BOTTOM;
        params.width =  ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        confirmDialog.show();
        window.setAttributes(params);
    }

    /**
     * Popup for one row with entries to open the source page, copy the video URL, delete through
     * showConfirmDialog, or send feedback.
     */
    private void showItemMenu(View v, DownloadItem info) {
        if (actionDialog != null) {
            actionDialog.dismiss();
        }
        Activity com = owner.getActivity();
        actionDialog = new Dialog(com, R.style.c);
        actionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = LayoutInflater.from(com).inflate(R.layout.s0,
                null, false);
        View parseTv = layout.findViewById(R.id.F2);
        parseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inside DownloadVideoActivity the page loads in place. From any other activity,
                // DownloadVideoActivity is started with CLEAR_TOP and SINGLE_TOP so an existing
                // instance in the task is reused, and the current activity finishes.
                if (com instanceof DownloadVideoActivity) {
                    actionDialog.dismiss();

                    ((DownloadVideoActivity)com).loadUrl(info.getPageUrl());

                } else {
                    actionDialog.dismiss();

                    Intent intent = new Intent(com, DownloadVideoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("url", info.getPageUrl());
                    com.startActivity(intent);
                    com.finish();
                }
            }
        });
        View copyLinkTv = layout.findViewById(R.id.l2);
        copyLinkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager)owner.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("video url", info.getVideoUrl());
                cm.setPrimaryClip(mClipData);
                ToastUtil.show(owner.getActivity().getString(R.string.t));
                actionDialog.dismiss();
            }
        });
        View deleteTv = layout.findViewById(R.id.p2);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionDialog.dismiss();
                showConfirmDialog(info);
            }
        });
        View browserTv = layout.findViewById(R.id.v2);
        browserTv.setVisibility(View.GONE);
        LinearLayout feedbackLayout = (LinearLayout) layout.findViewById(R.id.S2);
        View splitLine = layout.findViewById(R.id.v9);
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionDialog.dismiss();
                // Feedback type 2 for state 3 and 3 for any other state; the description carries
                // both the page and the video URL.
                int videoType = info.getState() == 3? 2:3;
                String url = "pageUrl: "+info.getPageUrl()+" , videoUrl : "+info.getVideoUrl();
                showFeedbackDialog(owner.getActivity(), videoType, url);
            }
        });
        actionDialog.setContentView(layout);
        // Transparent window background so only the layout's own drawing shows.
        Window window = actionDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        actionDialog.setCancelable(true);
        actionDialog.show();
        if (window != null) {
            // Anchors the popup to the tapped more button. With TOP and RIGHT gravity, y counts
            // from the screen top and x from the right edge, so the menu sits 10 dp below the
            // button's top, 25 dp in from the right and 150 dp wide. For example, a button top at
            // 600 px with dp2px(10) = 30 gives y = 630.
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int y = location[1]; // top position

            WindowManager.LayoutParams params = window.getAttributes();
            params.y = y + DensityUtils.dp2px(com, 10); // put menu below the more icon
            params.x = DensityUtils.dp2px(com, 25); // offset x
            params.dimAmount = 0.1f;
            params.gravity = Gravity.TOP | Gravity.RIGHT;
            window.setAttributes(params);
            window.setLayout(DensityUtils.dp2px(com, 150), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }
}

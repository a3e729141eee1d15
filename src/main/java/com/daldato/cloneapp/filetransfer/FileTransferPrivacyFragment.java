/*
 * Shows a four-column grid of files from the two download directories given by DownloadCfg and
 * keeps the user's selection of them for sending. onCreateView builds the views and adapter.
 * onLazyLoad then scans both directories off the UI thread, sorts the results and swaps them into
 * mediaItems on the UI thread, so it relies on those views and the adapter already existing.
 * Selection is kept in selectedPaths, keyed by absolute path. Every change rebinds only the check
 * boxes, refreshes the select-all icon and calls updateSendButton on the host
 * FileTransferSenderActivity. Video durations are resolved lazily per cell by GetVideoDurationTask
 * and cached in videoDurations across binds.
 */
package com.daldato.cloneapp.filetransfer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovex.dkplat.DensityUtils;
import com.bumptech.glide.Glide;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.browser.VideoPlayerActivity;
import com.daldato.cloneapp.privacyspace.browser.config.DownloadCfg;
import com.daldato.cloneapp.privacyspace.browser.entity.LocalMedia;
import com.daldato.cloneapp.privacyspace.browser.entity.LocalMediaInfo;
import com.daldato.cloneapp.privacyspace.browser.local.LocalMediaManager;
import com.daldato.cloneapp.privacyspace.browser.utils.DurationUtil;
import com.daldato.cloneapp.privacyspace.browser.utils.StringUtils;
import com.daldato.cloneapp.widget.LegacyLazyFragment;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FileTransferPrivacyFragment extends LegacyLazyFragment {

    public static final int DEBUG = 0;

    LinearLayout loadingView;
    ImageView loadingIcon;
    LinearLayout emptyView;
    ImageView selectAllButton;
    RecyclerView recyclerView;

    LocalMediaAdapter adapter;
    /**
     * Backing list for the adapter; adapter positions index straight into it, and it is replaced
     * only on the UI thread at the end of onLazyLoad.
     */
    public List<LocalMediaInfo> mediaItems = new ArrayList<>();
    /**
     * Keyed by path rather than position, so getSelectedItems returns only paths still in
     * mediaItems, while getSelectedPaths returns every stored path.
     */
    public Set<String> selectedPaths = new HashSet<>();
    /**
     * Synchronized because GetVideoDurationTask writes it from its background thread while binds
     * read it on the UI thread.
     */
    public Map<String, Float> videoDurations = Collections.synchronizedMap(new HashMap<String, Float>());

    /**
     * Picks one of two drawables for the select-all button from the flag; callers pass the result
     * of isAllSelected.
     */
    private void updateSelectAllIcon(boolean selectedShowAll) {
        this.selectAllButton.setImageResource(selectedShowAll ? R.drawable.G0 : R.drawable.J0);
    }

        /** Whether every listed file is selected (the select-all icon's state). */
    public boolean allSelected() {
        return isAllSelected();
    }

    public ImageView getSelectAllButton() {
        return selectAllButton;
    }

    /** The grid's adapter (selection changes rebind its cells with "PAYLOAD_SELECT"). */
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * An empty list counts as not all selected, so with nothing listed the icon stays in its off
     * state. Returns false at the first listed path missing from selectedPaths.
     */
    private boolean isAllSelected() {
        if (this.mediaItems.size() > 0) {
            for (LocalMediaInfo item : this.mediaItems) {
                if (!this.selectedPaths.contains(item.path)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Flips one path's membership, then rebinds only that cell with the "PAYLOAD_SELECT" payload
     * so the thumbnail and duration are not reloaded. It requires the fragment to be hosted by
     * FileTransferSenderActivity, since the cast below fails otherwise.
     */
    private void toggleSelection(final LocalMediaViewHolder holder, final LocalMediaInfo item, final ImageView bottomView) {
        if (this.selectedPaths.contains(item.path)) {
            this.selectedPaths.remove(item.path);
        } else {
            this.selectedPaths.add(item.path);
        }
        this.adapter.notifyItemChanged(holder.getAdapterPosition(), "PAYLOAD_SELECT");
        updateSelectAllIcon(isAllSelected());
        ((FileTransferSenderActivity) getActivity()).updateSendButton();
    }

    /**
     * Non-video items open the host activity's detail view, which receives the cell's thumbnail
     * view and the path. Videos start VideoPlayerActivity with the path under "file" and
     * "isParseList" set to false.
     */
    private void onItemClick(int position, LocalMediaInfo item, ImageView imageView) {
        if (!item.isVideo) {
            ((FileTransferSenderActivity) getActivity()).showDetailView(imageView, item.path);
            return;
        }
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        intent.putExtra("file", item.path);
        intent.putExtra("isParseList", false);
        startActivity(intent);
    }

    /**
     * 设置时长
     */
    private void setItemDuration(int position, float duration) {
        // Called from GetVideoDurationTask's background thread. If the list was replaced and the
        // position no longer exists, the exception is swallowed and nothing changes.
        try {
            mediaItems.get(position).duration = duration;
        } catch (Exception e) {
        }
    }

    @Override
    protected void onLazyLoad() {
        // The scan runs on a new worker thread. The list is replaced on the UI thread once the
        // scan finishes.
        final FragmentActivity activity = getActivity();
        // The worker fills this local list and never touches mediaItems; the UI-thread runnable
        // copies it across.
        final List<LocalMediaInfo> items = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses DownloadCfg.getVideoDir whatever the variable is called; a missing
                    // directory simply adds nothing.
                    File imageDir = DownloadCfg.getVideoDir(activity);
                    if (imageDir.exists()) {
                        File[] files = imageDir.listFiles(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String name) {
                                // Files whose names end in ".tmp" are not listed from this
                                // directory. Entries from it are marked with isVideo = true.
                                return !name.endsWith(".tmp");
                            }
                        });
                        // listFiles returns null when the path is not a readable directory, hence
                        // the guard.
                        if (files != null) {
                            for (File file : files) {
                                file.lastModified();
                                file.getAbsolutePath();
                                LocalMediaInfo itemInfo = new LocalMediaInfo();
                                itemInfo.path = file.getAbsolutePath();
                                itemInfo.lastModified = file.lastModified();
                                itemInfo.isVideo = true;
                                items.add(itemInfo);
                            }
                        }
                    }

                    // Same scan for DownloadCfg.getPhotoDir, but without the ".tmp" filter.
                    File filedir = DownloadCfg.getPhotoDir(activity);
                    if (filedir.exists()) {
                        // Every file in the second directory is listed, with isVideo = false.
                        File[] files = filedir.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                file.lastModified();
                                file.getAbsolutePath();
                                LocalMediaInfo itemInfo = new LocalMediaInfo();
                                itemInfo.path = file.getAbsolutePath();
                                itemInfo.lastModified = file.lastModified();
                                itemInfo.isVideo = false;
                                items.add(itemInfo);
                            }
                        }
                    }

                    // Sorts newest first by lastModified. For example, lastModified values of 100 and 200
                    // order the 200 entry first.
                    if (items.size() > 1) {
                        Collections.sort(items, new Comparator<LocalMediaInfo>() {
                            @Override
                            public int compare(LocalMediaInfo o1, LocalMediaInfo o2) {
                                // Comparing boxed Longs gives the descending order directly,
                                // without subtracting timestamps.
                                return Long.valueOf(o2.lastModified).compareTo(Long.valueOf(o1.lastModified));
                            }
                        });
                    }
                    // Posted before the finally block's runnable, so the list is swapped in before
                    // the loading view is hidden. If the scan throws before this point, mediaItems
                    // and the visibility of the empty view and grid stay as they were.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mediaItems.clear();
                            mediaItems.addAll(items);
                            if (mediaItems.isEmpty()) {
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and on failure, so the loading view is always hidden once
                    // the scan ends.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Keeps mediaItems order, newest first, and skips selected paths that are no longer listed.
     * Returns a new list each call.
     */
    public List getSelectedItems() {
        List<LocalMediaInfo> selectedItems = new ArrayList<>();
        for (LocalMediaInfo item : this.mediaItems) {
            if (this.selectedPaths.contains(item.path)) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    public List getSelectedPaths() {
        // A copy, so callers cannot change the selection through it; its order follows the HashSet
        // and is unspecified.
        return new ArrayList(this.selectedPaths);
    }

    /**
     * If everything is selected, clears the whole set, including paths no longer listed; otherwise
     * adds every listed path. With an empty list isAllSelected is false, so nothing is added and
     * the icon stays off. All cells are then rebound with the selection payload only.
     */
    public void toggleSelectAll() {
        boolean isAll = isAllSelected();
        if (isAll) {
            this.selectedPaths.clear();
        } else {
            for (LocalMediaInfo item : this.mediaItems) {
                this.selectedPaths.add(item.path);
            }
        }
        updateSelectAllIcon(isAllSelected());
        this.adapter.notifyItemRangeChanged(0, this.mediaItems.size(), "PAYLOAD_SELECT");
        ((FileTransferSenderActivity) getActivity()).updateSendButton();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.i1, viewGroup, false);
        this.loadingView = inflate.findViewById(R.id.P3);
        this.loadingIcon = inflate.findViewById(R.id.c1);
        this.emptyView = inflate.findViewById(R.id.p3);
        this.selectAllButton = inflate.findViewById(R.id.H0);
        this.recyclerView = inflate.findViewById(R.id.h5);
        this.selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelectAll();
            }
        });
        AnimationDrawable animationDrawable2 = (AnimationDrawable) getResources().getDrawable(R.drawable.P);
        this.loadingIcon.setImageDrawable(animationDrawable2);
        animationDrawable2.start();
        // Four columns, matching the division by 4 in LocalMediaViewHolder's cell sizing.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        this.recyclerView = inflate.findViewById(R.id.h5);
        // The adapter must exist before onLazyLoad's UI-thread runnable calls notifyDataSetChanged
        // on it.
        LocalMediaAdapter adapter = new LocalMediaAdapter();
        this.adapter = adapter;
        this.recyclerView.setAdapter(adapter);
        return inflate;
    }

    /**
     * Resolves a video duration in a fixed order. It checks the in-memory videoDurations map
     * first, then the LocalMediaManager record's duration, and finally DurationUtil.getDuration.
     */
    class GetVideoDurationTask extends AsyncTask<Void, Void, Float> {
        /**
         * Holder and position are captured at bind time; onPostExecute compares them to detect a
         * holder that was recycled for another item.
         */
        private LocalMediaViewHolder holder;
        private String path;
        private int position;

        public GetVideoDurationTask(LocalMediaViewHolder holder, int position, String path) {
            this.position = position;
            this.holder = holder;
            this.path = path;
        }

        @Override
        protected Float doInBackground(Void... voidArr) {
            // A cache hit still writes the duration into the item, so later full binds take the
            // direct text path.
            Float cached = videoDurations.get(this.path);
            Float duration;
            if (cached != null) {
                setItemDuration(this.position, cached.floatValue());
                return cached;
            }
            LocalMedia localMedia = LocalMediaManager.getInstance().findByPath(this.path);
            new File(this.path).lastModified();
            // A stored duration of 0 counts as unknown and triggers a fresh DurationUtil lookup.
            if (localMedia == null || localMedia.duration == 0.0f) {
                duration = DurationUtil.getDuration(this.path);
                // A null result leaves the item, the cache and the manager unchanged, so the next
                // full bind of this item starts another task.
                if (duration != null) {
                    setItemDuration(this.position, duration.floatValue());
                    // Only an existing record is updated with the "duration" key; no new record is
                    // created for an unknown path.
                    if (localMedia != null) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("duration", duration);
                        LocalMediaManager.getInstance().update(this.path, hashMap);
                    }
                    videoDurations.put(this.path, duration);
                }
            } else {
                // This branch leaves item.duration at 0. The next full bind picks the value up from
                // videoDurations.
                videoDurations.put(this.path, localMedia.duration);
                return Float.valueOf(localMedia.duration);
            }
            return duration;
        }

        @Override
        protected void onPostExecute(Float f) {
            // Results for recycled holders are dropped. For example, a task started for position 3
            // whose holder now shows position 7 returns here, although the item and the cache were
            // already updated in the background.
            if (this.holder.getAdapterPosition() != this.position) {
                return;
            }
            if (f != null) {
                if (this.holder.getAdapterPosition() != -1) {
                    this.holder.durationText.setVisibility(View.VISIBLE);
                    this.holder.durationText.setText(StringUtils.formatDuration(f));
                }
            } else {
                // No duration could be found, so the text stays hidden.
                this.holder.durationText.setVisibility(View.GONE);
            }
        }
    }


    class LocalMediaViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView checkBox;
        ImageView durationIcon;
        FrameLayout container;
        TextView durationText;
        ImageView playButton;

        public LocalMediaViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.l1);
            this.checkBox = view.findViewById(R.id.x1);
            this.durationIcon = view.findViewById(R.id.n1);
            this.container = view.findViewById(R.id.Q3);
            this.durationText = view.findViewById(R.id.S6);
            this.playButton = view.findViewById(R.id.R0);
            Context context = view.getContext();
            // Each cell is square, with a side of (DensityUtils.getScreenWidth − DensityUtils.dp2px(20)) / 4. For
            // example, if these return 1080 and 60, the side is 255.
            int screenWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20.0f)) / 4;
            // Container and thumbnail get the same square side, so every cell in a row is equal.
            android.view.ViewGroup.LayoutParams layoutParams = this.container.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = screenWidth;
            this.container.setLayoutParams(layoutParams);
            android.view.ViewGroup.LayoutParams layoutParams2 = this.thumbnail.getLayoutParams();
            layoutParams2.width = screenWidth;
            layoutParams2.height = screenWidth;
            this.thumbnail.setLayoutParams(layoutParams2);
        }
    }

    class LocalMediaAdapter extends RecyclerView.Adapter<LocalMediaViewHolder> {
        LocalMediaAdapter() {
        }

        @Override
        public LocalMediaViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new LocalMediaViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.K1, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final LocalMediaViewHolder holder, final int position, List<Object> payloads) {
            if (payloads == null || payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
                return;
            }
            LocalMediaInfo itemInfo = mediaItems.get(position);
            for (Object payload : payloads) {
                if ("PAYLOAD_SELECT".equals(payload)) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    if (selectedPaths.contains(itemInfo.path)) {
                        holder.checkBox.setImageResource(R.drawable.G0);
                    } else {
                        holder.checkBox.setImageResource(R.drawable.K0);
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(final LocalMediaViewHolder holder, final int position) {
            // Full bind. A duration of 0 means unknown. The value comes from the item, then from
            // videoDurations, and otherwise a GetVideoDurationTask starts with the text hidden
            // until it returns.
            final LocalMediaInfo item = mediaItems.get(position);
            if (item.isVideo) {
                holder.durationIcon.setVisibility(View.VISIBLE);
                holder.durationText.setVisibility(View.VISIBLE);
                if (item.duration == 0.0f) {
                    if (videoDurations.containsKey(item.path)) {
                        item.duration = videoDurations.get(item.path);
                        holder.durationText.setText(StringUtils.formatDuration(item.duration));
                    } else {
                        holder.durationText.setVisibility(View.GONE);
                        // A new task starts on each bind that misses the cache; AsyncTask.execute
                        // runs such tasks one at a time on the default serial executor.
                        new GetVideoDurationTask(holder, position, item.path).execute(new Void[0]);
                    }
                } else {
                    holder.durationText.setText(StringUtils.formatDuration(item.duration));
                }
                // Only video thumbnails get a placeholder while Glide loads the frame.
                Glide.with(holder.itemView.getContext()).load(item.path).centerCrop().placeholder(R.drawable.w).into(holder.thumbnail);
            } else {
                holder.durationIcon.setVisibility(View.GONE);
                holder.durationText.setVisibility(View.GONE);
                Glide.with(holder.itemView.getContext()).load(item.path).centerCrop().into(holder.thumbnail);
            }
            holder.checkBox.setVisibility(View.VISIBLE);
            if (selectedPaths.contains(item.path)) {
                holder.checkBox.setImageResource(R.drawable.G0);
            } else {
                holder.checkBox.setImageResource(R.drawable.K0);
            }
            // Tapping the cell toggles selection, while the play button opens the preview; the
            // item is captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleSelection(holder, item, holder.thumbnail);
                }
            });
            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(position, item, holder.thumbnail);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mediaItems.size();
        }
    }
}

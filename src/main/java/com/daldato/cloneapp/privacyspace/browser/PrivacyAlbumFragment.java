/*
 * Shows a private album as a four-column grid of the video and photo files kept in the app's video
 * and photo folders, sorted newest first. loadItems scans both folders on a thread pool, then
 * refills the shared items list on the UI thread and switches between the grid and the empty-state
 * views. A long press turns on selection mode, which keeps the chosen paths in selectedPaths. The
 * delete and restore actions copy that set, do the file work on a worker thread, hold a loading
 * dialog open for at least one or two seconds, and then reload. Imports first check permissions,
 * then open a picker activity whose results are put at the front of items. A restore can first
 * block on a ConditionVariable that the interstitial ad callbacks open.
 */
package com.daldato.cloneapp.privacyspace.browser;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovex.dkplat.DensityUtils;
import com.welrovex.dkplat.SPUtils;
import com.bumptech.glide.Glide;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.ads.AdBannerAdsUtil;
import com.daldato.cloneapp.ads.AdMobManager;
import com.daldato.cloneapp.ads.InterstitialAdsUtil;
import com.daldato.cloneapp.databinding.FragmentPrivacyAlbumBinding;
import com.daldato.cloneapp.entity.UserCache;
import com.daldato.cloneapp.privacyspace.browser.config.DownloadCfg;
import com.daldato.cloneapp.privacyspace.browser.entity.LocalMedia;
import com.daldato.cloneapp.privacyspace.browser.entity.LocalMediaInfo;
import com.daldato.cloneapp.privacyspace.browser.local.LocalMediaManager;
import com.daldato.cloneapp.privacyspace.browser.utils.DurationUtil;
import com.daldato.cloneapp.privacyspace.browser.utils.FileRestoreUtils;
import com.daldato.cloneapp.privacyspace.browser.utils.StringUtils;
import com.daldato.cloneapp.privacyspace.browser.utils.ThreadPoolFactory;
import com.daldato.cloneapp.privacyspace.photo.SelectSystemMediaActivity;
import com.bumptech.glide.signature.ObjectKey;
import unnamed.AppLogger;
import unnamed.CompatUtils2;
import unnamed.DownloadEventListener;
import unnamed.StyledDialog;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fragment that also acts as the click listener for its own toolbar views and as a download event
 * listener; it expects to be hosted by DownloadVideoActivity, because several methods cast
 * getActivity() to that type.
 */
public class PrivacyAlbumFragment extends Fragment implements View.OnClickListener, DownloadEventListener{

    /**
     * Set in onCreateView. Every view access goes through it, so UI methods must run only once the
     * view exists.
     */
    private FragmentPrivacyAlbumBinding binding;
    private String tag = PrivacyAlbumFragment.class.getSimpleName();
    LocalMediaAdapter adapter;
    ActivityResultLauncher permissionLauncher;
    Handler handler=new Handler();
    /**
     * Backing list for the adapter. loadItems and onActivityResult replace or extend it on the UI
     * thread, and the delete tasks read it from pool threads through findItemByPath.
     */
    List<LocalMediaInfo> items=new ArrayList<>();
    boolean selectMode=false;
    /**
     * Selection is kept by path rather than by position, so it still matches rows after items
     * shift. updateSelectionMode clears it whenever selection mode ends.
     */
    Set<String> selectedPaths=new HashSet<>();
    /**
     * Written by GetVideoDurationTask on background threads and read during binding on the main
     * thread, hence the synchronized wrapper. A zero duration is never stored.
     */
    Map<String, Float> durationCache = Collections.synchronizedMap(new HashMap<>());
    /**
     * Kept so that a later reload can remove the previous listener before it adds a new one.
     */
    ViewTreeObserver.OnGlobalLayoutListener emptyTextLayoutListener;
    public PrivacyAlbumFragment(){
        super(R.layout.f1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher is registered in onCreate, before the fragment starts, as the Activity
        // Result API requires. The granted map is passed to onPermissionResult.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), PrivacyAlbumFragment.this::onPermissionResult);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentPrivacyAlbumBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Four columns, which matches the divide-by-four cell width in LocalMediaViewHolder.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new LocalMediaAdapter();
        binding.recyclerView.setAdapter(adapter);
        // Frame animation shown in fifthImage while the first scan runs. It is kept in
        // loadingAnimation so that stopLoadingAnimation can stop and release it once loading ends.
        AnimationDrawable anim =(AnimationDrawable) getResources().getDrawable(R.drawable.P);
        binding.fifthImage.setImageDrawable(anim);
        anim.start();
        loadingAnimation = anim;
        loadItems();
        binding.firstText.setOnClickListener(this);
        binding.thirdText.setOnClickListener(this);
        binding.secondContainer.setOnClickListener(this);
        binding.thirdContainer.setOnClickListener(this);
        binding.thirdImage.setOnClickListener(this);
        // The banner is created only when isSecondTipDue is true, and it is sized to the screen
        // width in dp. Otherwise adBannerAdsUtil stays null and releaseAdBanner does nothing.
        if(UserCache.getInstance().isSecondTipDue()) {
            adBannerAdsUtil = new AdBannerAdsUtil(getActivity());
            adBannerAdsUtil.loadBanner(binding.firstFrame,AdBannerAdsUtil.getScreenWidthDp(getActivity()));
        }
    }

    /**
     * Binds items by position. A full bind loads the thumbnail and duration, while a "SELECT"
     * payload bind refreshes only the selection icon and leaves thumbnails untouched.
     */
    class LocalMediaAdapter extends RecyclerView.Adapter<LocalMediaViewHolder>{

        @NonNull
        @Override
        public LocalMediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(getActivity()).inflate(R.layout.x1, parent, false);
            return new LocalMediaViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LocalMediaViewHolder holder, int position) {
            LocalMediaInfo mediaInfo=items.get(position);
            // 设置时长信息
            if (mediaInfo.isVideo) {
                // 获取LocalMedia信息
                LocalMedia localMedia = LocalMediaManager.getInstance().findByPath(mediaInfo.path);
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.durationText.setVisibility(View.VISIBLE);

                // A stored thumbnail from LocalMediaManager is preferred. The ObjectKey signature
                // adds the file path to the cache key, so each file caches its own thumbnail
                // entry. Without a stored thumbnail, the image is loaded from the video file path,
                // with an error drawable.
                if(localMedia!=null&&localMedia.thumbnail!=null) {
                    Glide.with(holder.itemView.getContext()).load(localMedia.thumbnail).signature(new ObjectKey(mediaInfo.path)).centerCrop().into(holder.thumbnail);
                }else{
                    Glide.with(holder.itemView.getContext()).load(mediaInfo.path).centerCrop()
                            .error(R.drawable.w)
                            .into(holder.thumbnail);
                }


                // 检查缓存
                if (durationCache.containsKey(mediaInfo.path)) {
                    // On a cache hit the duration shows at once; the text view was made visible
                    // just above.
                    float duration = durationCache.get(mediaInfo.path);
                    holder.durationText.setText(StringUtils.formatDuration(duration));
                } else {
                    // The duration text stays hidden until the task delivers. The task then checks
                    // that this holder still shows the same path.
                    holder.durationText.setVisibility(View.GONE);
                    // 异步获取视频时长
                    GetVideoDurationTask task = new GetVideoDurationTask(holder, mediaInfo.path,localMedia);
                    // execute() uses AsyncTask's default serial executor, so duration lookups run
                    // one after another.
                    task.execute();
                }
            } else {
                holder.playIcon.setVisibility(View.GONE);
                holder.durationText.setVisibility(View.GONE);
                // 图片
                Glide.with(holder.itemView.getContext()).load(mediaInfo.path).centerCrop()
                        .error(R.drawable.w)
                        .centerCrop()
                        .into(holder.thumbnail);
            }
            // Holders are recycled, so the icon must be set on every bind in both modes; otherwise
            // a reused holder would keep the old icon state.
            if(selectMode){
                holder.selectIcon.setVisibility(View.VISIBLE);
                if(selectedPaths.contains(mediaInfo.path)){
                    holder.selectIcon.setImageResource(R.drawable.h0);
                }else{
                    holder.selectIcon.setImageResource(R.drawable.i0);
                }
            }else{
                holder.selectIcon.setVisibility(View.GONE);
            }

            // The listener captures the mediaInfo of this bind. The path and type it acts on
            // therefore belong to the item bound at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it stays correct after items shift.
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        PrivacyAlbumFragment.this.onItemClick(currentPosition, mediaInfo,holder.thumbnail);
                    }
                }
            });
            // A long press only switches on selection mode; the pressed item itself is not added
            // to selectedPaths. Returning true consumes the event, so no click follows.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PrivacyAlbumFragment.this.enterSelectMode();
                    return true;
                }
            });
        }

        /**
         * With no payload, RecyclerView's default falls through to the full two-argument bind.
         */
        @Override
        public void onBindViewHolder(@NonNull LocalMediaViewHolder holder, int position, @NonNull List<Object> payloads) {
            if(payloads == null || payloads.isEmpty()){
                super.onBindViewHolder(holder, position, payloads);
                return;
            }
            LocalMediaInfo mediaInfo=items.get(position);
            for (Object object:payloads){
                // Only the "SELECT" payload is handled, with the same icon logic as the full bind;
                // other payload objects are ignored.
                if("SELECT".equals(object)){
                    if(selectMode){
                        holder.selectIcon.setVisibility(View.VISIBLE);
                        if(selectedPaths.contains(mediaInfo.path)){
                            holder.selectIcon.setImageResource(R.drawable.h0);
                        }else{
                            holder.selectIcon.setImageResource(R.drawable.i0);
                        }
                    }else{
                        holder.selectIcon.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Linear scan by path that returns (index, item) for the first match, or null if there is
     * none. The delete tasks call it from pool threads, so an item is processed only if it is
     * still in items at that moment.
     */
    private Pair findItemByPath(String path) {
        int size=items.size();
        for(int i=0;i<size;i++){
            LocalMediaInfo mediaInfo=items.get(i);
            if(TextUtils.equals(mediaInfo.path,path)){
                return new Pair(i, mediaInfo);
            }
        }
        return null;
    }

    /**
     * Set to null once stopped, so stopLoadingAnimation acts only the first time.
     */
    AnimationDrawable loadingAnimation;
    AdBannerAdsUtil adBannerAdsUtil;
    /**
     * Each dialog field holds the currently shown instance, so that showing it again first
     * dismisses the old one.
     */
    StyledDialog loadingDialog;
    Dialog adConfirmDialog;
    Dialog tipDialog;
    Dialog confirmDialog;

    public void releaseAdBanner(){
        if(adBannerAdsUtil != null){
            adBannerAdsUtil.destroyBanner();
        }
    }


    /**
     * Same as loadItems; kept as a public entry point for callers outside the fragment.
     */
    public void refresh(){
        loadItems();
    }
    /**
     * Videos are listed first, then photos, and the merged list is sorted by modification time.
     * The photo folder takes every entry it lists, while the video folder keeps only files not
     * ending in .tmp.
     */
    public void loadItems(){
        // items is replaced on the UI thread once the background reload has built the new list.
        final List<LocalMediaInfo> loaded = new ArrayList<>();
        ThreadPoolFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try{
                    FragmentActivity activity=getActivity();
                    // 加载视频文件
                    File videoDir= DownloadCfg.getVideoDir(activity);
                    // A missing folder simply adds nothing, so two missing folders produce the
                    // empty state.
                    if(videoDir.exists()){
                        File[] dirs = videoDir.listFiles(new FileFilter() {
                            @Override
                            public boolean accept(File pathname) {
                                // Skips directories and any name ending in .tmp.
                                return pathname.isFile() && !pathname.getName().endsWith(".tmp");
                            }
                        });
                        if(dirs!=null){
                            for (File file:dirs){
                                LocalMediaInfo item = new LocalMediaInfo();
                                item.path = file.getAbsolutePath();
                                item.lastModified = file.lastModified();
                                item.isVideo = true; // 标记为视频
                                loaded.add(item);
                            }
                        }
                    }

                    // 加载图片文件
                    File photoDir = DownloadCfg.getPhotoDir(activity);
                    if(photoDir.exists()){
                        File[] photoDirs = photoDir.listFiles();
                        if(photoDirs!=null){
                            for(File file : photoDirs){
                                LocalMediaInfo item = new LocalMediaInfo();
                                item.path = file.getAbsolutePath();
                                item.lastModified = file.lastModified();
                                item.isVideo = false; // 标记为非视频
                                loaded.add(item);
                            }
                        }
                    }
                    // Newest first, because o2 is compared with o1: entries with lastModified 200
                    // and 100 end up in the order 200, 100. Lists of zero or one entry need no
                    // sort.
                    if(loaded.size() > 1){
                        Collections.sort(loaded, new Comparator<LocalMediaInfo>() {
                            @Override
                            public int compare(LocalMediaInfo o1, LocalMediaInfo o2) {
                                return Long.valueOf(o2.lastModified).compareTo(Long.valueOf(o1.lastModified));
                            }
                        });
                    }
                    // The activity is read again after the file I/O, because it may have finished
                    // while the scan ran; in that case items is left unchanged.
                    Activity currentActivity = getActivity();
                    if(currentActivity != null && !currentActivity.isFinishing()){
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The same list instance is cleared and refilled, because the
                                // adapter reads this field directly.
                                items.clear();
                                items.addAll(loaded);
                                // The empty state shows fourthContainer and hides the grid.
                                if(items.isEmpty()){
                                    binding.fourthContainer.setVisibility(View.VISIBLE);
                                    binding.recyclerView.setVisibility(View.GONE);
                                    TextView emptyText = binding.fourthText;
                                    // Line count is only known after layout, so gravity is chosen
                                    // in a layout listener. One listener stays registered and runs
                                    // again on each layout; an earlier one is replaced.
                                    if (emptyTextLayoutListener != null) {
                                        emptyText.getViewTreeObserver().removeOnGlobalLayoutListener(emptyTextLayoutListener);
                                    }
                                    emptyTextLayoutListener = () -> setSmartGravity(emptyText);
                                    emptyText.getViewTreeObserver().addOnGlobalLayoutListener(emptyTextLayoutListener);
                                }else {
                                    binding.fourthContainer.setVisibility(View.GONE);
                                    binding.recyclerView.setVisibility(View.VISIBLE);
                                    // The whole list was replaced, so a full dataset change is
                                    // signalled instead of item-level updates.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    // Runs whether the scan succeeded or threw, and hides the overlay and its
                    // animation on the UI thread. It is skipped when the fragment is no longer
                    // attached.
                    try{
                        Activity activity=getActivity();
                        if(activity!=null){
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    binding.fifthContainer.setVisibility(View.GONE);
                                    stopLoadingAnimation();
                                }
                            });
                        }
                    }catch (Exception e){}
                }

            }
        });
    }

    /**
     * Stops the frame animation and detaches it from the image view. Later reloads find the field
     * null and only hide the container.
     */
    private void stopLoadingAnimation() {
        if(loadingAnimation != null){
            if (loadingAnimation.isRunning()) {
                loadingAnimation.stop();
            }
            binding.fifthImage.setImageDrawable(null);
            loadingAnimation = null;
        }
    }

    /**
     * Before the first layout getLayout() returns null and nothing changes; the global layout
     * listener calls this again after the next pass. For example, an empty-state message that
     * wraps to two lines gets START gravity, and a single line is centred.
     */
    private static void setSmartGravity(TextView textView) {
        Layout layout = textView.getLayout();
        if (layout != null) {
            int lineCount = layout.getLineCount();
            // 如果行数大于1，则为左对齐（按开始对齐）；否则居中对齐
            if (lineCount > 1) {
                textView.setGravity(Gravity.START);
            } else {
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }
    }

    /**
     * Removes the first row whose path matches, and does nothing if no row matches. For example,
     * with five rows, removing index 1 leaves four and then rebinds the range (1, 3), so the rows
     * after it get fresh positions.
     */
    public void removeItem(String path) {
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).path, path)) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            items.remove(index);
            adapter.notifyItemRemoved(index);
            // update positions of subsequent items
            int size = items.size();
            if (index < size) {
                // Rebind the items after the removed one.
                adapter.notifyItemRangeChanged(index, size - index);
            }
        }
    }

    /**
     * True only while the fragment is attached and has a view. The dialog builders check it before
     * they use getActivity().
     */
    public boolean isFragmentReady() {
        return isAdded() && getView() != null;
    }

    /**
     * Makes each cell square. The width is (screen width − 20dp) / 4; on a 1080px screen at
     * density 3, that is (1080 − 60) / 4 = 255px for both the container and the thumbnail.
     */
    class LocalMediaViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView selectIcon;
        ImageView playIcon;

        FrameLayout container;
        TextView durationText;

        public LocalMediaViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.l1);
            selectIcon = itemView.findViewById(R.id.x1);
            playIcon = itemView.findViewById(R.id.n1);
            container = itemView.findViewById(R.id.Q3);
            durationText = itemView.findViewById(R.id.S6);
            Context context = itemView.getContext();
            int spacing = DensityUtils.dp2px(context, 20.0F);
            int width = (DensityUtils.getScreenWidth(context) - spacing) / 4;

            ViewGroup.LayoutParams containerParams = container.getLayoutParams();
            containerParams.width = width;
            containerParams.height = width;
            container.setLayoutParams(containerParams);
            ViewGroup.LayoutParams thumbnailParams = thumbnail.getLayoutParams();
            thumbnailParams.width = width;
            thumbnailParams.height = width;
            thumbnail.setLayoutParams(thumbnailParams);
        }

    }

    /**
     * Consumes back only while the fragment is resumed and in selection mode, and leaves selection
     * mode. Otherwise it returns false so that the caller handles back.
     */
    @Override
    public boolean onBackPressed() {
        if(isResumed() && selectMode){
            selectMode = false;
            selectedPaths.clear();
            updateSelectionMode();
            return  true;
        }
        return false;
    }

    /**
     * Switches the toolbar between normal and selection layouts and hides the host's bottom bar
     * (llBottom) while selecting. On exit it clears selectedPaths. It ends by rebinding every row
     * with the "SELECT" payload, so the icons follow the new mode.
     */
    private void updateSelectionMode(){
        if(selectMode){
            binding.thirdImage.setVisibility(View.VISIBLE);
            binding.firstText.setVisibility(View.GONE);
            binding.thirdText.setVisibility(View.VISIBLE);
            binding.firstContainer.setVisibility(View.VISIBLE);
            // Sets the select-all label and the action colours from the current selection as soon
            // as selection mode starts.
            updateSelectionViews(isAllSelected());
            ((DownloadVideoActivity) getActivity()).binding.llBottom.setVisibility(View.GONE);
            binding.fifthText.setVisibility(View.GONE);
        } else {
            selectedPaths.clear();
            binding.thirdImage.setVisibility(View.GONE);
            binding.firstText.setVisibility(View.VISIBLE);
            binding.thirdText.setVisibility(View.GONE);
            binding.firstContainer.setVisibility(View.GONE);
            ((DownloadVideoActivity) getActivity()).binding.llBottom.setVisibility(View.VISIBLE);
            binding.fifthText.setVisibility(View.VISIBLE);
        }
        // A payload change so that only the selection icons are rebound, not the thumbnails.
        adapter.notifyItemRangeChanged(0, items.size(), "SELECT");
    }

    /**
     * The label text depends on whether every item is selected. The delete and restore controls
     * get the R.color.d colour with no filter when at least one path is selected; otherwise they
     * get R.color.g and a colour filter.
     */
    private void updateSelectionViews(boolean isAllSelected) {
        if (isAllSelected) {
            binding.thirdText.setText(getString(R.string.P1));
        }else{
            binding.thirdText.setText(getString(R.string.k1));
        }
        if(selectedPaths.size()>0){
            binding.secondText.setTextColor(getResources().getColor(R.color.d));
            binding.fourthImage.setColorFilter(null);

            binding.sixthText.setTextColor(getResources().getColor(R.color.d));
            binding.secondImage.setColorFilter(null);
        }else{
            binding.secondText.setTextColor(getResources().getColor(R.color.g));
            binding.fourthImage.setColorFilter(Color.parseColor("#DD888888"), PorterDuff.Mode.SRC_ATOP);

            binding.sixthText.setTextColor(getResources().getColor(R.color.g));
            binding.secondImage.setColorFilter(Color.parseColor("#DD888888"), PorterDuff.Mode.SRC_ATOP);
        }

    }

    /**
     * The guard avoids a full rebind when the user long-presses again while already selecting.
     */
    private void enterSelectMode() {
        if(!selectMode){
            selectMode=true;
            updateSelectionMode();
        }
    }
    /**
     * In selection mode a tap toggles the path and rebinds only that row. Otherwise a video opens
     * VideoPlayerActivity with the file path and two boolean extras, and a photo opens the host's
     * photo preview.
     */
    private void onItemClick(int position, LocalMediaInfo mediaInfo, ImageView imageView) {
        if(selectMode){
            if(selectedPaths.contains(mediaInfo.path)){
                selectedPaths.remove(mediaInfo.path);
            }else{
                selectedPaths.add(mediaInfo.path);
            }
            adapter.notifyItemChanged(position, "SELECT");
            updateSelectionViews(isAllSelected());
        }else{
            boolean isVideo=mediaInfo.isVideo;
            if(mediaInfo.isVideo){
                //视频
                Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                intent.putExtra("file", mediaInfo.path);
                intent.putExtra("isParseList", true);
                intent.putExtra("isEdit", true);
                startActivity(intent);
            }else{
                //图片
                ((DownloadVideoActivity) getActivity()).showPhotoPreview(mediaInfo.path);
            }
        }
    }

    private void cancelSelection() {
        selectMode = false;
        selectedPaths.clear();
        updateSelectionMode();
    }

    /**
     * True only when every row's path is in selectedPaths. An empty grid counts as not all
     * selected. Extra paths in the set that no longer match any row do not change the result.
     */
    private boolean isAllSelected(){
        if(items.size() > 0){
            for(LocalMediaInfo mediaInfo:items){
                if(!selectedPaths.contains(mediaInfo.path)){
                    return false;
                }
            }
            return true;
        }else{
            return false;
        }
    }
    /**
     * For example, with three rows of which two are selected, isAll is false, so all three paths
     * are added and the label switches to its all-selected text. Pressing again clears the set.
     */
    private void toggleSelectAll() {
        boolean isAll = isAllSelected();
        if(isAll){
            selectedPaths.clear();
        }else{
            for(LocalMediaInfo mediaInfo:items){
                selectedPaths.add(mediaInfo.path);
            }
        }
        updateSelectionViews(!isAll);
        adapter.notifyItemRangeChanged(0, items.size(), "SELECT");
    }

    /**
     * A null path deletes the current selection, and a non-null path deletes that single file.
     * With a null path and nothing selected it returns without doing anything.
     */
    private void deleteItems(String path){
        if(path == null) {
            if (selectedPaths.size() == 0) {
                return;
            }
        }
        selectMode = false;
        // The set is copied before updateSelectionMode runs, because that call clears
        // selectedPaths once selectMode is false.
        final Set<String> paths;
        if (path != null) {
            paths = new HashSet<>();
            paths.add(path);
        } else {
            paths = new HashSet<>(selectedPaths);
        }
        updateSelectionMode();
        // Start time used to keep the loading dialog up for a minimum time.
        long timeStartTime = System.currentTimeMillis();
        showLoadingDialog();
        ThreadPoolFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (String path : paths) {
                        // The record is removed for every requested path. The file itself is
                        // deleted only when the path is still found in items.
                        LocalMediaManager.getInstance().delete(path);
                        Pair pair = findItemByPath(path);
                        if (pair != null) {
                            try {
                                // Each file is handled in its own try, so one failure does not
                                // stop the remaining paths.
                                new File(((LocalMediaInfo) pair.second).path).delete();
                                LocalMediaManager.getInstance().delete(((LocalMediaInfo) pair.second).path);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }finally {
                    // Keeps the dialog up for at least 1000 ms. For example, if deletion took 300
                    // ms, the thread sleeps for 700 ms; if it took 1200 ms, there is no wait.
                    long usedTime = System.currentTimeMillis() - timeStartTime;
                    long needWaitTime = 1000 - usedTime;
                    if(needWaitTime > 0){
                        try {
                            Thread.sleep(needWaitTime);
                        }catch (InterruptedException e){

                        }
                    }
                    // Reload and dismissal happen on the UI thread. If the fragment has been
                    // detached, neither runs.
                    Activity activity = getActivity();
                    if(activity != null){
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadItems();
                                dismissLoadingDialog();
                            }
                        });
                    }
                }
            }
        });
    }
    final int otherRequestCode = 1010;
    /**
     * Updates the first matching row in place and rebinds only that row. durationCache is keyed by
     * path, so the renamed row misses the cache and starts a new duration task.
     */
    public void renameItem(String oldPath, String newPath) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).path, oldPath)) {
                items.get(i).path = newPath;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Builds the plain delete confirmation. A null path with an empty selection shows nothing, and
     * any earlier instance is dismissed first. The confirm button runs deleteItems and then asks
     * the host to hide its detail view. The size, centring and dim are applied after show().
     */
    public void showDeleteConfirmDialog(String path) {
        if(!isFragmentReady()){
            return;
        }
        try{
            if(path == null) {
                if (selectedPaths.size() == 0) {
                    return;
                }
            }
            if(confirmDialog!=null){
                confirmDialog.dismiss();
            }
            FragmentActivity activity=getActivity();
            confirmDialog=new Dialog(activity, R.style.c);
            confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view=LayoutInflater.from(activity).inflate(R.layout.E0, null, false);
            view.findViewById(R.id.W5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            view.findViewById(R.id.n6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteItems(path);
                    confirmDialog.dismiss();
                    ((DownloadVideoActivity) getActivity()).hideDetailView();
                }
            });
            confirmDialog.setContentView(view);
            WindowManager.LayoutParams layoutParams=new WindowManager.LayoutParams();
            Window dialogWindow=confirmDialog.getWindow();
            confirmDialog.setCancelable(true);
            layoutParams.copyFrom(dialogWindow.getAttributes());
            layoutParams.dimAmount=0.1f;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            confirmDialog.show();
            dialogWindow.setAttributes(layoutParams);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same dialog flow as showDeleteConfirmDialog, but with a different layout, and the confirm
     * button runs deleteItemsWithAd.
     */
    public void showAdDeleteConfirmDialog(String path) {
        if(!isFragmentReady()){
            return;
        }
        try{
            if(path == null) {
                if (selectedPaths.size() == 0) {
                    return;
                }
            }
            if(adConfirmDialog!=null){
                adConfirmDialog.dismiss();
            }
            FragmentActivity activity=getActivity();
            adConfirmDialog=new Dialog(activity, R.style.c);
            adConfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view=LayoutInflater.from(activity).inflate(R.layout.G0, null, false);
            view.findViewById(R.id.W5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adConfirmDialog.dismiss();
                }
            });
            view.findViewById(R.id.n6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteItemsWithAd(path);
                    adConfirmDialog.dismiss();
                    ((DownloadVideoActivity) getActivity()).hideDetailView();
                }
            });
            adConfirmDialog.setContentView(view);
            WindowManager.LayoutParams layoutParams=new WindowManager.LayoutParams();
            Window dialogWindow=adConfirmDialog.getWindow();
            adConfirmDialog.setCancelable(true);
            layoutParams.copyFrom(dialogWindow.getAttributes());
            layoutParams.dimAmount=0.1f;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            adConfirmDialog.show();
            dialogWindow.setAttributes(layoutParams);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Any denied permission shows a toast and stops. When all are granted, the picker opens; an
     * empty result map also reaches the picker, because the loop finds no denial.
     */
    private void onPermissionResult(Map<String, Boolean> arg) {
        for (Boolean v : arg.values()) {
            if (!v) {
                Toast.makeText(getActivity(),getString(R.string.K0), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        openMediaPicker();
    }

    /**
     * On API 33 and above it asks for the image and video media permissions, and below that for
     * external storage read. If any one permission is missing, the whole array is requested again.
     */
    private void importFromAlbum() {
        CompatUtils2.logFirebaseEvent("Import_Album");
        int version = Build.VERSION.SDK_INT;
        String[] permissions;
        if (version >= 33) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        boolean needPermission = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(),permission) != PackageManager.PERMISSION_GRANTED) {
                needPermission = true;
            }
        }
        if (needPermission) {
            permissionLauncher.launch(permissions);
        } else {
            openMediaPicker();
        }
    }

        /**
         * The result comes back in onActivityResult under selectMediaRequestCode.
         */
        private void openMediaPicker(){
            Intent intent = new Intent(getActivity(), SelectSystemMediaActivity.class);
            startActivityForResult(intent, selectMediaRequestCode);
        }
        // 操作相册或者本地视频的request code
        final int selectMediaRequestCode = 1024;

        /**
         * Finds a video's duration off the main thread. It uses, in order, the shared cache, the
         * duration stored on the LocalMedia record, and finally extraction from the file; an
         * extracted value is written back to the record under "duration".
         */
        class GetVideoDurationTask extends AsyncTask<Void, Void, Float> {
            private LocalMediaViewHolder holder;
            private String path;
            private LocalMedia item;

            public GetVideoDurationTask(LocalMediaViewHolder holder, String path, LocalMedia item) {
                this.holder = holder;
                this.path = path;
                this.item = item;
            }

            @Override
            protected Float doInBackground(Void... voids) {
                // 先检查缓存
                if (durationCache.containsKey(path)) {
                    String tag = PrivacyAlbumFragment.this.tag;
                    return durationCache.get(path);
                }

                Float duration = null;
                boolean needExtract = true;

                // 优先使用 LocalMedia 中已保存的时长
                if (item != null && item.duration != 0) {
                    duration = item.duration;
                    needExtract = false;
                    durationCache.put(path, duration);
                }

                // 如果没有保存的时长，则使用工具类获取
                if (needExtract) {
                    // A null or zero result is not cached, so the next bind of this row tries
                    // again.
                    duration = DurationUtil.getDuration(path);
                    if (duration != null && duration != 0) {
                        // 缓存获取到的时长
                        durationCache.put(path, duration);
                        // 保存时长
                        if (item != null) {
                            Map m = new HashMap<>();
                            m.put("duration", duration);
                            LocalMediaManager.getInstance().update(item.path, m);
                        }
                    }
                }
                return duration;
            }

            @Override
            protected void onPostExecute(Float duration) {
                // Skip the update when the holder is no longer bound to this path.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION || position >= items.size()
                        || !TextUtils.equals(items.get(position).path, path)) {
                    return;
                }
                // A null duration, which happens when extraction failed, hides the text instead of
                // showing a value.
                if (duration != null) {
                    holder.durationText.setVisibility(View.VISIBLE);
                    holder.durationText.setText(StringUtils.formatDuration(duration));
                } else {
                    holder.durationText.setVisibility(View.GONE);
                }
            }
        }
        /**
         * Safe to call when no dialog was ever shown. The field keeps the dismissed instance.
         */
        private void dismissLoadingDialog(){
            if(loadingDialog != null){
                loadingDialog.dismiss();
            }
        }

        /**
         * Full-screen, non-cancelable dialog with a GIF loaded through Glide. Any exception while
         * building it is swallowed, so the delete work carries on without a dialog.
         */
        private void showLoadingDialog(){
            try {
                if(loadingDialog != null){
                    loadingDialog.dismiss();
                }
                FragmentActivity activity = getActivity();
                loadingDialog = new StyledDialog(activity, R.style.c);
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View rootView = LayoutInflater.from(activity).inflate(R.layout.M1,null,false);
                ImageView imageView = rootView.findViewById(R.id.Q);
                Glide.with(activity).asGif().load(R.drawable.L0).into(imageView);
                TextView textView = rootView.findViewById(R.id.E5);
                textView.setText(R.string.X0);

                loadingDialog.setContentView(rootView);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window dailogWindow = loadingDialog.getWindow();
                dailogWindow.setGravity(Gravity.CENTER);
                loadingDialog.setCancelable(false);
                layoutParams.copyFrom(dailogWindow.getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.dimAmount = 0.6f;
                loadingDialog.show();
                dailogWindow.setAttributes(layoutParams);
            }catch (Exception e){

            }
        }

        /**
         * Same selection capture and mode exit as deleteItems. The worker restores each file that
         * is still in items through FileRestoreUtils, then deletes the file and its record. If
         * restore throws, that file is neither deleted nor removed from the records. The loading
         * dialog stays up for at least 2000 ms.
         */
        private void deleteItemsWithAd(String path){
            if(path == null) {
                if (selectedPaths.size() == 0) {
                    return;
                }
            }
            selectMode = false;
            final Set<String> paths;
            if (path != null) {
                paths = new HashSet<>();
                paths.add(path);
            } else {
                paths = new HashSet<>(selectedPaths);
            }
            updateSelectionMode();
            long timeStartTime = System.currentTimeMillis();
            showLoadingDialog();
            ThreadPoolFactory.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(!UserCache.getInstance().isIvEnabled() && AdMobManager.getInstance().canShowAds()){
                            // The condition is created before the ad is requested, so the ad
                            // callbacks find it. A new ConditionVariable starts closed.
                            adCondition = new ConditionVariable();
                            showInterstitialAd();
                        }else {
                            adCondition = null;
                        }
                        if(adCondition != null){
                            // Blocks this pool thread, not the UI thread, until onFailed or
                            // onDismissed opens the condition.
                            adCondition.block();
                        }
                            for (String path : paths) {
                                Pair pair = findItemByPath(path);
                                if (pair != null) {
                                    try {
                                        FileRestoreUtils.restore(getActivity(), ((LocalMediaInfo) pair.second).isVideo, new File(((LocalMediaInfo) pair.second).path));
                                        new File(((LocalMediaInfo) pair.second).path).delete();
                                        LocalMediaManager.getInstance().delete(((LocalMediaInfo) pair.second).path);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        }finally {
                            long usedTime = System.currentTimeMillis() - timeStartTime;
                            // For example, if the ad and restore took 500 ms, the thread sleeps
                            // for another 1500 ms before the reload.
                            long needWaitTime = 2000 - usedTime;
                            if(needWaitTime > 0){
                                try {
                                    Thread.sleep(needWaitTime);
                                }catch (InterruptedException e){

                                }
                            }
                            Activity activity = getActivity();
                            if(activity != null){
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadItems();
                                        dismissLoadingDialog();
                                    }
                                });
                            }
                        }
                    }
            });
        }
        /**
         * Set on the UI thread in showInterstitialAd and read again by the ad callbacks to restore
         * the volume.
         */
        AudioManager audioManager = null;
        /**
         * Shared between the worker in deleteItemsWithAd, which blocks on it, and the ad
         * callbacks, which open it.
         */
        ConditionVariable adCondition = null;
    /**
     * Runs on the UI thread. If the music stream is above 3, it is lowered to 3 and the old level
     * is saved. Both ad outcomes restore the saved level and open adCondition, which releases the
     * waiting worker. For example, volume 10 becomes 3 and returns to 10; volume 2 stays at 2.
     */
    private void showInterstitialAd() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {


                int volume = -1;
                try {
                    audioManager =
                            (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                    volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // cap the music volume while the ad plays
                    if (volume > 3) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // -1 means the volume could not be read, and the callbacks then skip restoring it.
                final int savedVolume = volume;

            InterstitialAdsUtil.getInstance().showCachedOrLoad(getActivity(), new InterstitialAdsUtil.LoadAdListener() {
                @Override
                    public void onFailed() {
                        if (audioManager != null && savedVolume != -1) {
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                    }
                        AppLogger.dismiss();
                        if(adCondition != null) {
                            adCondition.open();
                        }

                    }

                    @Override
                    public void onDismissed() {
                        if (audioManager != null && savedVolume != -1) {
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                        }
                        AppLogger.dismiss();
                        if(adCondition != null) {
                            adCondition.open();
                        }

                    }
                });
            }
        });
       }
       /**
        * Full-width tip dialog that back or an outside tap cannot close; only its button dismisses
        * it.
        */
       private void showHidePhotoTip(){
        if(tipDialog != null ){
            tipDialog.dismiss();
        }
        FragmentActivity activity = getActivity();
        tipDialog = new Dialog(activity,R.style.c);
        tipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.y0,null,false);
        view.findViewById(R.id.n6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        tipDialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window dialogWindow = tipDialog.getWindow();
        tipDialog.setCancelable(false);
        layoutParams.copyFrom(dialogWindow.getAttributes());
        layoutParams.dimAmount = 0.6f;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        tipDialog.show();
        dialogWindow.setAttributes(layoutParams);
       }

    /**
     * Handles only an OK result for selectMediaRequestCode with non-null data. The picked entries
     * are sorted newest first and put at the front of items, then the grid scrolls to the top.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && selectMediaRequestCode == requestCode&&data != null) {
            ArrayList<LocalMediaInfo> mediaInfo = (ArrayList) data.getParcelableArrayListExtra("list");
            if (mediaInfo != null && !mediaInfo.isEmpty()) {
                Collections.sort(mediaInfo, new Comparator<LocalMediaInfo>() {
                    @Override
                    public int compare(LocalMediaInfo o1, LocalMediaInfo o2) {
                        return Long.valueOf(o2.lastModified).compareTo(Long.valueOf(o1.lastModified));
                    }
                });
                int size = mediaInfo.size();
                int oldSize = items.size();
                items.addAll(0,mediaInfo);
                // Coming from the empty state or an empty list needs a full refresh and the grid
                // made visible. Otherwise a range insert at position 0 is enough.
                if(binding.fourthContainer.isShown()||oldSize == 0){
                    binding.fourthContainer.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }else{
                    adapter.notifyItemRangeInserted(0, mediaInfo.size());
                }
                binding.recyclerView.scrollToPosition(0);

            }
            // A one-time tip: a missing key reads as 1, so the tip shows once and 0 is stored.
            // This runs even when the picked list was empty.
            if (1 == SPUtils.getInt("HIDE_PHOTO_TIP", 1)) {
                showHidePhotoTip();
                SPUtils.putInt("HIDE_PHOTO_TIP", 0);
            }
        }
    }

    /**
     * Dispatches by view id. The q2 and s2 branches act on the single file in the host's
     * currentPath, while o2 and T2 pass null to act on the current selection.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.f0) {
            importFromAlbum();
        } else if (v.getId() == R.id.t6) {
            toggleSelectAll();
        }else if(v.getId() == R.id.r0){
            cancelSelection();
        }else if(v.getId() == R.id.o2){
            showDeleteConfirmDialog(null);
        }else if(v.getId() == R.id.T2){
            showAdDeleteConfirmDialog(null);
        }else if(v.getId() == R.id.q2){
            showDeleteConfirmDialog(((DownloadVideoActivity) getActivity()).currentPath);
        }else if(v.getId() == R.id.s2){
            showAdDeleteConfirmDialog(((DownloadVideoActivity) getActivity()).currentPath);
        }
        else if(v.getId() == R.id.j6){
            startActivity(new Intent(getActivity(), HowToDownloadNew2Activity.class));
        }
    }
}

/*
 * Handles a click on a list row or menu entry and branches on a one-byte kind fixed when the
 * listener is built. The adapter constructors leave host null, so onClick reads the owning screen
 * from the adapter (MultiListAdapter.host in most kinds) and runs kinds 0 to 7 or the default. The
 * host constructor sets host, and onClick hands off to onHostClick for kinds 6, 17 and 19. Each
 * branch casts adapter, host and item to the types its kind expects, so a listener built with a
 * kind that does not fit its arguments throws ClassCastException on click. Branches change the
 * screen's lists, selection sets, dialogs or download tasks, then notify the matching adapter so
 * the affected rows rebind.
 */
package unnamed;

import com.daldato.cloneapp.databinding.ActivityDownloadVideoBinding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.PluginTaskManagerActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.browser.BrowserHistoryActivity;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.privacyspace.browser.VideoPlayerActivity;
import com.daldato.cloneapp.privacyspace.browser.entity.SearchHistory;
import com.daldato.cloneapp.privacyspace.photo.PhotoMainActivity;
import com.daldato.cloneapp.privacyspace.photo.SelectSystemMediaActivity;
import com.daldato.cloneapp.widget.PYImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * One instance is made per bound row or menu entry. All fields are final, so the listener always
 * replays the click as it was captured when it was built.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Null for the host constructor. Otherwise it is the list's adapter, from which most kinds
     * read the owning screen.
     */
    public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;
    /**
     * Row index captured when the listener was built, and -1 for host clicks. Kinds 0, 1, 3, 4, 5
     * and the default use it as the row to notify. Kind 6 recomputes the row, and kind 7 uses this
     * value as a renderer key.
     */
    public final int position;
    /**
     * Selects the branch in onClick or onHostClick, and one value can mean different things in the
     * two. For example, 6 is an album tile on the adapter path but the open-in-new-tab menu entry
     * on the host path.
     */
    public final byte actionType;
    /**
     * The clicked row's data, whose type depends on actionType: HistoryItem for 0, DownloadItem
     * for 1, a view holder for 3 and 7, MediaFileItem for 4 and 6, ProcessMemoryInfo for 5, and
     * SystemMediaItem for the default.
     */
    public final Object item;

    /**
     * Adapter-row constructor. host stays null, so onClick takes the adapter branches.
     */
    public ItemClickListener(androidx.recyclerview.widget.RecyclerView.Adapter mListAdapter, int position, Object messageInfo, byte b) {
        this.actionType = b;
        this.adapter = mListAdapter;
        this.position = position;
        this.item = messageInfo;
        this.host = null;
    }

    /**
     * Sets the same fields as the previous constructor, taking the item and position arguments in
     * swapped order.
     */
    public ItemClickListener(androidx.recyclerview.widget.RecyclerView.Adapter mListAdapter, Object messageInfo, int position, byte b) {
        this.actionType = b;
        this.adapter = mListAdapter;
        this.item = messageInfo;
        this.position = position;
        this.host = null;
    }

    /**
     * Media-row constructor. The media item is stored as item, and host stays null.
     */
    public ItemClickListener(androidx.recyclerview.widget.RecyclerView.Adapter mListAdapter, int position, MediaFileItem mediaFileItem, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, byte b) {
        this.actionType = b;
        this.adapter = mListAdapter;
        this.position = position;
        this.item = mediaFileItem;
        this.host = null;
    }

    /**
     * A click on a row of a screen that is not a list adapter's: host is the screen. Kinds: 6 the
     * bookmarks menu's "open in new tab" (host a FavouriteHost, item its FavouriteItem), 17 a
     * popular-site tile of the browser home (host BrowserHomeFragment, item a PopularSite), 19 a
     * search-history entry there (item an entity.SearchHistory).
     */
    public final Object host;

    /**
     * Screen-level constructor. The non-null host makes onClick defer to onHostClick, while
     * adapter null and position -1 show that no list row is involved.
     */
    public ItemClickListener(Object host, Object item, byte b) {
        this.actionType = b;
        this.adapter = null;
        this.position = -1;
        this.item = item;
        this.host = host;
    }

    /**
     * Kinds other than 6, 17 and 19 match no case and do nothing.
     */
    private void onHostClick() {
        switch (this.actionType) {
            case 6: {
                FavouriteHost favouriteHost = (FavouriteHost) this.host;
                // Closes the bookmark menu that held this entry. menuDialog is checked for null
                // first.
                if (favouriteHost.menuDialog != null) {
                    ((Dialog) favouriteHost.menuDialog).dismiss();
                }
                // Opens the bookmark's url through the host, passing true as the second argument.
                favouriteHost.handleUrl(((FavouriteItem) this.item).url, true);
                return;
            }
            // A popular-site tile loads its url with the flag true and null for the last two
            // arguments.
            case 17:
                ((BrowserHomeFragment) this.host).loadSearchUrl(((PopularSite) this.item).url, true, null, null);
                return;
            case 19: {
                // Replays a stored search by passing its type, search key and url back to
                // searchAndRecord on the home fragment.
                SearchHistory history = (SearchHistory) this.item;
                ((BrowserHomeFragment) this.host).searchAndRecord(history.type, history.searchKey, history.url);
                return;
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // Host-built listeners return here and never reach the adapter casts below, which would
        // fail on their null adapter.
        if (this.host != null) {
            onHostClick();
            return;
        }
        // Scratch locals shared by several cases. i2 holds the row index in kinds 4 and 6 and in
        // the default.
        int i;
        int i2;
        byte b = this.actionType;
        switch (b) {
            case 0: {
                // Kind 0 deletes one browser history row. The database delete runs first, then the
                // in-memory removal, then the adapter notifications. Each of the first two steps
                // has its own try, so a failure in one is printed and the next still runs.
                BrowserHistoryActivity historyActivity = (BrowserHistoryActivity) ((MultiListAdapter) adapter).host;
                long createdTime;
                String url;
                int removedPosition = position;
                String[] args = new String[2];
                url = ((HistoryItem) item).url;
                createdTime = ((HistoryItem) item).ct;
                // Rows are matched on both created time and url, so two visits to the same url at
                // different times are deleted separately. Both values are passed as string
                // arguments to the query.
                TableAccess historyDao = (TableAccess) ConnectionContext.getInstance().dao;
                try {
                    SharedState database = (SharedState) historyDao.database;
                    args[0] = "" + createdTime;
                    args[1] = "" + url;
                    database.execSqlQuietly("delete from BrowserHistory where ct=? and url=?", args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Removes only the first list entry that matches both url and ct, mirroring
                    // the database match. TextUtils.equals treats two null urls as equal.
                    Iterator<HistoryItem> iterator = historyActivity.historyList.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        HistoryItem next = iterator.next();
                        if (TextUtils.equals(next.url, url) && next.ct == createdTime) {
                            iterator.remove();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Uses the bind-time position. Example: with 5 rows and row 2 removed, size
                // becomes 4, so notifyItemRangeChanged(2, 2) rebinds rows 2 and 3 so they show
                // their new positions.
                historyActivity.historyAdapter.notifyItemRemoved(removedPosition);
                int size = historyActivity.historyList.size();
                // Skipped when the removed row was the last one, since no rows follow it.
                if (removedPosition < size) {
                    historyActivity.historyAdapter.notifyItemRangeChanged(removedPosition, size - removedPosition);
                }
                // Refreshes the activity's empty-state display after the removal.
                historyActivity.updateEmptyState();
                return;
            }
            case 1: {
                // Kind 1 handles a download row and branches on status. Status 3 opens the file in
                // VideoPlayerActivity if it exists, or shows a toast otherwise. Status 4 does
                // nothing. Statuses 1, 2 and 5 pause the download by url. Any other status looks
                // for a task to restart.
                DialogHolder adapter2 = (DialogHolder) ((MultiListAdapter) adapter).host;
                int clickedPosition = this.position;
                DownloadItem downloadItem = (DownloadItem) item;
                int state = downloadItem.status;
                if (state == 3) {
                    String filePath = downloadItem.filePath;
                    // The file is checked on disk before the player is launched, and a toast is
                    // shown instead when it is gone.
                    if (new File(filePath).exists()) {
                        Intent intent = new Intent(((DownloadFragment) adapter2.fragment).getHostActivity(), VideoPlayerActivity.class);
                        intent.putExtra("file", filePath);
                        ((DownloadFragment) adapter2.fragment).getHostActivity().startActivity(intent);
                    } else {
                        ToastUtil.show(((DownloadFragment) adapter2.fragment).getHostActivity().getString(R.string.file_already_del));
                    }
                } else if (state != 4) {
                    if (state != 1 && state != 2 && state != 5) {
                        VideoDownloadManager manager = VideoDownloadManager.getInstance();
                        String url = downloadItem.url;
                        ArrayList tasks = manager.tasks;
                        // Locks the manager's task list so its size and entries hold still during
                        // the scan. Matching tasks with any status other than 0 or -1 are passed
                        // over, and the loop stops at the first task with the same url and status
                        // 0 or -1.
                        synchronized (tasks) {
                            for (int k = 0; k < manager.tasks.size(); k++) {
                                DownloadItem task = (DownloadItem) manager.tasks.get(k);
                                if (TextUtils.equals(task.url, url)) {
                                    int taskState = task.status;
                                    if (taskState == 0 || taskState == -1) {
                                        // A task with status -1 is first set to 2 and saved via
                                        // updateTask. Its restart is then deferred by posting a
                                        // DelayedTaskRunnable (kind 20) to run 1000 ms later, on a
                                        // Handler tied to the calling thread's looper.
                                        if (taskState == -1) {
                                            task.status = 2;
                                            manager.updateTask(task);
                                            new Handler().postDelayed(new DelayedTaskRunnable(manager, task, false, (byte) 20), 1000L);
                                        } else {
                                            // A task with status 0 is started at once.
                                            manager.startTask(task);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        // Rebinds the row with the PAYLOAD_PROGRESS payload for a partial bind.
                        // This runs whether or not a matching task was found.
                        adapter2.adapter.notifyItemChanged(clickedPosition, "PAYLOAD_PROGRESS");
                    } else {
                        VideoDownloadManager.getInstance().pause(downloadItem.url);
                        adapter2.adapter.notifyItemChanged(clickedPosition, "PAYLOAD_PROGRESS");
                    }
                }
                return;
            }
            case 2: {
                // Kind 2 opens a small popup menu for one bookmark, with delete, edit and
                // open-in-new-tab entries.
                FavouriteHost favouriteHost = (FavouriteHost) ((MultiListAdapter) adapter).host;
                FavouriteItem favItem = (FavouriteItem) item;
                int clickedPosition = this.position;
                // Any menu already held in menuDialog is dismissed before a new one replaces it.
                // This keeps at most one open and lets the host-kind 6 listener close the current
                // one.
                Dialog dialog = (Dialog) favouriteHost.menuDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Activity activity = (Activity) favouriteHost.activity;
                favouriteHost.menuDialog = new Dialog(activity, R.style.DialogNoAnimation);
                ((Dialog) favouriteHost.menuDialog).requestWindowFeature(Window.FEATURE_NO_TITLE);
                View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_fav_menu, null, false);
                // Delete and edit carry the row position back to the host. The new-tab entry uses
                // the host constructor, so its click goes to onHostClick kind 6.
                inflate.findViewById(R.id.ll_btn_delete).setOnClickListener(new FavouriteClickListener(favouriteHost, clickedPosition, favItem, (byte) 0));
                inflate.findViewById(R.id.ll_btn_edit).setOnClickListener(new FavouriteClickListener(favouriteHost, clickedPosition, favItem, (byte) 1));
                inflate.findViewById(R.id.ll_btn_new_tab_open).setOnClickListener(new ItemClickListener(favouriteHost, favItem, (byte) 6));
                ((Dialog) favouriteHost.menuDialog).setContentView(inflate);
                Window dialogWindow = ((Dialog) favouriteHost.menuDialog).getWindow();
                if (dialogWindow != null) {
                    // Draws the status bar background with light status-bar icons and sets a
                    // transparent window background, so only the inflated layout is visible.
                    dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int systemUiVisibility = dialogWindow.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    dialogWindow.getDecorView().setSystemUiVisibility(systemUiVisibility);
                    dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                    dialogWindow.setWindowAnimations(R.style.DialogMenuAnimation);
                }
                ((Dialog) favouriteHost.menuDialog).setCancelable(true);
                ((Dialog) favouriteHost.menuDialog).show();
                // The window is placed after show(), using the clicked view's on-screen top read
                // at that moment. Example: if dp2px gives 30 for 10 and the row top is at 500 px,
                // y is 530.
                if (dialogWindow != null) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    int viewTop = location[1];
                    WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                    attributes.y = ScreenUtil.dp2px(activity, 10.0f) + viewTop;
                    // x is the inset from the right edge. The menu is 150 dp wide and its height
                    // wraps its content.
                    attributes.x = ScreenUtil.dp2px(activity, 25.0f);
                    // Dims the content behind the menu only slightly.
                    attributes.dimAmount = 0.1f;
                    // With RIGHT gravity, x counts from the right edge.
                    attributes.gravity = Gravity.TOP | Gravity.RIGHT;
                    dialogWindow.setAttributes(attributes);
                    dialogWindow.setLayout(ScreenUtil.dp2px(activity, 150.0f), WindowManager.LayoutParams.WRAP_CONTENT);
                }
                return;
            }
            case 3: {
                Prefs.saveInt(0, "SP_TIP_TOOLS");
                // Kind 3 stores 0 under SP_TIP_TOOLS before showing the tools dialog anchored to
                // the row's logo view. notifyItemChanged then rebinds that row.
                MainActivity mainActivity = (MainActivity) ((MultiListAdapter) adapter).host;
                PYImageView view2 = ((CloneAppViewHolder) item).ivLogo;
                HashMap cachedItems = MainActivity.pendingCacheUnused;
                mainActivity.showToolsDialog(view2);
                mainActivity.appAdapter.notifyItemChanged(this.position);
                return;
            }
            case 4: {
                // Kind 4 handles a photo tile. In select mode it toggles the item's path in
                // selectedPaths, rebinds the row with the SELECT payload and refreshes the
                // select-all state. Outside select mode, videos open in the player and photos open
                // in the inline preview.
                PhotoMainActivity photoMainActivity = (PhotoMainActivity) ((MultiListAdapter) adapter).host;
                String path;
                MediaFileItem photoItem;
                i2 = position;
                photoItem = (MediaFileItem) item;
                i = PhotoMainActivity.DEFAULT_FLAG;
                HashSet selectedSet = photoMainActivity.selectedPaths;
                if (photoMainActivity.selectMode) {
                    path = photoItem.path;
                    if (selectedSet.contains(path)) {
                        selectedSet.remove(path);
                    } else {
                        selectedSet.add(path);
                    }
                    photoMainActivity.adapter.notifyItemChanged(i2, "SELECT");
                    photoMainActivity.updateSelectAllState(photoMainActivity.isAllSelected());
                } else if (photoItem.isVideo) {
                    // it's a video, open VideoPlayerActivity
                    Intent intent = new Intent(photoMainActivity, VideoPlayerActivity.class);
                    // The player receives the file path, with isParseList and isEdit both set to
                    // true.
                    intent.putExtra("file", photoItem.path);
                    intent.putExtra("isParseList", true);
                    intent.putExtra("isEdit", true);
                    photoMainActivity.startActivity(intent);
                } else {
                    // it's a photo, show in detail view
                    path = photoItem.path;
                    // currentPath is stored before the existence check, so it is set even when the
                    // file turns out to be missing.
                    photoMainActivity.currentPath = path;
                    File file3 = new File(photoMainActivity.currentPath);
                    if (!file3.exists()) {
                        ToastUtil.show("图片文件不存在");
                        return;
                    }
                    // PhotoPreviewTask is posted on the preview layout only for the first preview.
                    // adLoaded stays true after that.
                    if (!photoMainActivity.adLoaded) {
                        photoMainActivity.adLoaded = true;
                        ActivityPhotoMainBinding binding = photoMainActivity.binding;
                        binding.previewLayout.post(new PhotoPreviewTask(photoMainActivity, (byte) 0));
                    }
                    // Chooses a decoder. GIFs use Glide's GIF path. Other animated images use
                    // ImageDecoder on API 28 and up, starting the drawable if it is Animatable and
                    // falling back to Glide on IOException. Below API 28, and for still images,
                    // plain Glide is used.
                    if (MediaFileHelper.isGif(file3)) {
                        com.bumptech.glide.Glide.with(photoMainActivity.binding.previewImage.getContext()).asGif().load(file3)
                                .into(photoMainActivity.binding.previewImage);
                    } else if (MediaFileHelper.isAnimatedImage(file3)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            try {
                                Drawable decodeDrawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(file3));
                                if (decodeDrawable instanceof Animatable) {
                                    ((Animatable) decodeDrawable).start();
                                }
                                photoMainActivity.binding.previewImage.setImageDrawable(decodeDrawable);
                            } catch (IOException e12) {
                                com.bumptech.glide.Glide.with(photoMainActivity.binding.previewImage.getContext()).load(file3)
                                        .into(photoMainActivity.binding.previewImage);
                            }
                        } else {
                            com.bumptech.glide.Glide.with(photoMainActivity.binding.previewImage.getContext()).load(file3)
                                    .into(photoMainActivity.binding.previewImage);
                        }
                    } else {
                        com.bumptech.glide.Glide.with(photoMainActivity.binding.previewImage.getContext()).load(file3)
                                .into(photoMainActivity.binding.previewImage);
                    }
                    photoMainActivity.binding.previewTopBar.setVisibility(View.VISIBLE);
                    photoMainActivity.binding.previewBottomBar.setVisibility(View.VISIBLE);
                    photoMainActivity.binding.previewToolbar.setVisibility(View.VISIBLE);
                    // The mark is shown only when DatabaseHolder finds a media item for this path.
                    photoMainActivity.binding.previewMark.setVisibility(DatabaseHolder.getInstance().findMediaItem(path) != null ? View.VISIBLE : View.GONE);
                    // loadDone is reset before the preview layout is bound to the activity.
                    photoMainActivity.loadDone = false;
                    ViewFinder.bind(photoMainActivity.binding.previewLayout, photoMainActivity);
                }
                return;
            }
            case 5: {
                i = position;

                // Kind 5 passes the process's user id and package to ProcessHook first, then
                // removes the row from the list and the adapter. All of this is in one try, so if
                // the hook call throws, the list is left unchanged.
                PluginTaskManagerActivity pluginTaskManagerActivity = (PluginTaskManagerActivity) ((MultiListAdapter) adapter).host;
                try {
                    ProcessHook.getInstance().notifyActivityRelaunch(((ProcessMemoryInfo) item).userId, ((ProcessMemoryInfo) item).pkg);
                    // Example: removing index 1 from 3 entries leaves 2, so rows from index 1 with
                    // a count of 1 are rebound.
                    pluginTaskManagerActivity.pluginList.remove(i);
                    pluginTaskManagerActivity.adapter.notifyItemRemoved(i);
                    pluginTaskManagerActivity.adapter.notifyItemRangeChanged(i, pluginTaskManagerActivity.pluginList.size() - i);
                    // When the last entry is removed, the list is hidden and the empty view is
                    // shown.
                    if (pluginTaskManagerActivity.pluginList.size() == 0) {
                        pluginTaskManagerActivity.binding.taskList.setVisibility(View.GONE);
                        pluginTaskManagerActivity.binding.emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            case 6: {
                // Kind 6 is the album version of kind 4, using the fragment's selectedKeys and
                // editMode. The photo preview lives in the hosting DownloadVideoActivity, so the
                // fragment must be attached to one for the cast below to succeed.
                PrivacyAlbumFragment albumFragment = (PrivacyAlbumFragment) ((MultiListAdapter) adapter).host;
                MediaFileItem photoItem2 = (MediaFileItem) item;
                // the item's place now: items inserted above it since the bind shift it
                i2 = albumFragment.items.indexOf(photoItem2);
                HashSet keys = albumFragment.selectedKeys;
                if (albumFragment.editMode) {
                    String path = photoItem2.path;
                    if (keys.contains(path)) {
                        keys.remove(path);
                    } else {
                        keys.add(path);
                    }
                    albumFragment.adapter.notifyItemChanged(i2, "SELECT");
                    albumFragment.updateSelectionUi(albumFragment.isAllSelected());
                } else if (photoItem2.isVideo) {
                    // it's a video, open VideoPlayerActivity
                    Intent intent = new Intent(albumFragment.getActivity(), VideoPlayerActivity.class);
                    intent.putExtra("file", photoItem2.path);
                    intent.putExtra("isParseList", true);
                    intent.putExtra("isEdit", true);
                    albumFragment.startActivity(intent);
                } else {
                    // it's a photo, show in detail view
                    DownloadVideoActivity videoActivity = (DownloadVideoActivity) albumFragment.getActivity();
                    // As in kind 4, currentPath is set before the file check.
                    videoActivity.currentPath = photoItem2.path;
                    File file3 = new File(videoActivity.currentPath);
                    if (!file3.exists()) {
                        ToastUtil.show("图片文件不存在");
                        return;
                    }
                    // initialized guards a one-time post of VideoPreviewTask, the same way
                    // adLoaded does in kind 4.
                    if (!videoActivity.initialized) {
                        videoActivity.initialized = true;
                        ActivityDownloadVideoBinding videoBinding = videoActivity.binding;
                        videoBinding.previewLayout.post(new VideoPreviewTask(videoActivity, (byte) 0));
                    }
                    if (MediaFileHelper.isGif(file3)) {
                        com.bumptech.glide.Glide.with(videoActivity.binding.previewImage.getContext()).asGif().load(file3)
                                .into(videoActivity.binding.previewImage);
                    } else if (MediaFileHelper.isAnimatedImage(file3)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            try {
                                Drawable decodeDrawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(file3));
                                if (decodeDrawable instanceof Animatable) {
                                    ((Animatable) decodeDrawable).start();
                                }
                                videoActivity.binding.previewImage.setImageDrawable(decodeDrawable);
                            } catch (IOException e12) {
                                com.bumptech.glide.Glide.with(videoActivity.binding.previewImage.getContext()).load(file3)
                                        .into(videoActivity.binding.previewImage);
                            }
                        } else {
                            com.bumptech.glide.Glide.with(videoActivity.binding.previewImage.getContext()).load(file3)
                                    .into(videoActivity.binding.previewImage);
                        }
                    } else {
                        com.bumptech.glide.Glide.with(videoActivity.binding.previewImage.getContext()).load(file3)
                                .into(videoActivity.binding.previewImage);
                    }
                    videoActivity.binding.previewTopBar.setVisibility(View.VISIBLE);
                    videoActivity.binding.previewBottomBar.setVisibility(View.VISIBLE);
                    videoActivity.binding.previewToolbar.setVisibility(View.VISIBLE);
                    // Uses currentPath, which holds the item's path at this point.
                    videoActivity.binding.previewMark.setVisibility(DatabaseHolder.getInstance().findMediaItem(videoActivity.currentPath) != null ? View.VISIBLE : View.GONE);
                    // tabsLoaded is reset before the layout is bound, as loadDone is in kind 4.
                    videoActivity.tabsLoaded = false;
                    ViewFinder.bind(videoActivity.binding.previewLayout, videoActivity);
                }
                return;
            }
            case 7: {
                // Kind 7 reads the holder's current adapter position. getAdapterPosition returns
                // NO_POSITION when the holder has no adapter position. The position field is then
                // looked up as a renderer key, first in defaultRenderers and otherwise in
                // renderers, except for the keys 2147483646 and Integer.MAX_VALUE.
                CloneListAdapter cloneListAdapter = (CloneListAdapter) adapter;
                SparseArray items = cloneListAdapter.defaultRenderers;
                // Looks up the clicked row and its renderer; the results are not used.
                int b3 = ((androidx.recyclerview.widget.RecyclerView.ViewHolder) item).getAdapterPosition();
                if (b3 != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                    CloneListItem cloneListItem = (CloneListItem) cloneListAdapter.items.get(b3);
                    if (position != 2147483646 && position != Integer.MAX_VALUE) {
                        if (items.indexOfKey(position) >= 0) {
                            CloneSelectionModel selectionModel = (CloneSelectionModel) items.get(position);
                        } else {
                            CloneSelectionModel selectionModel = (CloneSelectionModel) cloneListAdapter.renderers.get(position);
                        }
                    }
                }
                return;
            }
            default: {
                // The default covers every other kind. It toggles a system media item in the
                // picker's selection set, then refreshes that row with PAYLOAD_SELECT and updates
                // the select-all buttons.
                SelectSystemMediaActivity mediaActivity = (SelectSystemMediaActivity) ((MultiListAdapter) adapter).host;
                i2 = this.position;
                SystemMediaItem mediaItem = (SystemMediaItem) item;
                i = SelectSystemMediaActivity.DEFAULT_FLAG;
                String uniqueId = mediaItem.key;
                HashSet selection = mediaActivity.selectedItems;
                // Selection is keyed by the item key (its path).
                if (selection.contains(uniqueId)) {
                    selection.remove(uniqueId);
                } else {
                    selection.add(uniqueId);
                }
                // Uses the bind-time position to pick the row to rebind.
                mediaActivity.adapter.notifyItemChanged(i2, "PAYLOAD_SELECT");
                mediaActivity.updateSelectButtons(mediaActivity.isAllSelected());
                return;
            }
        }
    }
}

/*
 * Handles a click on one list row and picks one of nine behaviours from the type byte fixed at
 * construction: deleting a browser history entry, starting, pausing or opening a download, showing
 * a favourite's pop-up menu, opening the tools menu, previewing or playing media, stopping a
 * plugin task, looking up an item delegate, or toggling a system-media selection. Each instance
 * stores the holder, row position and data object, and onClick casts them to the types its branch
 * needs. A type byte paired with the wrong holder or data type therefore fails with a
 * ClassCastException when the row is clicked. Nothing is cached between clicks, and every branch
 * reads its owner's current state.
 */
package unnamed;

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
import com.daldato.cloneapp.privacyspace.photo.PhotoMainActivity;
import com.daldato.cloneapp.privacyspace.photo.SelectSystemMediaActivity;
import com.daldato.cloneapp.widget.PYImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class ItemClickListener2 implements View.OnClickListener
{
    /**
     * Selects the onClick branch: 0 to 7 each have their own case, and any other value falls to
     * the default selection toggle.
     */
    public final byte type;
    /**
     * For every branch except 7 this is cast to AdapterHolder and its owner is the screen to act
     * on; in branch 7 it is cast straight to MultiTypeAdapter.
     */
    public final androidx.recyclerview.widget.j holder;
    /**
     * Row payload whose runtime type must match the branch, for example HistoryItem for 0,
     * DownloadItem for 1 and a view holder for 7.
     */
    public final Object data;
    /**
     * Adapter position captured when the listener was created, used for change notifications and
     * list removal, so it is stale if rows move before the click.
     */
    public final int position;

    public ItemClickListener2(androidx.recyclerview.widget.j holder, int position, Object data, byte type)
    {
        this.type = type;
        this.holder = holder;
        this.position = position;
        this.data = data;
    }

    /**
     * Stores the media item as data; the view holder argument is not kept in any field.
     */
    public ItemClickListener2(androidx.recyclerview.widget.j holder, int position, MediaItem item, androidx.recyclerview.widget.r viewHolder, byte type)
    {
        this.type = type;
        this.holder = holder;
        this.position = position;
        data = item;
    }

    /**
     * Same fields as the first constructor with the data and position arguments in the other
     * order.
     */
    public ItemClickListener2(androidx.recyclerview.widget.j holder, Object data, int position, byte type)
    {
        this.type = type;
        this.holder = holder;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.type)
        {
            case 0: {
                String str;
                BrowserHistoryActivity historyActivity = (BrowserHistoryActivity) ((AdapterHolder) this.holder).owner;
                int pos = this.position;
                String[] args = new String[2];
                HistoryItem item = (HistoryItem) this.data;
                String url = item.url;
                long ct = item.ct;
                // The static state and the history row are read before deletion so both removals
                // use the clicked row's url and ct.
                int state = BrowserHistoryActivity.sState;
                DatabaseHelper dbHelper = (DatabaseHelper) SettingsStore.getInstance().dbHelper;
                // The database delete and the in-memory removal are guarded separately, so a
                // failing SQL call is only printed and the list entry is still removed.
                try {
                    Database database = (Database) dbHelper.database;
                    args[0] = "" + ct;
                    args[1] = "" + url;
                    // Both url and creation time must match, so another visit to the same url with
                    // a different ct stays in history.
                    database.execSQL("delete from BrowserHistory where ct=? and url=?", args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Removes only the first list entry whose url and ct both equal the clicked
                    // row's, then stops; str is always set back to url, so url never changes
                    // inside the loop.
                    Iterator it = historyActivity.historyList.iterator();
                    while (it.hasNext()) {
                        HistoryItem historyItem = (HistoryItem) it.next();
                        if (TextUtils.equals(historyItem.url, url)) {
                            str = url;
                            if (historyItem.ct == ct) {
                                it.remove();
                                break;
                            }
                        } else {
                            str = url;
                        }
                        url = str;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                historyActivity.adapter.notifyItemRemoved(pos);
                int itemCount = historyActivity.historyList.size();
                // Rows after the removed one shift up by one, so they are rebound; for example
                // with 5 rows and pos 2 the list holds 4, giving a range of 2 starting at 2. When
                // the last row is removed pos equals the size and no range is sent.
                if (pos < itemCount) {
                    historyActivity.adapter.notifyItemRangeChanged(pos, itemCount - pos);
                }
                // Lets the history screen react to the new list, after the adapter has been told
                // about the removal.
                historyActivity.onHistoryChanged();
                return;
            }

            case 1: {
                DownloadListController controller = (DownloadListController) ((AdapterHolder) this.holder).owner;
                int pos = this.position;
                DownloadItem downloadItem = (DownloadItem) this.data;
                int state = downloadItem.status;
                // Status 3 opens the finished file in the video player, or shows a toast when the
                // file is gone from disk; status 4 does nothing.
                if (state == 3) {
                    if (new File(downloadItem.filePath).exists()) {
                        Intent intent = new Intent(((DownloadHost) controller.host).getActivity(), VideoPlayerActivity.class);
                        intent.putExtra("file", downloadItem.filePath);
                        ((DownloadHost) controller.host).getActivity().startActivity(intent);
                        return;
                    }
                    ToastUtils.show(((DownloadHost) controller.host).getActivity().getString(R.string.file_already_del));
                    return;
                }
                if (state != 4) {
                    // Statuses 1, 2 and 5 take the pause path below; any other status, such as 0
                    // or -1, goes through the resume lookup.
                    if ((state == 1 || state == 2 || state == 5) ? false : true) {
                        DownloadManager manager = DownloadManager.getInstance();
                        String id = downloadItem.id;
                        ArrayList tasks = manager.tasks;
                        // The manager's shared task list is locked while it is searched and
                        // changed, and the match is by id because the clicked row may be a
                        // different object from the managed task.
                        synchronized (tasks) {
                            for (int i = 0; i < manager.tasks.size(); i++) {
                                DownloadItem task = (DownloadItem) manager.tasks.get(i);
                                if (TextUtils.equals(task.id, id)) {
                                    int taskState = task.status;
                                    // Only a managed task in state 0 or -1 is acted on; a task in
                                    // any other state is left as it is, although the row is still
                                    // refreshed.
                                    if (taskState == 0 || taskState == -1) {
                                        // A -1 task is set to 2 and saved first, then a
                                        // PostRunnable runs after 1000 ms on the Handler of the
                                        // thread making this call, while a 0 task is started at
                                        // once.
                                        if (taskState == -1) {
                                            task.status = 2;
                                            manager.saveTask(task);
                                            new Handler().postDelayed(new PostRunnable(manager, task, false, (byte)20), 1000L);
                                        } else {
                                            manager.startTask(task);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        ((AdapterHolder) controller.adapter).notifyItemChanged(pos, "PAYLOAD_PROGRESS");
                        return;
                    }
                    // Pausing is done by id through the manager, and then only the progress part
                    // of the row is rebound through the payload.
                    DownloadManager.getInstance().pauseTask(downloadItem.id);
                    ((AdapterHolder) controller.adapter).notifyItemChanged(pos, "PAYLOAD_PROGRESS");
                }
                return;
            }

            case 2: {
                FavouriteHost popupBuilder = (FavouriteHost) ((AdapterHolder) this.holder).owner;
                FavouriteItem favItem = (FavouriteItem) this.data;
                int pos = this.position;
                Dialog dialog1 = (Dialog) popupBuilder.dialog;
                // Only one menu dialog per owner: any earlier one is dismissed before the new one
                // replaces it in the owner's dialog field.
                if (dialog1 != null)
                    dialog1.dismiss();
                Activity activity = (Activity) popupBuilder.activity;
                Dialog dialog2= new Dialog(activity, R.style.DialogNoAnimation);
                popupBuilder.dialog = dialog2;
                dialog2.requestWindowFeature(1);
                View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_fav_menu, null, false);
                // Delete and edit share one listener class that takes a different type byte, while
                // opening in a new tab uses ItemClickListener with type 6; each gets the favourite
                // and, where needed, its position.
                inflate.findViewById(R.id.ll_btn_delete).setOnClickListener(new FavMenuClickListener(popupBuilder, pos, favItem, (byte)0));
                inflate.findViewById(R.id.ll_btn_edit).setOnClickListener(new FavMenuClickListener(popupBuilder, pos, favItem, (byte)1));
                inflate.findViewById(R.id.ll_btn_new_tab_open).setOnClickListener(new ItemClickListener(popupBuilder, favItem, (byte)6));
                ((Dialog) popupBuilder.dialog).setContentView(inflate);
                Window window = ((Dialog) popupBuilder.dialog).getWindow();
                // The window is checked for null before its flags, system UI visibility,
                // transparent background and animation are set.
                if (window != null) {
                    window.clearFlags(67108864);
                    window.addFlags(Integer.MIN_VALUE);
                    window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 8192);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.setWindowAnimations(R.style.DialogMenuAnimation);
                }
                ((Dialog) popupBuilder.dialog).setCancelable(true);
                ((Dialog) popupBuilder.dialog).show();
                // Placement runs after show(), using the clicked view's on-screen top plus 10 dp
                // as the y offset and 25 dp as the x offset; for example a view whose top is at
                // 400 px on a screen where 10 dp is 30 px gives y = 430. The width is fixed at 150
                // dp.
                if (window != null) {
                    int[] array = new int[2];
                    view.getLocationOnScreen(array);
                    int top = array[1];
                    android.view.WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.y = DisplayUtils.dp2px(activity, 10.0f) + top;
                    attributes.x = DisplayUtils.dp2px(activity, 25.0f);
                    attributes.dimAmount = 0.1f;
                    attributes.gravity = 53;
                    window.setAttributes(attributes);
                    window.setLayout(DisplayUtils.dp2px(activity, 150.0f), -2);
                }
                return;
            }

            case 3: {
                // The tools tip value is saved as 0 before the menu opens, and the row is then
                // rebound so it can show the new state.
                Prefs.saveInt(0, "SP_TIP_TOOLS");
                MainActivity mainActivity = (MainActivity) ((AdapterHolder) this.holder).owner;
                PYImageView pyImageView = ((ToolViewHolder) this.data).iconView;
                HashMap cache = MainActivity.sCache;
                // The tool's icon view is passed as the anchor for the menu.
                mainActivity.showToolsMenu(pyImageView);
                mainActivity.adapter.notifyItemChanged(this.position);
                return;
            }

            case 4: {
                PhotoMainActivity photoMainActivity = (PhotoMainActivity) ((AdapterHolder) this.holder).owner;
                int pos = this.position;
                MediaItem mediaItem = (MediaItem) this.data;
                int state = PhotoMainActivity.sState;
                HashSet set = photoMainActivity.selectedPaths;
                // In select mode a click only toggles the path in the selected set and rebinds the
                // row with the SELECT payload; nothing is opened.
                if (photoMainActivity.isSelectMode) {
                    if(set.contains(mediaItem.path))
                        set.remove(mediaItem.path);
                    else
                        set.add(mediaItem.path);
                    photoMainActivity.adapter.notifyItemChanged(pos, "SELECT");
                    photoMainActivity.updateSelectedCount(photoMainActivity.getSelectedCount());
                    return;
                }
                // Images open in the in-screen preview and videos open VideoPlayerActivity;
                // currentPath is set before the existence check, so it changes even when the
                // preview is not shown.
                if (!mediaItem.isVideo) {
                    photoMainActivity.currentPath = mediaItem.path;
                    File file = new File(mediaItem.path);
                    if (!file.exists()) {
                        ToastUtils.show("\u56fe\u7247\u6587\u4ef6\u4e0d\u5b58\u5728");
                        return;
                    }
                    // The preview layout set-up is posted only on the first image click, guarded
                    // by the previewInitialized flag.
                    if (!photoMainActivity.previewInitialized) {
                        photoMainActivity.previewInitialized = true;
                        ((PhotoMainBinding) photoMainActivity.binding).previewLayout.post(new PhotoPreviewRunnable(photoMainActivity, (byte)0));
                    }
                    // GIFs go through the l() chain of Glide, other animated images are decoded
                    // with ImageDecoder on API 28 or later, and all other files load through q().
                    if (FileTypeUtils.isGif(file))
                        com.bumptech.glide.a.e(((PhotoMainBinding) photoMainActivity.binding).previewImage.getContext()).l().I(file).G(((PhotoMainBinding) photoMainActivity.binding).previewImage);
                    else if (FileTypeUtils.isAnimated(file)) {
                        if (Build.VERSION.SDK_INT >= 28) {
                            try {
                                Drawable decodeDrawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(file));
                                // A decoded drawable only animates if it is Animatable and
                                // started, and an IOException from decoding falls back to a Glide
                                // load.
                                if (decodeDrawable instanceof Animatable) {
                                    ((Animatable) decodeDrawable).start();
                                }
                                ((PhotoMainBinding) photoMainActivity.binding).previewImage.setImageDrawable(decodeDrawable);
                            } catch (IOException e) {
                                com.bumptech.glide.a.e(((PhotoMainBinding) photoMainActivity.binding).previewImage.getContext()).q(file).G(((PhotoMainBinding) photoMainActivity.binding).previewImage);
                            }
                        } else {
                            com.bumptech.glide.a.e(((PhotoMainBinding) photoMainActivity.binding).previewImage.getContext()).q(file).G(((PhotoMainBinding) photoMainActivity.binding).previewImage);
                        }
                    } else {
                        com.bumptech.glide.a.e(((PhotoMainBinding) photoMainActivity.binding).previewImage.getContext()).q(file).G(((PhotoMainBinding) photoMainActivity.binding).previewImage);
                    }
                    ((PhotoMainBinding) photoMainActivity.binding).previewControlTop.setVisibility(0);
                    ((PhotoMainBinding) photoMainActivity.binding).previewControlBottom.setVisibility(0);
                    ((PhotoMainBinding) photoMainActivity.binding).previewControlSide.setVisibility(0);
                    ((PhotoMainBinding) photoMainActivity.binding).recordBadge.setVisibility(((MediaRecordStore) Database.getInstance().records).contains(mediaItem.path) ? 0 : 8);
                    // The closed flag is cleared before the show animation runs on the preview
                    // layout.
                    photoMainActivity.previewClosed = false;
                    PreviewAnimator.show(((PhotoMainBinding) photoMainActivity.binding).previewLayout, photoMainActivity);
                    return;
                }
                Intent intent = new Intent(photoMainActivity, VideoPlayerActivity.class);
                intent.putExtra("file", mediaItem.path);
                // The player is opened with the file path plus the isParseList and isEdit flags
                // set to true.
                intent.putExtra("isParseList", true);
                intent.putExtra("isEdit", true);
                photoMainActivity.startActivity(intent);
                return;
            }

            case 5: {
                int pos = this.position;
                PluginTaskManagerActivity pluginTaskManagerActivity = (PluginTaskManagerActivity) ((AdapterHolder) this.holder).owner;
                try {
                    // If stopping the task throws, the catch skips the list removal too, so the
                    // row stays in place.
                    ProcessManager.getInstance().stopTask(((TaskItem) this.data).packageName, ((TaskItem) this.data).userId);
                    pluginTaskManagerActivity.taskList.remove(pos);
                    pluginTaskManagerActivity.adapter.notifyItemRemoved(pos);
                    // Rows after pos are rebound; for example with 3 tasks and pos 0 the list
                    // holds 2, giving a range of 2 from 0.
                    pluginTaskManagerActivity.adapter.notifyItemRangeChanged(pos, pluginTaskManagerActivity.taskList.size() - pos);
                    // Once the last task is removed, the list is hidden and the empty view is
                    // shown.
                    if (pluginTaskManagerActivity.taskList.size() == 0) {
                        ((TaskManagerBinding) pluginTaskManagerActivity.binding).listView.setVisibility(View.GONE);
                        ((TaskManagerBinding) pluginTaskManagerActivity.binding).emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            case 6: {
                PrivacyAlbumFragment privacyAlbumFragment = (PrivacyAlbumFragment) ((AdapterHolder) this.holder).owner;
                int pos = this.position;
                MediaItem mediaItem = (MediaItem) this.data;
                HashSet set = privacyAlbumFragment.selectedKeys;
                // Same select-mode toggle as case 4, using the fragment's selectedKeys set and its
                // own adapter.
                if (privacyAlbumFragment.isSelectMode) {
                    if (set.contains(mediaItem.path)) {
                        set.remove(mediaItem.path);
                    } else {
                        set.add(mediaItem.path);
                    }
                    privacyAlbumFragment.adapter.notifyItemChanged(pos, "SELECT");
                    privacyAlbumFragment.updateSelectedCount(privacyAlbumFragment.getSelectedCount());
                    return;
                }
                if (!mediaItem.isVideo) {
                    // The preview state and binding belong to the host activity, which must be a
                    // DownloadVideoActivity for this cast to succeed.
                    DownloadVideoActivity downloadVideoActivity = (DownloadVideoActivity) privacyAlbumFragment.getHostActivity();
                    downloadVideoActivity.currentPath = mediaItem.path;
                    File file2 = new File(mediaItem.path);
                    if (!file2.exists()) {
                        ToastUtils.show("\u56fe\u7247\u6587\u4ef6\u4e0d\u5b58\u5728");
                        return;
                    }
                    // First-time preview set-up is posted on the host's preview layout, guarded by
                    // its previewInitialized flag.
                    if (!downloadVideoActivity.previewInitialized) {
                        downloadVideoActivity.previewInitialized = true;
                        ((BrowserBinding) downloadVideoActivity.binding).previewLayout.post(new VideoDownloadTask(downloadVideoActivity, (byte)0));
                    }
                    // Same decoder choice as case 4: GIF through l(), animated through
                    // ImageDecoder on API 28 or later with a Glide fallback on IOException, and
                    // any other file through q().
                    if (FileTypeUtils.isGif(file2)) {
                        com.bumptech.glide.a.e(((BrowserBinding) downloadVideoActivity.binding).previewImage.getContext()).l().I(file2).G(((BrowserBinding) downloadVideoActivity.binding).previewImage);
                    } else if (FileTypeUtils.isAnimated(file2)) {
                        if (Build.VERSION.SDK_INT >= 28) {
                            try {
                                Drawable decodeDrawable2 = ImageDecoder.decodeDrawable(ImageDecoder.createSource(file2));
                                if (decodeDrawable2 instanceof Animatable) {
                                    ((Animatable) decodeDrawable2).start();
                                }
                                ((BrowserBinding) downloadVideoActivity.binding).previewImage.setImageDrawable(decodeDrawable2);
                            } catch (IOException e) {
                                com.bumptech.glide.a.e(((BrowserBinding) downloadVideoActivity.binding).previewImage.getContext()).q(file2).G(((BrowserBinding) downloadVideoActivity.binding).previewImage);
                            }
                        } else {
                            com.bumptech.glide.a.e(((BrowserBinding) downloadVideoActivity.binding).previewImage.getContext()).q(file2).G(((BrowserBinding) downloadVideoActivity.binding).previewImage);
                        }
                    } else {
                        com.bumptech.glide.a.e(((BrowserBinding) downloadVideoActivity.binding).previewImage.getContext()).q(file2).G(((BrowserBinding) downloadVideoActivity.binding).previewImage);
                    }
                    ((BrowserBinding) downloadVideoActivity.binding).previewControlTop.setVisibility(0);
                    ((BrowserBinding) downloadVideoActivity.binding).previewControlBottom.setVisibility(0);
                    ((BrowserBinding) downloadVideoActivity.binding).previewControlSide.setVisibility(0);
                    ((BrowserBinding) downloadVideoActivity.binding).recordBadge.setVisibility(((MediaRecordStore) Database.getInstance().records).contains(mediaItem.path) ? 0 : 8);
                    downloadVideoActivity.previewClosed = false;
                    PreviewAnimator.show(((BrowserBinding) downloadVideoActivity.binding).previewLayout, downloadVideoActivity);
                    return;
                }
                // Videos open the player from the fragment, with the intent built on the host
                // activity.
                Intent intent2 = new Intent(privacyAlbumFragment.getHostActivity(), VideoPlayerActivity.class);
                intent2.putExtra("file", mediaItem.path);
                intent2.putExtra("isParseList", true);
                intent2.putExtra("isEdit", true);
                privacyAlbumFragment.startActivity(intent2);
                return;
            }

            case 7: {
                int pos = this.position;
                MultiTypeAdapter adapter = (MultiTypeAdapter) this.holder;
                androidx.recyclerview.widget.r viewHolder = (androidx.recyclerview.widget.r) this.data;
                SparseArray sparseArray = adapter.itemDelegates;
                // The live adapter position is read from the view holder, and -1 means the holder
                // has no position, so nothing is looked up.
                int adapterPosition = viewHolder.getAdapterPosition();
                if (adapterPosition != -1) {
                    ListItem listItem = (ListItem) adapter.items.get(adapterPosition);
                    // Here pos is a view type key, not a row index; the two largest int values are
                    // skipped before any delegate lookup.
                    if (pos != Integer.MAX_VALUE && pos != 2147483646) {
                        // The main delegate map is checked first, and extraDelegates is read only
                        // when the key is not in it.
                        if (sparseArray.indexOfKey(pos) >= 0) {
                            ItemDelegate delegate = (ItemDelegate) sparseArray.get(pos);
                            return;
                        }
                        ItemDelegate extraDelegate = (ItemDelegate) adapter.extraDelegates.get(pos);
                        return;
                    }
                    return;
                }
                return;
            }

            default: {
                // Reached for any type byte not handled by cases 0 to 7.
                SelectSystemMediaActivity selectSystemMediaActivity = (SelectSystemMediaActivity) ((AdapterHolder) this.holder).owner;
                int pos = this.position;
                SelectableItem selectableItem = (SelectableItem) this.data;
                int state = SelectSystemMediaActivity.sState;
                String path = selectableItem.path;
                HashSet set2 = selectSystemMediaActivity.selectedItems;
                // Clicking toggles the path's membership, so a second click on the same row
                // deselects it, and the set never holds duplicates.
                if (set2.contains(path)) {
                    set2.remove(path);
                } else {
                    set2.add(path);
                }
                // The row is rebound with the PAYLOAD_SELECT payload, and the selected count shown
                // by the activity is refreshed.
                selectSystemMediaActivity.adapter.notifyItemChanged(pos, "PAYLOAD_SELECT");
                selectSystemMediaActivity.updateSelectedCount(selectSystemMediaActivity.getSelectedCount());
                return;
            }

        }
    }
}

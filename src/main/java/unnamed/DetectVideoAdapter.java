/*
 * Drives one RecyclerView adapter for many unrelated screens. The byte kind, fixed at
 * construction, picks which host object supplies the list, which layout each holder inflates and
 * how rows are bound. Every adapter method switches on kind and casts host to the matching type,
 * reading the host's item lists, selection sets and caches afresh on each call, so the host owns
 * that data and must notify the adapter after changing it. onCreateViewHolder inflates a layout
 * and caches its child views in a holder, the two-argument onBindViewHolder fills those views and
 * attaches listeners, and the payload overload refreshes only status, progress or selection for
 * some kinds. Kinds 10, 19 and any kind outside 0 to 20 act as two-page pagers, and several binds
 * write page bindings back onto the host or start tasks for missing video durations.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.entity.CPlugApp;
import com.daldato.cloneapp.privacyspace.browser.entity.LocalMedia;
import com.daldato.cloneapp.privacyspace.browser.entity.LocalMediaInfo;
import com.daldato.cloneapp.privacyspace.browser.entity.CVideo;
import com.daldato.cloneapp.privacyspace.browser.entity.M3U8Stream;
import com.daldato.cloneapp.privacyspace.browser.entity.M3U8Sub;
import com.welrovex.dkplat.PluginAppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.signature.ObjectKey;
import com.daldato.cloneapp.FeedbackListActivity;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.ObbActivity;
import com.daldato.cloneapp.PluginTaskManagerActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.ReportMediaPickerActivity;
import com.daldato.cloneapp.SelectBeClonedActivity;
import com.daldato.cloneapp.filetransfer.FileTransferPrivacyFragment;
import com.daldato.cloneapp.filetransfer.FileTransferReceiverActivity;
import com.daldato.cloneapp.filetransfer.FileTransferSenderActivity;
import com.daldato.cloneapp.privacyspace.browser.BrowserHistoryActivity;
import com.daldato.cloneapp.privacyspace.photo.PhotoMainActivity;
import com.daldato.cloneapp.privacyspace.photo.SelectSystemMediaActivity;
import com.daldato.cloneapp.videotools.GifMakeActivity;
import com.daldato.cloneapp.videotools.SelectCompressVideoActivity;
import com.daldato.cloneapp.videotools.VideoCompressActivity;
import com.daldato.cloneapp.widget.PYImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Holders are typed as the base RecyclerView.ViewHolder because each kind creates its own holder
 * class; every bind casts the holder back to the class its onCreateViewHolder branch returned, so
 * the switches in these methods must stay in step.
 */
public class DetectVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed for the adapter's lifetime, and each value expects one host type. 0 CompressFileViews,
     * 1 BrowserHistoryActivity, 2 DialogHolder, 3 PendingIntentRegistry, 4 FavouriteHost, 5
     * FeedbackListActivity, 6 TransferAppFragment, 7 FileTransferPrivacyFragment, 8
     * FileTransferReceiverActivity, 9 FileTransferSenderActivity, 10 GifMakeActivity, 11
     * MainActivity, 12 ObbActivity, 13 PhotoMainActivity, 14 PluginTaskManagerActivity, 15
     * PrivacyAlbumFragment, 16 ReportMediaPickerActivity, 17 BrowserHomeFragment, 18
     * SelectBeClonedActivity, 19 SelectCompressVideoActivity, 20 SelectSystemMediaActivity. Any
     * other value is treated as VideoCompressActivity.
     */
    public final byte kind;
    /**
     * The screen object whose lists this adapter reads. It is cast on every call to the type that
     * kind selects, so a host of another type fails with a ClassCastException on the first count
     * or bind. The adapter keeps no copy of the data; counts and items come straight from the
     * host's fields.
     */
    public final Object host;

    /**
     * Takes the host first and the kind second; neither can change afterwards, so a screen needing
     * different list behaviour needs a new adapter instance.
     */
    public DetectVideoAdapter(Object host, byte b) {
        super();

        this.kind = b;
        this.host = host;
    }

    /**
     * Full bind for kind 20, the system media picker. Video cells show a known duration or start a
     * task for it and load a thumbnail from the path over a video placeholder; photo cells hide
     * the duration. The select icon follows whether the path is in selectedItems, and the cell and
     * its detail button get fresh listeners that carry this position.
     */
    private final void bindSystemMediaItem(RecyclerView.ViewHolder holder, int position) {
        SystemMediaViewHolder mediaHolder = (SystemMediaViewHolder) holder;
        SelectSystemMediaActivity activity = (SelectSystemMediaActivity) host;
        // The item is read live from the activity's list, so position must be below
        // mediaItems.size() at bind time; a list shrunk without notifying the adapter throws
        // IndexOutOfBoundsException here.
        SystemMediaItem item = (SystemMediaItem) activity.mediaItems.get(position);
        boolean isVideo = item.isVideo;
        String path = item.path;
        if (isVideo) {
            // A duration of exactly 0 counts as not yet known; any other value, even a small one
            // such as 0.4, is formatted and shown at once.
            if (item.duration != 0.0F) {
                mediaHolder.tvDuration.setVisibility(View.VISIBLE);
                mediaHolder.tvDuration.setText(ViewFinder.formatDuration(item.duration));
            } else {
                mediaHolder.tvDuration.setVisibility(View.GONE);
                // With no known duration the label is hidden and a MediaLoadTask is started with
                // this activity, holder and path; a new task is started on each bind of such a
                // cell.
                new MediaLoadTask((byte) 2, activity, mediaHolder, path).execute(new Void[0]);
            }
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mediaHolder.itemView.getContext()).load(path).centerCrop())
                    .placeholder(R.drawable.browser_video_default_44)).centerCrop()).into(mediaHolder.ivPhoto);
        } else {
            mediaHolder.tvDuration.setVisibility(View.GONE);
            ((RequestBuilder) Glide.with(mediaHolder.itemView.getContext()).load(path).centerCrop()).into(mediaHolder.ivPhoto);
        }

        // Selection is keyed by file path, not by position, so it stays correct if mediaItems is
        // reordered.
        if (activity.selectedItems.contains(path)) {
            mediaHolder.ivSelect.setImageResource(R.drawable.privacy_media_selected);
        } else {
            mediaHolder.ivSelect.setImageResource(R.drawable.privacy_media_unselect);
        }

        // Listeners are replaced on every bind because they capture the position and item; a
        // recycled holder would otherwise act on the row it showed before.
        mediaHolder.itemView.setOnClickListener(new ItemClickListener(this, position, item, (byte) 8));
        mediaHolder.ivDetail.setOnClickListener(new ClickDispatcher2(this, position, item, mediaHolder, (byte) 24));
    }

    /**
     * Shows a received item's transfer state: 0 gives the waiting icon, 1 replaces the icon with
     * percentage text, 2 gives the done icon. Any other state leaves both views as the previous
     * bind set them. Shared by the full bind and the STATUS payload refresh of kind 8.
     */
    public static void bindReceiveStatus(ReceiveViewHolder receiveViewHolder, ReceiveItem receiveItem) {
        byte status = receiveItem.state;
        if (status == 0) {
            View percentView = receiveViewHolder.tvPercent;
            ImageView imageView = receiveViewHolder.ivStatus;
            percentView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.transfer_status_wait);
            return;
        }
        if (status == 1) {
            receiveViewHolder.tvPercent.setVisibility(View.VISIBLE);
            receiveViewHolder.ivStatus.setVisibility(View.GONE);
            // progress is printed as it is with a percent sign, e.g. 42 becomes 42%; nothing
            // clamps it, so the caller keeps it within 0 to 100.
            receiveViewHolder.tvPercent.setText(receiveItem.progress + "%");
            return;
        }
        if (status == 2) {
            View percentView = receiveViewHolder.tvPercent;
            ImageView imageView2 = receiveViewHolder.ivStatus;
            percentView.setVisibility(View.GONE);
            imageView2.setVisibility(View.VISIBLE);
            imageView2.setImageResource(R.drawable.transfer_status_ok);
        }
    }

    /**
     * Same three-state mapping as bindReceiveStatus, applied to a send item's status; used by the
     * full bind and the STATUS payload refresh of kind 9.
     */
    public static void bindSendStatus(SendViewHolder sendViewHolder, SendItem sendItem) {
        byte b = sendItem.status;
        if (b == 0) {
            View percentView = sendViewHolder.tvPercent;
            ImageView imageView = sendViewHolder.ivStatus;
            percentView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.transfer_status_wait);
            return;
        }
        if (b == 1) {
            sendViewHolder.tvPercent.setVisibility(View.VISIBLE);
            sendViewHolder.ivStatus.setVisibility(View.GONE);
            sendViewHolder.tvPercent.setText(sendItem.progress + "%");
            return;
        }
        if (b == 2) {
            View percentView = sendViewHolder.tvPercent;
            ImageView imageView2 = sendViewHolder.ivStatus;
            percentView.setVisibility(View.GONE);
            imageView2.setVisibility(View.VISIBLE);
            imageView2.setImageResource(R.drawable.transfer_status_ok);
        }
    }

    /**
     * Refreshes only the selection look of a report media cell: the overlay and the check icon
     * both follow whether the item's path is in selectedPaths. Called from the full bind of kind
     * 16 and from its select payload, so selection can change without reloading the thumbnail.
     */
    public void bindReportItem(ReportMediaViewHolder reportMediaViewHolder, int position) {
        ReportMediaPickerActivity activity = (ReportMediaPickerActivity) this.host;
        ReportMediaItem item = (ReportMediaItem) activity.mediaList.get(position);
        boolean contains = activity.selectedPaths.contains(item.path);
        reportMediaViewHolder.vSelectedOverlay.setVisibility(contains ? View.VISIBLE : View.GONE);
        reportMediaViewHolder.ivCheck.setImageResource(contains ? R.drawable.privacy_media_selected : R.drawable.privacy_media_unselect);
    }

    /**
     * True for every entry except the tools tile, which MainActivity's list marks with the package
     * name #PY#TOOLS#. Valid only while kind is 11, since it casts host to MainActivity.
     */
    public boolean isNotToolsItem(int position) {
        return !"#PY#TOOLS#".equals(((ChaosPlugInfo) ((MainActivity) this.host).appList.get(position)).packageName);
    }

    /**
     * Fills a download card's progress or finished section for kind 2. Unfinished items show
     * sizes, a status icon and text and a percentage bar; finished items show the final size and
     * whether the file still exists. Used by the full bind and by the PAYLOAD_PROGRESS refresh, so
     * it sets every view it touches instead of relying on earlier state.
     */
    public void bindDownloadItem(DownloadInfoViewHolder itemViewHolder6, DownloadItem downloadItem) {
        DownloadFragment fragment = (DownloadFragment) ((DialogHolder) this.host).fragment;
        int state = downloadItem.status;
        AtomicLong atomicLong = downloadItem.downloadedSize;
        // state 3 means the download has finished
        if (state != 3) {
            View progressLayout = itemViewHolder6.llProgress;
            ImageView statusView = itemViewHolder6.ivProgressStatus;
            TextView speedView = itemViewHolder6.tvProgressSpeed;
            progressLayout.setVisibility(View.VISIBLE);
            itemViewHolder6.llFinished.setVisibility(View.GONE);
            itemViewHolder6.tvFilesize.setText(StringUtils3.formatSize(downloadItem.fileSize, true));
            itemViewHolder6.tvDownsize.setText(StringUtils3.formatSize(atomicLong.get(), false));
            // The speed text colour is reset to R.color.black666 before the status switch, because
            // the error state turns it to red2 and a recycled or refreshed card would otherwise
            // keep that colour.
            speedView.setTextColor(fragment.getHostActivity().getResources().getColor(R.color.black666));
            // Status 0 shows the paused text and icon, 1 the speed formatted per second with the
            // running icon, 2 the wait_download text, -1 the download_err text in red2, 4 the
            // wait_wlan_download text, 5 the combine_video_file text; any other status keeps the
            // previous text and icon.
            int currentState = downloadItem.status;
            if (currentState == 0) {
                speedView.setText(R.string.paused);
                statusView.setImageResource(R.drawable.download_pause);
            } else if (currentState == 1) {
                speedView.setText(StringUtils3.formatSize(downloadItem.speed, false) + "/s");
                statusView.setImageResource(R.drawable.download_running);
            } else if (currentState == 2) {
                statusView.setImageResource(R.drawable.download_waiting);
                speedView.setText(R.string.wait_download);
            } else if (currentState == -1) {
                speedView.setText(R.string.download_err);
                speedView.setTextColor(fragment.getHostActivity().getResources().getColor(R.color.red2));
                statusView.setImageResource(R.drawable.download_faild);
            } else if (currentState == 4) {
                statusView.setImageResource(R.drawable.download_pause);
                speedView.setText(R.string.wait_wlan_download);
            } else if (currentState == 5) {
                statusView.setImageResource(R.drawable.download_running);
                speedView.setText(R.string.combine_video_file);
            }
            long totalSize = downloadItem.fileSize;
            ProgressBar progressBar = itemViewHolder6.pbDownload;
            if (totalSize != 0L) {
                // Percent is downloaded * 100 / total in integer math, e.g. 30 of 120 bytes gives
                // 3000 / 120 = 25; multiplying first keeps the precision that dividing first would
                // lose.
                progressBar.setProgress((int) (atomicLong.get() * 100L / downloadItem.fileSize));
                return;
            }
            // A total of 0 would divide by zero, so the bar is set to 0 instead.
            progressBar.setProgress(0);
            return;
        }
        View progressLayout = itemViewHolder6.llProgress;
        TextView finishedStatus = itemViewHolder6.tvFinishedStatus;
        progressLayout.setVisibility(View.GONE);
        itemViewHolder6.llFinished.setVisibility(View.VISIBLE);
        itemViewHolder6.tvFinishedFileSize.setText(StringUtils3.formatSize(downloadItem.fileSize, false));
        // The finished text depends on the file existing at filePath when the row is bound; a file
        // deleted later only shows as deleted after the next rebind.
        if (new File(downloadItem.filePath).exists()) {
            finishedStatus.setTextColor(fragment.getHostActivity().getResources().getColor(R.color.green));
            finishedStatus.setText(fragment.getHostActivity().getResources().getString(R.string.save_to_privacy_ablum));
            return;
        }
        finishedStatus.setTextColor(fragment.getHostActivity().getResources().getColor(R.color.red1));
        finishedStatus.setText(R.string.file_already_del);
    }

    /**
     * Reads the size of the host's list for the current kind on every call, so the count tracks
     * the host's data directly. Kinds 10 and 19 and any kind outside 0 to 20 are two-page pagers
     * and report 2.
     */
    @Override
    public final int getItemCount() {
        byte b = this.kind;
        Object host = this.host;
        switch (b) {
            case 0:
                return ((CompressFileViews) host).items.size();
            case 1:
                return ((BrowserHistoryActivity) host).historyList.size();
            case 2:
                // These three hosts hold their lists in fields that are cast to ArrayList before
                // size is read.
                return ((ArrayList) ((DialogHolder) host).items).size();
            case 3:
                return ((ArrayList) ((PendingIntentRegistry) host).items).size();
            case 4:
                return ((ArrayList) ((FavouriteHost) host).favourites).size();
            case 5:
                return ((FeedbackListActivity) host).feedbackList.size();
            case 6:
                return ((TransferAppFragment) host).items.size();
            case 7:
                return ((FileTransferPrivacyFragment) host).mediaItems.size();
            case 8:
                return ((FileTransferReceiverActivity) host).fileItems.size();
            case 9:
                return ((FileTransferSenderActivity) host).transferItems.size();
            case 11:
                return ((MainActivity) host).appList.size();
            case 12:
                return ((ObbActivity) host).obbList.size();
            case 13:
                return ((PhotoMainActivity) host).items.size();
            case 14:
                return ((PluginTaskManagerActivity) host).pluginList.size();
            case 15:
                return ((PrivacyAlbumFragment) host).items.size();
            case 16:
                return ((ReportMediaPickerActivity) host).mediaList.size();
            case 17:
                return ((BrowserHomeFragment) host).detectedVideos.size();
            case 18:
                return ((SelectBeClonedActivity) host).pendingList.size();
            case 20:
                return ((SelectSystemMediaActivity) host).mediaItems.size();
            // Kinds 10 and 19 leave the switch without a return of their own and fall to the fixed
            // page count below.
            case 10:
            case 19:
        }
        return 2;
    }

    /**
     * Only kinds 10, 19 and 21 use the position itself as the view type, giving page 0 type 0 and
     * page 1 type 1, which onCreateViewHolder turns into different page layouts. Every other kind
     * uses the base class's single default view type.
     */
    @Override
    public int getItemViewType(int position) {
        byte b = this.kind;
        if (b != 10 && b != 19 && b != 21) {
            return super.getItemViewType(position);
        }
        return position;
    }

    /**
     * Full bind for one row. Each case casts holder and host to the pair its kind needs, reads the
     * item at position from the host's list and resets every view and listener of the holder,
     * because holders are recycled between rows. Pager kinds bind a whole page rather than a list
     * item.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Used only by the feedback case as the preview text when the reply is empty.
        String emptyText = "";
        Object hostObject = this.host;
        switch (this.kind) {
            case 0: {

                // Kind 0: an upload task row. Name, icon, status text and action button come from
                // the ResultData at this position; a progress figure is computed only for the task
                // that requestTask reports as current.
                AppListViewHolder clientConfig = (AppListViewHolder) holder;
                ResultData data = (ResultData) ((CompressFileViews) hostObject).items.get(position);
                ImageView imageView = clientConfig.icon;
                CompressFileViews compressFileViews = clientConfig.adapter;
                ApkUploadQueue requestTask = (ApkUploadQueue) compressFileViews.requestTask;
                Context context = (Activity) compressFileViews.activity;
                TextView textView = clientConfig.statusView;
                String str = data.displayName;
                // A null displayName falls back to the package name.
                clientConfig.nameView.setText(str == null ? data.packageName : str);
                try {
                    // The icon comes from the installed package; if that package is not installed,
                    // the app logo is shown and the bind carries on.
                    imageView.setImageDrawable(context.getPackageManager().getApplicationIcon(data.packageName));
                } catch (PackageManager.NameNotFoundException unused) {
                    imageView.setImageResource(R.mipmap.ic_logo);
                }
                clientConfig.progressView.setVisibility(View.GONE);
                int status = data.status;
                if (status != 0) {
                    if (status == 1) {
                        int id = data.id;
                        ResultData current = requestTask.currentTask;
                        // -2: still compressing, -1: not the active upload
                        int percent;
                        // Percent is computed only when this row is the current upload: a total
                        // above 0 gives a real percentage, a total of 0 or less gives -2, and a
                        // row that is not current gives -1.
                        if (current != null && current.id == id) {
                            long total = current.totalSize;
                            if (total > 0L) {
                                // Example: 512 of 2048 bytes uploaded gives 51200 / 2048 = 25,
                                // shown through apk_upload_progress.
                                percent = (int) (current.uploadedSize * 100L / total);
                            } else {
                                percent = -2;
                            }
                        } else {
                            percent = -1;
                        }
                        // -2 shows the compressing text, 0 or more the formatted percentage, and
                        // -1 the generic uploading text.
                        if (percent == -2) {
                            textView.setText(R.string.apk_upload_compressing);
                        } else if (percent >= 0) {
                            textView.setText(context.getString(R.string.apk_upload_progress, Integer.valueOf(percent)));
                        } else {
                            textView.setText(R.string.apk_upload_uploading);
                        }
                    } else if (status == 2) {
                        // Statuses 2, 3 and 4 map to the completed, failed and paused texts; any
                        // status not listed keeps the previous text.
                        textView.setText(R.string.apk_upload_completed);
                    } else if (status == 3) {
                        textView.setText(R.string.apk_upload_failed);
                    } else if (status == 4) {
                        textView.setText(R.string.apk_upload_paused);
                    }
                } else if (requestTask.isWifiOnly()) {
                    textView.setText(R.string.apk_upload_waiting);
                } else {
                    textView.setText(R.string.apk_upload_waiting_wifi);
                }
                // The listener captures the holder and this row's data object, so it is rebuilt on
                // each bind.
                clientConfig.actionView.setOnClickListener(new ApkUploadClickListener(clientConfig, data, (byte) 0));
                return;
            }
            case 1: {

                // Kind 1: a browser history row with title, URL, favicon, a row click listener and
                // a delete button.
                BrowserHistoryViewHolder itemViewHolder32 = (BrowserHistoryViewHolder) holder;
                BrowserHistoryActivity browserHistoryActivity = (BrowserHistoryActivity) hostObject;
                HistoryItem historyItem14 = browserHistoryActivity.historyList.get(position);
                // Concatenating with an empty string turns a null title or URL into the text null
                // instead of throwing.
                itemViewHolder32.tvTitle.setText("" + historyItem14.title);
                itemViewHolder32.tvUrl.setText("" + historyItem14.url);
                itemViewHolder32.itemView.setOnClickListener(new ClickDispatcher2(this, historyItem14, (byte) 1));

                // Glide is scoped to the history activity, so pending favicon loads follow its
                // lifecycle; UrlUtils derives the favicon URL from the page URL and browser_fav
                // shows until it loads.
                RequestManager requestManager = Glide.with(browserHistoryActivity);
                ((RequestBuilder) requestManager.load(UrlUtils.faviconUrl(historyItem14.url)).placeholder(R.drawable.browser_fav)).into(itemViewHolder32.ivIco);

                // The delete listener receives the position as well as the item.
                itemViewHolder32.ivDel.setOnClickListener(new ItemClickListener(this, position, historyItem14, (byte) 0));
                return;
            }
            case 2: {

                // Kind 2: a download card. bindDownloadItem fills the status section first, then
                // name, duration, thumbnail and the two listeners are set.
                DownloadInfoViewHolder downloadCardViewHolder = (DownloadInfoViewHolder) holder;
                DialogHolder dialogHolder = (DialogHolder) hostObject;
                DownloadItem downloadItem = (DownloadItem) ((ArrayList) dialogHolder.items).get(position);
                bindDownloadItem(downloadCardViewHolder, downloadItem);
                downloadCardViewHolder.tvName.setText(downloadItem.name);
                downloadCardViewHolder.tvDuration.setText(ViewFinder.formatDuration(downloadItem.duration));

                ((RequestBuilder) ((RequestBuilder) Glide.with(((DownloadFragment) dialogHolder.fragment).getHostActivity()).load(downloadItem.thumbnail).centerCrop())
                        .placeholder(R.drawable.browser_video_default_43)).into(downloadCardViewHolder.ivThumbnail);

                downloadCardViewHolder.ivBtnMenu.setOnClickListener(new ClickDispatcher2(this, downloadItem, (byte) 4));
                downloadCardViewHolder.itemView.setOnClickListener(new ItemClickListener(this, position, downloadItem, (byte) 1));
                return;
            }
            case 3: {

                // Kind 3: a recent download site row; its favicon is loaded with Glide scoped to
                // the registry's primary activity.
                RecentDownloadSiteViewHolder itemViewHolder7Recent = (RecentDownloadSiteViewHolder) holder;
                PendingIntentRegistry registry = (PendingIntentRegistry) hostObject;
                RecentSiteItem recentSiteItem = (RecentSiteItem) ((ArrayList) registry.items).get(position);
                itemViewHolder7Recent.tvTitle.setText(recentSiteItem.title);
                itemViewHolder7Recent.tvUrl.setText(recentSiteItem.url);

                RequestManager requestManager = Glide.with((Activity) registry.primary);
                ((RequestBuilder) ((RequestBuilder) requestManager.load(UrlUtils.faviconUrl(recentSiteItem.url)).placeholder(R.drawable.browser_fav))
                        .placeholder(R.drawable.browser_fav)).into(itemViewHolder7Recent.ivIco);

                itemViewHolder7Recent.itemView.setOnClickListener(new ApkUploadClickListener(this, recentSiteItem, (byte) 2));
                return;
            }
            case 4: {

                // Kind 4: a favourite row with title, URL, favicon, a row click, a menu button and
                // a divider.
                FavouriteViewHolder favouriteViewHolder = (FavouriteViewHolder) holder;
                FavouriteHost favouriteHost = (FavouriteHost) hostObject;
                FavouriteItem favouriteItem = (FavouriteItem) ((ArrayList) favouriteHost.favourites).get(position);
                favouriteViewHolder.tvTitle.setText("" + favouriteItem.title);
                favouriteViewHolder.tvUrl.setText("" + favouriteItem.url);
                favouriteViewHolder.itemView.setOnClickListener(new ClickDispatcher2(this, favouriteItem, (byte) 7));

                RequestManager requestManager = Glide.with((Activity) favouriteHost.activity);
                ((RequestBuilder) requestManager.load(UrlUtils.faviconUrl(favouriteItem.url)).placeholder(R.drawable.browser_fav)).into(favouriteViewHolder.ivIco);

                favouriteViewHolder.ivMenu.setOnClickListener(new ItemClickListener(this, favouriteItem, position, (byte) 2));

                // The last row is found by comparing with getItemCount() - 1; INVISIBLE hides its
                // divider but keeps the space, so rows keep one height. The else branch restores
                // the divider because a holder last used for the final row can be reused mid-list.
                if (position == getItemCount() - 1) {
                    favouriteViewHolder.vSplit.setVisibility(View.INVISIBLE);
                    return;
                }
                favouriteViewHolder.vSplit.setVisibility(View.VISIBLE);
                return;
            }
            case 5: {

                // Kind 5: a feedback ticket row with title, creation date, reply badge, reply
                // preview and an optional gift line.
                FeedbackListViewHolder itemViewHolder72 = (FeedbackListViewHolder) holder;
                FeedbackListActivity feedbackListActivity = (FeedbackListActivity) hostObject;
                FeedbackItem feedbackItem = (FeedbackItem) feedbackListActivity.feedbackList.get(position);
                TextView giftView = itemViewHolder72.tvGift;
                TextView previewView = itemViewHolder72.tvPreview;
                itemViewHolder72.tvTitle.setText(feedbackItem.getTitle());
                // The creation time is formatted as year-month-day.
                itemViewHolder72.tvDate.setText(com.welrovex.dkplat.DateUtils.format(feedbackItem.getCreateTime(), "yyyy-MM-dd"));

                View statusView = itemViewHolder72.ivStatus;
                // A non-empty reply gives the done badge and a text preview; otherwise the waiting
                // badge and a fixed received tip. The content description changes with the badge
                // so accessibility services announce the state.
                if (StringUtils.isNotEmpty(feedbackItem.getReply())) {
                    statusView.setBackgroundResource(R.drawable.bg_fb_badge_done);
                    statusView.setContentDescription(feedbackListActivity.getString(R.string.replyed));
                    String reply = feedbackItem.getReply();
                    // The reply is read as HTML, flattened to text, and each run of whitespace,
                    // line breaks included, becomes one space before trimming; a reply of Thanks,
                    // then a blank line, then fixed previews as Thanks, fixed.
                    previewView.setText(!StringUtils.isEmpty(reply)
                            ? Html.fromHtml(reply).toString().replaceAll("\\s+", " ").trim() : emptyText);
                } else {
                    statusView.setBackgroundResource(R.drawable.bg_fb_badge_wait);
                    statusView.setContentDescription(feedbackListActivity.getString(R.string.un_reply));
                    previewView.setText(R.string.feedback_received_tip);
                }

                // The gift line appears only for a positive day count; 7 days gives the get
                // string, a space, 7, a space and the days_vip string.
                if (feedbackItem.getGiftDays() > 0) {
                    giftView.setVisibility(View.VISIBLE);
                    giftView.setText(feedbackListActivity.getString(R.string.get) + " " + feedbackItem.getGiftDays() + " " + feedbackListActivity.getString(R.string.days_vip));
                } else {
                    giftView.setVisibility(View.GONE);
                }

                itemViewHolder72.itemView.setOnClickListener(new ClickDispatcher2(this, feedbackItem, (byte) 8));
                return;
            }
            case 6: {

                // Kind 6: an app row in the transfer picker with icon, name, selection mark and a
                // hidden-app marker.
                AppViewHolder appViewHolder = (AppViewHolder) holder;
                TransferAppFragment transferAppFragment = (TransferAppFragment) hostObject;
                ChaosPlugInfo chaosPlugInfo6 = (ChaosPlugInfo) transferAppFragment.items.get(position);

                Glide.with(transferAppFragment.getActivity())
                        .load(AppIconLoader.loadPluginIcon(transferAppFragment.getActivity(), chaosPlugInfo6)).into(appViewHolder.ivIcon);

                appViewHolder.tvName.setText(chaosPlugInfo6.appName);
                // Selection is looked up by the entry's getKey(), the same lookup the SELECTED
                // payload refresh uses.
                if (transferAppFragment.selectedKeys.contains(chaosPlugInfo6.getKey())) {
                    appViewHolder.ivSelect.setImageResource(R.drawable.transfer_selected);
                } else {
                    appViewHolder.ivSelect.setImageResource(R.drawable.transfer_unselect);
                }

                appViewHolder.itemView.setOnClickListener(new ActionClickListener3(this, appViewHolder, chaosPlugInfo6, (byte) 3));

                if (chaosPlugInfo6.isHidden) {
                    appViewHolder.ivHidden.setVisibility(View.VISIBLE);
                    return;
                }
                appViewHolder.ivHidden.setVisibility(View.GONE);
                return;
            }
            case 7: {

                // Kind 7: a media cell in the transfer picker. Video cells show a play icon and a
                // duration; durations already found are cached in the fragment's videoDurations
                // map keyed by path.
                TransferMediaViewHolder transferMediaViewHolder = (TransferMediaViewHolder) holder;
                FileTransferPrivacyFragment payloadSelectFragment = (FileTransferPrivacyFragment) hostObject;
                List arrayList = payloadSelectFragment.mediaItems;
                Map hashMap = payloadSelectFragment.videoDurations;
                LocalMediaInfo mediaFileItem10 = (LocalMediaInfo) arrayList.get(position);
                if (mediaFileItem10.isVideo) {
                    ImageView playerView = transferMediaViewHolder.ivPlayer;
                    TextView durationView = transferMediaViewHolder.tvDuration;
                    playerView.setVisibility(View.VISIBLE);
                    durationView.setVisibility(View.VISIBLE);
                    float duration = mediaFileItem10.duration;
                    // A 0 duration counts as unknown. If the map holds one for this path, it is
                    // written back into the item so later binds take the direct branch; otherwise
                    // the label is hidden and a MediaSizeTask is started with the position and
                    // path.
                    if (duration == 0.0F) {
                        if (hashMap.containsKey(mediaFileItem10.path)) {
                            durationView.setText(ViewFinder.formatDuration(mediaFileItem10.duration = ((Float) hashMap.get(mediaFileItem10.path)).floatValue()));
                        } else {
                            durationView.setVisibility(View.GONE);
                            new MediaSizeTask(payloadSelectFragment, transferMediaViewHolder, position, mediaFileItem10.path).execute(new Void[0]);
                        }
                    } else {
                        durationView.setText(ViewFinder.formatDuration(duration));
                    }

                    ((RequestBuilder) ((RequestBuilder) Glide.with(transferMediaViewHolder.itemView.getContext()).load(mediaFileItem10.path).centerCrop())
                            .placeholder(R.drawable.browser_video_default_44)).into(transferMediaViewHolder.ivPhoto);
                } else {
                    // Photo cells hide both video views explicitly, since a recycled holder may
                    // have shown a video.
                    transferMediaViewHolder.ivPlayer.setVisibility(View.GONE);
                    transferMediaViewHolder.tvDuration.setVisibility(View.GONE);
                    ((RequestBuilder) Glide.with(transferMediaViewHolder.itemView.getContext()).load(mediaFileItem10.path).centerCrop()).into(transferMediaViewHolder.ivPhoto);
                }

                // The select icon is made visible on every bind and its image follows
                // selectedPaths; the PAYLOAD_SELECT refresh updates only this icon.
                transferMediaViewHolder.ivSelect.setVisibility(View.VISIBLE);
                if (payloadSelectFragment.selectedPaths.contains(mediaFileItem10.path)) {
                    transferMediaViewHolder.ivSelect.setImageResource(R.drawable.transfer_selected);
                } else {
                    transferMediaViewHolder.ivSelect.setImageResource(R.drawable.transfer_unselect_white);
                }
                transferMediaViewHolder.itemView.setOnClickListener(new ActionClickListener3(this, transferMediaViewHolder, mediaFileItem10, (byte) 4));
                transferMediaViewHolder.ivDetail.setOnClickListener(new ClickDispatcher2(this, position, mediaFileItem10, transferMediaViewHolder, (byte) 9));
                return;
            }
            case 8: {

                // Kind 8: a received file row. The item type decides the name, hide marker and
                // duration label; the status views come from bindReceiveStatus.
                ReceiveViewHolder receiveViewHolder = (ReceiveViewHolder) holder;
                FileTransferReceiverActivity receiverActivity = (FileTransferReceiverActivity) hostObject;
                ReceiveItem receiveItem = (ReceiveItem) receiverActivity.fileItems.get(position);

                RequestBuilder requestBuilder4 = (RequestBuilder) Glide.with(receiverActivity).load(receiveItem.icon).centerCrop();
                requestBuilder4.into(receiveViewHolder.ivIcon);

                int type = receiveItem.type;
                // Types 3 and 2 show the item name and no duration, and type 2 also shows the hide
                // marker; every other type shows an empty name, hides the marker and shows a
                // duration unless the type is 0.
                if (type == 3) {
                    receiveViewHolder.tvName.setText(receiveItem.name);
                    receiveViewHolder.tvDuration.setVisibility(View.GONE);
                    receiveViewHolder.ivHide.setVisibility(View.GONE);
                } else if (type == 2) {
                    receiveViewHolder.tvName.setText(receiveItem.name);
                    receiveViewHolder.ivHide.setVisibility(View.VISIBLE);
                    receiveViewHolder.tvDuration.setVisibility(View.GONE);
                } else {
                    receiveViewHolder.tvName.setText("");
                    receiveViewHolder.ivHide.setVisibility(View.GONE);
                    if (receiveItem.type == 0) {
                        receiveViewHolder.tvDuration.setVisibility(View.GONE);
                    } else {
                        receiveViewHolder.tvDuration.setText(ViewFinder.formatDuration(receiveItem.duration));
                        receiveViewHolder.tvDuration.setVisibility(View.VISIBLE);
                    }
                }

                bindReceiveStatus(receiveViewHolder, receiveItem);
                return;
            }
            case 9: {

                // Kind 9: a row in the sender list. The payload object decides the look: media
                // shows a thumbnail and, for videos, a duration; a CPlugApp shows its icon and
                // name and a marker when isIndepend is set.
                SendViewHolder sendViewHolder = (SendViewHolder) holder;
                FileTransferSenderActivity senderActivity = (FileTransferSenderActivity) hostObject;
                SendItem sendItem = (SendItem) senderActivity.transferItems.get(position);
                Object payload = sendItem.item;
                // Only LocalMediaInfo and CPlugApp payloads are bound. Any other payload type
                // leaves icon, name and markers as they were.
                if (payload instanceof LocalMediaInfo) {
                    sendViewHolder.ivHide.setVisibility(View.GONE);
                    LocalMediaInfo mediaFileItem = (LocalMediaInfo) sendItem.item;
                    ((RequestBuilder) Glide.with(senderActivity).load(mediaFileItem.path).centerCrop()).into(sendViewHolder.ivIcon);

                    sendViewHolder.tvName.setText("");
                    if (mediaFileItem.isVideo) {
                        sendViewHolder.tvDuration.setText(ViewFinder.formatDuration(mediaFileItem.duration));
                        sendViewHolder.tvDuration.setVisibility(View.VISIBLE);
                    } else {
                        sendViewHolder.tvDuration.setVisibility(View.GONE);
                    }
                } else if (payload instanceof CPlugApp) {
                    sendViewHolder.tvDuration.setVisibility(View.GONE);
                    CPlugApp plugInfo = (CPlugApp) sendItem.item;
                    Glide.with(senderActivity).load(PluginAppUtils.loadAppIcon(senderActivity, plugInfo)).into(sendViewHolder.ivIcon);

                    sendViewHolder.tvName.setText(plugInfo.appName);
                    if (plugInfo.isIndepend) {
                        sendViewHolder.ivHide.setVisibility(View.VISIBLE);
                    } else {
                        sendViewHolder.ivHide.setVisibility(View.GONE);
                    }
                }

                // Status views are bound after the payload branch, for every payload type.
                bindSendStatus(sendViewHolder, sendItem);
                return;
            }
            case 10: {

                // Kind 10: one of two GIF pages. The pick page stores its binding on the activity
                // as taskBinding, wires the select button and refreshes the task list; any other
                // holder is handled as the done page.
                GifMakeActivity gifMakeActivity = (GifMakeActivity) hostObject;
                if (holder instanceof GifPickViewHolder) {
                    GifTaskPageBinding transferHeaderBinding = ((GifPickViewHolder) holder).binding;
                    // The binding is stored before the button is wired, because the button is
                    // reached back through gifMakeActivity.taskBinding.
                    gifMakeActivity.taskBinding = transferHeaderBinding;
                    ((EntryBinding) transferHeaderBinding.entry).tvHint.setText(R.string.gif_pick_hint);

                    ((EntryBinding) gifMakeActivity.taskBinding.entry).btnSelect.setOnClickListener(new DialogCloseListener(this, (byte) 16));
                    // The activity receives the current tasks from the shared DownloadQueue each
                    // time this page is bound.
                    gifMakeActivity.updateTaskList(DownloadQueue.INSTANCE.getTasks());
                    return;
                }
                // Any holder that is not the pick page is cast to GifDoneViewHolder; its binding
                // is stored on the activity before loadDoneGifs is called.
                gifMakeActivity.doneBinding = ((GifDoneViewHolder) holder).binding;
                gifMakeActivity.loadDoneGifs();
                return;
            }
            case 11: {

                // Kind 11: a tile on the main grid. The tools tile gets a cached composite icon
                // and a fixed label; app tiles get a stored or installed icon, a status on the
                // PYImageView, and click and long-click listeners.
                CloneAppViewHolder appViewHolder2 = (CloneAppViewHolder) holder;
                MainActivity mainActivity = (MainActivity) hostObject;
                ChaosPlugInfo chaosPlugInfo10 = (ChaosPlugInfo) mainActivity.appList.get(position);
                // hasType takes priority over isHidden for the corner marker, so an entry with
                // both shows the inner_web icon.
                if (chaosPlugInfo10.hasType) {
                    appViewHolder2.ivHide.setVisibility(View.VISIBLE);
                    appViewHolder2.ivHide.setImageResource(R.drawable.inner_web);
                } else if (chaosPlugInfo10.isHidden) {
                    appViewHolder2.ivHide.setVisibility(View.VISIBLE);
                    appViewHolder2.ivHide.setImageResource(R.drawable.icon_ycyy);
                } else {
                    appViewHolder2.ivHide.setVisibility(View.GONE);
                }

                // The badge shows a positive count as text and is hidden for 0 or below.
                if (chaosPlugInfo10.badge > 0) {
                    appViewHolder2.tvBadge.setVisibility(View.VISIBLE);
                    appViewHolder2.tvBadge.setText("" + chaosPlugInfo10.badge);
                } else {
                    appViewHolder2.tvBadge.setVisibility(View.GONE);
                }

                PYImageView iconView = appViewHolder2.ivLogo;
                View dotView = appViewHolder2.vDot;
                TextView nameView = appViewHolder2.tvName;
                // The icon status is reset to 1 first, so a value set for the previous row does
                // not carry over to a recycled tile.
                iconView.setStatus(1);

                // The sentinel package name #PY#TOOLS# marks the tools tile, the same test
                // isNotToolsItem makes.
                if ("#PY#TOOLS#".equals(chaosPlugInfo10.packageName)) {
                    iconView.setStatus(1);
                    Bitmap toolsIcon = UiUtils.toolsIcon;
                    Bitmap bitmap;
                    // The composite icon is built once and kept in the static
                    // UiUtils.toolsIcon. It is rebuilt only when absent or recycled, because
                    // drawing a recycled bitmap would fail.
                    if (toolsIcon == null || toolsIcon.isRecycled()) {
                        // Draw the tool icons as a 3x3 grid once and cache the result
                        Context appContext = mainActivity.getApplicationContext();
                        // The composite is 138 by 138 pixels with a rounded background of corner
                        // radius 26, holding nine 32-pixel cells at a 40-pixel pitch starting 13
                        // pixels in, so the last column ends at 93 + 32 = 125 and leaves the same
                        // 13-pixel margin on the far side.
                        Bitmap gridBitmap = Bitmap.createBitmap(138, 138, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(gridBitmap);
                        Paint paint = new Paint(1);
                        paint.setColor(-526345);
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawRoundRect(new RectF(0.0f, 0.0f, 138.0f, 138.0f), 26.0f, 26.0f, paint);
                        RectF rectF = new RectF();
                        Path path = new Path();
                        int icon = 0;
                        while (true) {
                            int[] toolIcons = UiUtils.toolIcons;
                            // Exactly nine cells fill the 3x3 grid. UiUtils.toolIcons must
                            // hold at least nine entries or indexing past its end throws.
                            if (icon >= 9) {
                                break;
                            }
                            // Example: icon 5 is row 5 / 3 = 1 and column 5 % 3 = 2, so cx = 2 *
                            // 40 + 13 = 93 and cy = 1 * 40 + 13 = 53, and it fills 93 to 125
                            // across and 53 to 85 down.
                            int row = icon / 3;
                            float cx = icon % 3 * 40 + 13;
                            float cy = row * 40 + 13;
                            float right = cx + 32.0F;
                            float bottom = cy + 32.0F;
                            rectF.set(cx, cy, right, bottom);
                            path.reset();
                            path.addRoundRect(rectF, 8.0f, 8.0f, Path.Direction.CW);
                            // Each cell is clipped to a rounded rectangle of radius 8; save and
                            // restore confine that clip to one cell so the next icon is drawn
                            // unclipped by it.
                            canvas.save();
                            canvas.clipPath(path);
                            Drawable drawable108 = androidx.core.content.ContextCompat.getDrawable(appContext, toolIcons[icon]);
                            // A drawable that cannot be loaded leaves its cell blank but still
                            // counts toward the nine.
                            if (drawable108 != null) {
                                drawable108.setBounds((int) cx, (int) cy, (int) right, (int) bottom);
                                drawable108.setFilterBitmap(true);
                                drawable108.draw(canvas);
                            }
                            canvas.restore();
                            icon++;
                        }
                        // The finished grid is stored in the static field, so every later tools
                        // tile reuses the same bitmap.
                        bitmap = UiUtils.toolsIcon = gridBitmap;
                    } else {
                        bitmap = UiUtils.toolsIcon;
                    }
                    iconView.setImageBitmap(bitmap);
                    nameView.setText(R.string.tools);
                    iconView.setOnClickListener(new ItemClickListener(this, appViewHolder2, position, (byte) 3));
                    iconView.setOnLongClickListener(new AppLongClickListener(this, chaosPlugInfo10, (byte) 0));
                    nameView.setTextColor(mainActivity.getResources().getColor(R.color.black20));
                    // The dot shows while the stored SP_TIP_TOOLS value is 1, which is also the
                    // default when nothing has been stored.
                    if (Prefs.getInt("SP_TIP_TOOLS", 1) == 1) {
                        dotView.setVisibility(View.VISIBLE);
                    } else {
                        dotView.setVisibility(View.GONE);
                    }

                } else {
                    dotView.setVisibility(View.GONE);
                    nameView.setText(chaosPlugInfo10.appName);
                    nameView.setTextColor(mainActivity.getResources().getColor(R.color.black20));
                    // The labelled block lets a found icon file skip the fallbacks with break; a
                    // missing file or any exception while locating it falls through to them.
                    loadIcon: {
                        try {
                            File file = StoragePaths.getIconFile(chaosPlugInfo10.userId, chaosPlugInfo10.packageName, false);
                            // Glide's signature is the file's modification time, so a rewritten
                            // icon file gets a new cache key instead of the stale cached image.
                            if (file.exists()) {
                                ((RequestBuilder) ((RequestBuilder) Glide.with(mainActivity.getApplicationContext()).load(file)
                                        .signature(new ObjectKey(file.lastModified()))).centerCrop()).into(iconView);
                                break loadIcon;
                            }
                        } catch (Exception ignored) {
                        }
                        // Fallback order: the package icon from AppIconLoader, then the generic
                        // launcher icon when that returns null.
                        Drawable drawable = AppIconLoader.loadAppIcon(mainActivity.getApplicationContext(), chaosPlugInfo10.packageName);
                        if (drawable != null) {
                            ((RequestBuilder) Glide.with(mainActivity.getApplicationContext()).load(drawable).centerCrop()).into(iconView);
                        } else {
                            iconView.setImageResource(R.drawable.ic_launcher);
                        }
                    }
                    // A non-zero status gives icon status 0 and the installing text. With status 0
                    // the icon status becomes -1 and the name greyer for a multiple == 1 entry
                    // when the user is not new, -2 for a visible entry whose package lookup fails,
                    // and 1 otherwise.
                    if (chaosPlugInfo10.status == 0) {
                        if (chaosPlugInfo10.multiple == 1 && !AppConfig.INSTANCE.isNewUser) {
                            nameView.setTextColor(mainActivity.getResources().getColor(R.color.black999));
                            iconView.setStatus(-1);
                        } else if (!chaosPlugInfo10.isHidden) {
                            ApplicationInfo info = null;
                            try {
                                // Any exception from getApplicationInfo, including a package that
                                // is not installed, leaves info null and so gives status -2.
                                info = mainActivity.packageManager.getApplicationInfo(chaosPlugInfo10.packageName, 0);
                            } catch (Exception ignored) {
                            }
                            if (info == null) {
                                iconView.setStatus(-2);
                            } else {
                                iconView.setStatus(1);
                            }
                        } else {
                            iconView.setStatus(1);
                        }
                    } else {
                        iconView.setStatus(0);
                        nameView.setText(R.string.installing);
                    }
                    // Icon and name get separate listeners built with different byte arguments,
                    // and the icon a long-click listener; the tools branch above sets its own
                    // pair.
                    iconView.setOnClickListener(new AppActionListener(this, chaosPlugInfo10, (byte) 0));
                    nameView.setOnClickListener(new AppActionListener(this, chaosPlugInfo10, (byte) 1));
                    iconView.setOnLongClickListener(new AppLongClickListener(this, chaosPlugInfo10, (byte) 1));
                }
                return;
            }
            case 12: {

                // Kind 12: an OBB row with icon, name and a button whose listener carries the
                // item.
                ObbViewHolder obbViewHolder = (ObbViewHolder) holder;
                ObbActivity obbActivity = (ObbActivity) hostObject;
                ObbItem obbItem = obbActivity.obbList.get(position);
                Glide.with(obbActivity.getApplicationContext()).load(obbItem.icon).into(obbViewHolder.ivIcon);
                obbViewHolder.tvName.setText(obbItem.name);

                obbViewHolder.tvBtn.setOnClickListener(new ClickDispatcher2(this, obbItem, (byte) 12));
                return;
            }
            case 13: {

                // Kind 13: a cell in the private photo grid. Video thumbnails prefer a thumbnail
                // stored in the local media database for the path; durations come from the
                // activity's indexCache map, or from a MediaDetailTask when missing.
                LocalMediaViewHolder localMediaViewHolder4 = (LocalMediaViewHolder) holder;
                PhotoMainActivity photoMainActivity = (PhotoMainActivity) hostObject;
                ArrayList arrayList7 = photoMainActivity.items;
                HashMap hashMap7 = photoMainActivity.indexCache;
                MediaFileItem mediaFileItem4 = (MediaFileItem) arrayList7.get(position);
                if (mediaFileItem4.isVideo) {
                    ImageView photoView = localMediaViewHolder4.ivPhoto;
                    TextView durationView = localMediaViewHolder4.tvDuration;
                    localMediaViewHolder4.ivPlayer.setVisibility(View.VISIBLE);
                    durationView.setVisibility(View.VISIBLE);
                    LocalMedia localMediaItem = DatabaseHolder.getInstance().findByPath(mediaFileItem4.path);
                    if (localMediaItem != null && localMediaItem.thumbnail != null) {
                        // With a stored thumbnail, the item path is set as Glide's error request,
                        // so a thumbnail that fails to load is replaced by loading the path
                        // itself; a null path keeps only the thumbnail request.
                        RequestBuilder requestBuilder37 = Glide.with(localMediaViewHolder4.itemView.getContext()).load(localMediaItem.thumbnail);
                        String path = mediaFileItem4.path;
                        ((RequestBuilder) (path == null ? requestBuilder37
                                : requestBuilder37.error(Glide.with(localMediaViewHolder4.itemView.getContext()).load(path))).centerCrop()).into(photoView);
                    } else {
                        ((RequestBuilder) ((RequestBuilder) Glide.with(localMediaViewHolder4.itemView.getContext()).load(mediaFileItem4.path).centerCrop())
                                .placeholder(R.drawable.browser_video_default_44)).into(photoView);
                    }

                    // A cached duration is shown at once; otherwise the label is hidden and a
                    // MediaDetailTask is started with the path and the database record, which may
                    // be null.
                    if (hashMap7.containsKey(mediaFileItem4.path)) {
                        durationView.setText(ViewFinder.formatDuration(((Float) hashMap7.get(mediaFileItem4.path)).floatValue()));
                    } else {
                        durationView.setVisibility(View.GONE);
                        new MediaDetailTask(photoMainActivity, localMediaViewHolder4, mediaFileItem4.path, localMediaItem, (byte) 0).execute(new Void[0]);
                    }
                } else {
                    localMediaViewHolder4.ivPlayer.setVisibility(View.GONE);
                    localMediaViewHolder4.tvDuration.setVisibility(View.GONE);
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(localMediaViewHolder4.itemView.getContext()).load(mediaFileItem4.path).centerCrop())
                            .placeholder(R.drawable.browser_video_default_44)).centerCrop()).into(localMediaViewHolder4.ivPhoto);
                }

                // In select mode the check icon is shown and set from selectedPaths; outside it
                // the icon is hidden. The SELECT payload refresh repeats exactly this rule.
                if (photoMainActivity.selectMode) {
                    localMediaViewHolder4.ivSelect.setVisibility(View.VISIBLE);
                    if (photoMainActivity.selectedPaths.contains(mediaFileItem4.path)) {
                        localMediaViewHolder4.ivSelect.setImageResource(R.drawable.privacy_media_selected);
                    } else {
                        localMediaViewHolder4.ivSelect.setImageResource(R.drawable.privacy_media_unselect);
                    }

                } else {
                    localMediaViewHolder4.ivSelect.setVisibility(View.GONE);
                }
                // The click listener carries position, item and holder, while the long-click
                // handler receives no row data.
                localMediaViewHolder4.itemView.setOnClickListener(new ItemClickListener(this, position, mediaFileItem4, localMediaViewHolder4, (byte) 4));
                localMediaViewHolder4.itemView.setOnLongClickListener(new LongClickHandler(this, (byte) 0));
                return;
            }
            case 14: {

                // Kind 14: a running plug-in row with icon, name, formatted memory use and a
                // button; the last row gets a plain background instead of the bottom-line one.
                TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
                PluginTaskManagerActivity pluginTaskManagerActivity = (PluginTaskManagerActivity) hostObject;
                ProcessMemoryInfo processMemoryInfo = (ProcessMemoryInfo) pluginTaskManagerActivity.pluginList.get(position);
                RequestManager requestManager = Glide.with(pluginTaskManagerActivity.getApplicationContext());
                Context appContext = pluginTaskManagerActivity.getApplicationContext();
                int userId = processMemoryInfo.userId;
                String pkgName = processMemoryInfo.pkg;
                Drawable drawable;
                resolveIcon: {
                    // Icon order: the stored icon file when userId is 0 or more, the file exists
                    // and it decodes; then AppIconLoader for the package; then the launcher icon.
                    // A negative userId skips the file.
                    if (userId >= 0) {
                        File iconFile = StoragePaths.getIconFile(userId, pkgName, false);
                        if (iconFile.exists()) {
                            try {
                                // createFromPath returning null, as for a file it cannot decode,
                                // also falls through to the next source.
                                drawable = Drawable.createFromPath(iconFile.getAbsolutePath());
                                if (drawable != null) {
                                    break resolveIcon;
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    drawable = AppIconLoader.loadAppIcon(appContext, pkgName);
                    if (drawable == null) {
                        drawable = appContext.getResources().getDrawable(R.drawable.ic_launcher);
                    }
                }
                requestManager.load(drawable).into(taskViewHolder.ivIcon);

                taskViewHolder.tvName.setText(processMemoryInfo.appName);
                taskViewHolder.tvMem.setText(StringUtils.formatMemory(processMemoryInfo.memory));

                // Compares with pluginList.size() - 1 so only the last row lacks the bottom line.
                if (position == pluginTaskManagerActivity.pluginList.size() - 1) {
                    taskViewHolder.itemView.setBackgroundColor(-1);
                } else {
                    taskViewHolder.itemView.setBackgroundResource(R.drawable.bg_white_bottomline_f0);
                }

                taskViewHolder.tvBtn.setOnClickListener(new ItemClickListener(this, processMemoryInfo, position, (byte) 5));
                return;
            }
            case 15: {

                // Kind 15: the same cell logic as kind 13 for the privacy album fragment, using
                // editMode, selectedKeys and the itemStates duration map.
                PrivacyAlbumMediaViewHolder localMediaViewHolder64 = (PrivacyAlbumMediaViewHolder) holder;
                PrivacyAlbumFragment privacyAlbumFragment = (PrivacyAlbumFragment) hostObject;
                ArrayList arrayList27 = privacyAlbumFragment.items;
                HashMap hashMap27 = privacyAlbumFragment.itemStates;
                MediaFileItem mediaFileItem64 = (MediaFileItem) arrayList27.get(position);
                if (mediaFileItem64.isVideo) {
                    ImageView photoView = localMediaViewHolder64.ivPhoto;
                    TextView durationView = localMediaViewHolder64.tvDuration;
                    localMediaViewHolder64.ivPlayer.setVisibility(View.VISIBLE);
                    durationView.setVisibility(View.VISIBLE);
                    LocalMedia localMediaItem4 = DatabaseHolder.getInstance().findByPath(mediaFileItem64.path);
                    if (localMediaItem4 != null && localMediaItem4.thumbnail != null) {
                        RequestBuilder requestBuilder73 = Glide.with(localMediaViewHolder64.itemView.getContext()).load(localMediaItem4.thumbnail);
                        String path = mediaFileItem64.path;
                        ((RequestBuilder) (path == null ? requestBuilder73
                                : requestBuilder73.error(Glide.with(localMediaViewHolder64.itemView.getContext()).load(path))).centerCrop()).into(photoView);
                    } else {
                        ((RequestBuilder) ((RequestBuilder) Glide.with(localMediaViewHolder64.itemView.getContext()).load(mediaFileItem64.path).centerCrop())
                                .placeholder(R.drawable.browser_video_default_44)).into(photoView);
                    }

                    if (hashMap27.containsKey(mediaFileItem64.path)) {
                        durationView.setText(ViewFinder.formatDuration(((Float) hashMap27.get(mediaFileItem64.path)).floatValue()));
                    } else {
                        durationView.setVisibility(View.GONE);
                        new MediaDetailTask(privacyAlbumFragment, localMediaViewHolder64, mediaFileItem64.path, localMediaItem4, (byte) 1).execute(new Void[0]);
                    }
                } else {
                    localMediaViewHolder64.ivPlayer.setVisibility(View.GONE);
                    localMediaViewHolder64.tvDuration.setVisibility(View.GONE);
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(localMediaViewHolder64.itemView.getContext()).load(mediaFileItem64.path).centerCrop())
                            .placeholder(R.drawable.browser_video_default_44)).centerCrop()).into(localMediaViewHolder64.ivPhoto);
                }

                if (privacyAlbumFragment.editMode) {
                    localMediaViewHolder64.ivSelect.setVisibility(View.VISIBLE);
                    if (privacyAlbumFragment.selectedKeys.contains(mediaFileItem64.path)) {
                        localMediaViewHolder64.ivSelect.setImageResource(R.drawable.privacy_media_selected);
                    } else {
                        localMediaViewHolder64.ivSelect.setImageResource(R.drawable.privacy_media_unselect);
                    }

                } else {
                    localMediaViewHolder64.ivSelect.setVisibility(View.GONE);
                }
                localMediaViewHolder64.itemView.setOnClickListener(new ItemClickListener(this, position, mediaFileItem64, localMediaViewHolder64, (byte) 6));
                localMediaViewHolder64.itemView.setOnLongClickListener(new LongClickHandler(this, (byte) 1));
                return;
            }
            case 16: {

                // Kind 16: a report media cell. The thumbnail loads from the path over a flat
                // placeholder, videos show the duration badge, and bindReportItem then applies
                // selection.
                ReportMediaViewHolder reportMediaViewHolder = (ReportMediaViewHolder) holder;
                ReportMediaItem reportMediaItem = (ReportMediaItem) ((ReportMediaPickerActivity) hostObject).mediaList.get(position);
                ((RequestBuilder) ((RequestBuilder) Glide.with(reportMediaViewHolder.itemView.getContext()).load(reportMediaItem.path).centerCrop())
                        .placeholder(R.color.f0)).into(reportMediaViewHolder.ivThumb);

                View videoBadView = reportMediaViewHolder.llVideoBad;
                if (reportMediaItem.isVideo) {
                    videoBadView.setVisibility(View.VISIBLE);
                    float duration = reportMediaItem.duration;
                    TextView durationView = reportMediaViewHolder.tvDuration;
                    // Only a positive duration is shown; 0 or less clears the text so a recycled
                    // cell does not show another video's length, and a ReportSizeTask is started
                    // for the item.
                    if (duration > 0.0F) {
                        durationView.setText(ViewFinder.formatDuration(duration));
                    } else {
                        durationView.setText("");
                        new ReportSizeTask(reportMediaViewHolder, reportMediaItem).execute(new Void[0]);
                    }
                } else {
                    videoBadView.setVisibility(View.GONE);
                }
                bindReportItem(reportMediaViewHolder, position);
                reportMediaViewHolder.itemView.setOnClickListener(new ApkUploadClickListener(this, reportMediaViewHolder, (byte) 10));
                return;
            }
            case 17: {

                // Kind 17: a video found on a browsed page. It shows duration, name, size, a
                // cover, a selection mark keyed by URL, and one chip per resolution when the video
                // has an M3U8 stream with variants.
                DetectedVideoViewHolder itemViewHolder24 = (DetectedVideoViewHolder) holder;
                BrowserHomeFragment browserHomeFragment = (BrowserHomeFragment) hostObject;
                CVideo browserItem14 = (CVideo) browserHomeFragment.detectedVideos.get(position);
                ImageView coverView = itemViewHolder24.ivCover;
                View scrollView = itemViewHolder24.hsResolution;
                LinearLayout resolutionLayout = itemViewHolder24.llResolution;
                itemViewHolder24.tvDuration.setText(ViewFinder.formatDuration(browserItem14.duration));
                itemViewHolder24.tvName.setText(browserItem14.name);
                itemViewHolder24.tvSize.setText(StringUtils3.formatSize(browserItem14.size, true));

                // A thumbnailUrl with text is loaded by URL; otherwise the thumbnail field is
                // loaded.
                if (UiUtils.hasText(browserItem14.thumbnailUrl)) {
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(browserHomeFragment.getActivity()).load(browserItem14.thumbnailUrl).centerCrop())
                            .placeholder(R.drawable.browser_video_default_43)).placeholder(R.drawable.browser_video_default_43)).into(coverView);
                } else {
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(browserHomeFragment.getActivity()).load(browserItem14.thumbnail).centerCrop())
                            .placeholder(R.drawable.browser_video_default_43)).placeholder(R.drawable.browser_video_default_43)).into(coverView);
                }

                // Selection is keyed by the video's url, so it stays correct if the list order
                // changes.
                itemViewHolder24.ivSelect.setImageResource(browserHomeFragment.selectedVideos.contains(browserItem14.url) ? R.drawable.browser_selected : R.drawable.browser_unselected);
                itemViewHolder24.itemView.setOnClickListener(new SelectionClickListener(this, browserItem14, itemViewHolder24, (byte) 1));
                // Chips are removed and the scroller hidden on every bind, since the holder may
                // come from a row with other resolutions; they are rebuilt and shown only when
                // variants exist.
                resolutionLayout.removeAllViews();
                scrollView.setVisibility(View.GONE);

                M3U8Stream resolutionInfo = browserItem14.m3u8Stream;
                if (resolutionInfo != null && resolutionInfo.subs.size() > 0) {
                    List resolutions = browserItem14.m3u8Stream.subs;
                    for (int index = 0; index < resolutions.size(); index++) {
                        M3U8Sub resolution = (M3U8Sub) resolutions.get(index);
                        TextView resolutionView = (TextView) browserHomeFragment.getLayoutInflater()
                                .inflate(R.layout.item_detect_video_resolution_one, resolutionLayout, false);
                        int height = resolution.height;
                        // A height of 0 or less is labelled Unknown, while the tag still holds the
                        // raw height.
                        resolutionView.setText(height > 0 ? String.valueOf(height) : "Unknown");
                        // Each chip carries its height as a tag and the row layout's tag holds the
                        // selected height, set from the first chip at first;
                        // ResolutionClickListener receives the holder, variant, chip and video to
                        // change it.
                        resolutionView.setTag(Integer.valueOf(resolution.height));
                        // the first resolution is selected by default
                        if (index == 0) {
                            resolutionLayout.setTag(Integer.valueOf(resolution.height));
                            resolutionView.setBackgroundResource(R.drawable.resolution_selected);
                            resolutionView.setTextColor(browserHomeFragment.getResources().getColor(R.color.green));
                        } else {
                            resolutionView.setBackgroundResource(R.drawable.resolution_unselect);
                            resolutionView.setTextColor(browserHomeFragment.getResources().getColor(R.color.gray));
                        }
                        resolutionView.setOnClickListener(new ResolutionClickListener(this, itemViewHolder24, resolution, resolutionView, browserItem14));
                        resolutionLayout.addView(resolutionView);
                    }
                    scrollView.setVisibility(View.VISIBLE);
                    // The scroll is posted so it runs after the new chips have been laid out and
                    // their width is known.
                    scrollView.post(new ScrollToEndTask(itemViewHolder24, (byte) 7));
                }
                return;
            }
            case 18: {

                // Kind 18: an app row in the clone picker with name, icon and an add button.
                SearchAppViewHolder searchAppViewHolder = (SearchAppViewHolder) holder;
                SelectBeClonedActivity selectBeClonedActivity = (SelectBeClonedActivity) hostObject;
                AppCloneInfo searchAppItem = (AppCloneInfo) selectBeClonedActivity.pendingList.get(position);
                searchAppViewHolder.tvName.setText(searchAppItem.name);
                Drawable drawable2 = AppUtils.getAppIcon(selectBeClonedActivity.getApplicationContext(), searchAppItem.packageName);

                if (drawable2 != null) {
                    Glide.with(selectBeClonedActivity.getApplicationContext()).load(drawable2).into(searchAppViewHolder.ivIcon);
                } else {
                    // A missing icon clears the image so a recycled row does not keep the previous
                    // app's icon.
                    searchAppViewHolder.ivIcon.setImageDrawable(null);
                }

                searchAppViewHolder.ivBtn.setOnClickListener(new ClickDispatcher2(this, searchAppItem, (byte) 22));
                return;
            }
            case 19: {

                // Kind 19: the two pages of the compress-video picker. Position 1 is the gallery
                // pick panel; position 0 is the video list page, whose inner RecyclerView shows
                // the activity's pagerAdapter in a two-column grid.
                SelectCompressVideoActivity selectCompressVideoActivity = (SelectCompressVideoActivity) hostObject;
                // The pick page only sets the hint text and the button listener through its panel
                // binding.
                if (holder instanceof PickViewHolder) {
                    PendingIntentRegistry pickPanel = (PendingIntentRegistry) ((PickViewHolder) holder).binding.pickPanel;
                    ((TextView) pickPanel.secondary).setText(R.string.pick_from_gallery_hint_compress);
                    ((TextView) pickPanel.primary).setOnClickListener(new DialogCloseListener(this, (byte) 26));
                    return;
                }
                ListPageBinding headerHolder = ((VideoListPageViewHolder) holder).binding;
                RecyclerView recyclerView2 = headerHolder.recyclerView;
                // The grid layout manager is created once per inner RecyclerView; a rebind keeps
                // the existing one.
                if (recyclerView2.getLayoutManager() == null) {
                    recyclerView2.setLayoutManager(new GridLayoutManager(recyclerView2.getContext(), 2));
                }
                // The activity keeps this page binding as videoPicker, replaced on every bind of
                // the page.
                selectCompressVideoActivity.videoPicker = headerHolder;
                // The adapter is set only when it differs, because setAdapter on a RecyclerView
                // discards its current item views and repeated page binds would rebuild the list.
                if (recyclerView2.getAdapter() != selectCompressVideoActivity.pagerAdapter) {
                    recyclerView2.setAdapter(selectCompressVideoActivity.pagerAdapter);
                }
                // The empty view follows whether the activity's fragments list is empty, not the
                // inner adapter's item count.
                headerHolder.emptyView.setVisibility(selectCompressVideoActivity.fragments.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            case 20: {

                // Kind 20 is bound in bindSystemMediaItem.
                this.bindSystemMediaItem(holder, position);
                return;
            }
            default: {

                // Any other kind: the two pages of the video compress screen. The task page stores
                // its binding as listBinding, wires its select button and calls refreshList; the
                // done page stores emptyBinding, attaches queueHelper once and calls reloadFiles.
                VideoCompressActivity videoCompressActivity = (VideoCompressActivity) hostObject;
                if (holder instanceof CompressTaskViewHolder) {
                    CompressTaskBinding taskBinding = ((CompressTaskViewHolder) holder).binding;
                    // The binding is stored first because the next line reaches the button through
                    // videoCompressActivity.listBinding.
                    videoCompressActivity.listBinding = taskBinding;
                    ((EntryBinding) videoCompressActivity.listBinding.entry).btnSelect.setOnClickListener(new ClickDispatcher(this, (byte) 1));
                    videoCompressActivity.refreshList();
                    return;
                }
                ListPageBinding compressDoneBinding = ((CompressDoneViewHolder) holder).binding;
                videoCompressActivity.emptyBinding = compressDoneBinding;
                RecyclerView recyclerView = compressDoneBinding.recyclerView;
                // Layout manager and adapter are attached only while the inner list has no
                // adapter, so rebinds do not replace them.
                if (recyclerView.getAdapter() == null) {

                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                    recyclerView.setAdapter(videoCompressActivity.queueHelper);
                }
                // The done page reloads its files on every bind.
                videoCompressActivity.reloadFiles();
                return;
            }
        }
    }

    /**
     * Creates the holder for the current kind. List kinds inflate a row layout without attaching
     * it and cache its child views in holder fields; pager kinds choose the page layout by
     * viewType and check required child views one by one, keeping the first missing id for the
     * error text.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object hostObject = this.host;
        switch (this.kind) {
            case 0: {

                CompressFileViews compressFileViews = (CompressFileViews) hostObject;
                // Inflated with the host's activity as the context.
                View view = LayoutInflater.from((Activity) compressFileViews.activity).inflate(R.layout.item_apk_upload_task, parent, false);
                return new AppListViewHolder(compressFileViews, view);
            }
            case 1: {
                View itemView = ((BrowserHistoryActivity) hostObject).getLayoutInflater().inflate(R.layout.item_browser_his_one, parent, false);
                BrowserHistoryViewHolder itemViewHolder41 = new BrowserHistoryViewHolder(itemView);

                itemViewHolder41.tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                itemViewHolder41.tvUrl = (TextView) itemView.findViewById(R.id.tv_url);
                itemViewHolder41.ivIco = (ImageView) itemView.findViewById(R.id.iv_ico);
                itemViewHolder41.ivDel = (ImageView) itemView.findViewById(R.id.iv_del);

                return itemViewHolder41;
            }
            case 2: {
                DialogHolder dialogHolder = (DialogHolder) hostObject;
                // The inflation parent is the dialog's own listView rather than the parent
                // argument; with attachToRoot false it only supplies layout parameters.
                View itemView = LayoutInflater.from(((DownloadFragment) dialogHolder.fragment).getHostActivity())
                        .inflate(R.layout.item_download_info, dialogHolder.listView, false);
                DownloadInfoViewHolder downloadCardViewHolder = new DownloadInfoViewHolder(itemView);

                downloadCardViewHolder.ivThumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
                downloadCardViewHolder.tvDuration = (TextView) itemView.findViewById(R.id.tv_duration);
                downloadCardViewHolder.tvName = (TextView) itemView.findViewById(R.id.tv_name);
                downloadCardViewHolder.tvDownsize = (TextView) itemView.findViewById(R.id.tv_downsize);
                downloadCardViewHolder.tvFilesize = (TextView) itemView.findViewById(R.id.tv_filesize);
                downloadCardViewHolder.pbDownload = (ProgressBar) itemView.findViewById(R.id.pb_download);
                downloadCardViewHolder.llFinished = (LinearLayout) itemView.findViewById(R.id.ll_finished);
                downloadCardViewHolder.ivProgressStatus = (ImageView) itemView.findViewById(R.id.iv_progress_status);
                downloadCardViewHolder.tvProgressSpeed = (TextView) itemView.findViewById(R.id.tv_progress_speed);
                downloadCardViewHolder.llProgress = (LinearLayout) itemView.findViewById(R.id.ll_progress);
                downloadCardViewHolder.ivBtnMenu = (ImageView) itemView.findViewById(R.id.iv_btn_menu);
                downloadCardViewHolder.tvFinishedFileSize = (TextView) itemView.findViewById(R.id.tv_finished_file_size);
                downloadCardViewHolder.tvFinishedStatus = (TextView) itemView.findViewById(R.id.tv_finished_status);

                return downloadCardViewHolder;
            }
            case 3: {
                View itemView = LayoutInflater.from((Activity) ((PendingIntentRegistry) hostObject).primary).inflate(R.layout.item_recent_download_site, parent, false);
                RecentDownloadSiteViewHolder itemViewHolder7Recent = new RecentDownloadSiteViewHolder(itemView);

                itemViewHolder7Recent.ivIco = (ImageView) itemView.findViewById(R.id.iv_ico);
                itemViewHolder7Recent.tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                itemViewHolder7Recent.tvUrl = (TextView) itemView.findViewById(R.id.tv_url);

                return itemViewHolder7Recent;
            }
            case 4: {
                View itemView = ((Activity) ((FavouriteHost) hostObject).activity).getLayoutInflater().inflate(R.layout.item_favourite_one, parent, false);
                FavouriteViewHolder favouriteViewHolder = new FavouriteViewHolder(itemView);

                favouriteViewHolder.tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                favouriteViewHolder.tvUrl = (TextView) itemView.findViewById(R.id.tv_url);
                favouriteViewHolder.ivIco = (ImageView) itemView.findViewById(R.id.iv_ico);
                favouriteViewHolder.ivMenu = (ImageView) itemView.findViewById(R.id.iv_menu);
                favouriteViewHolder.vSplit = itemView.findViewById(R.id.v_split);

                return favouriteViewHolder;
            }
            case 5: {
                View itemView = LayoutInflater.from((FeedbackListActivity) hostObject).inflate(R.layout.item_fb_list_one, parent, false);
                FeedbackListViewHolder itemViewHolder7 = new FeedbackListViewHolder(itemView);

                itemViewHolder7.tvDate = (TextView) itemView.findViewById(R.id.tv_date);
                itemViewHolder7.tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                itemViewHolder7.tvPreview = (TextView) itemView.findViewById(R.id.tv_preview);
                itemViewHolder7.tvGift = (TextView) itemView.findViewById(R.id.tv_gift);
                itemViewHolder7.ivStatus = (ImageView) itemView.findViewById(R.id.iv_status);

                return itemViewHolder7;
            }
            case 6: {
                View itemView = LayoutInflater.from(((TransferAppFragment) hostObject).getActivity()).inflate(R.layout.item_transfer_app_one, parent, false);
                AppViewHolder appViewHolder = new AppViewHolder(itemView);

                appViewHolder.ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                appViewHolder.tvName = (TextView) itemView.findViewById(R.id.tv_name);
                appViewHolder.ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
                appViewHolder.ivHidden = (ImageView) itemView.findViewById(R.id.iv_ycyy);

                return appViewHolder;
            }
            case 7: {
                View itemView = LayoutInflater.from(((FileTransferPrivacyFragment) hostObject).getActivity()).inflate(R.layout.item_transfer_media_one, parent, false);
                TransferMediaViewHolder transferMediaViewHolder = new TransferMediaViewHolder(itemView);

                ImageView photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
                transferMediaViewHolder.ivPhoto = photoView;
                transferMediaViewHolder.ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
                transferMediaViewHolder.ivPlayer = (ImageView) itemView.findViewById(R.id.iv_player);
                FrameLayout mainLayout = (FrameLayout) itemView.findViewById(R.id.ll_main);
                transferMediaViewHolder.llMain = mainLayout;
                transferMediaViewHolder.tvDuration = (TextView) itemView.findViewById(R.id.tv_duration);
                transferMediaViewHolder.ivDetail = (ImageView) itemView.findViewById(R.id.iv_detail);

                // four square cells per row
                Context context = itemView.getContext();
                // Cell side is (screen width - 20dp) / 4 in whole pixels; on a 1080-pixel screen
                // where 20dp is 60 pixels, (1080 - 60) / 4 = 255, and both the frame and the photo
                // are set square to that size.
                int cellSize = (UiUtils.screenWidth(context) - UiUtils.dpToPx(context, 20.0F)) / 4;
                ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
                layoutParams.width = cellSize;
                layoutParams.height = cellSize;
                mainLayout.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams photoParams = photoView.getLayoutParams();
                photoParams.width = cellSize;
                photoParams.height = cellSize;
                photoView.setLayoutParams(photoParams);

                return transferMediaViewHolder;
            }
            case 8: {
                // Receiver and sender rows share the item_transfer_one layout and the same six
                // view ids.
                View itemView = LayoutInflater.from((FileTransferReceiverActivity) hostObject).inflate(R.layout.item_transfer_one, parent, false);
                ReceiveViewHolder receiveViewHolder = new ReceiveViewHolder(itemView);

                receiveViewHolder.ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                receiveViewHolder.tvName = (TextView) itemView.findViewById(R.id.tv_name);
                receiveViewHolder.tvPercent = (TextView) itemView.findViewById(R.id.tv_percent);
                receiveViewHolder.ivStatus = (ImageView) itemView.findViewById(R.id.iv_status);
                receiveViewHolder.tvDuration = (TextView) itemView.findViewById(R.id.tv_duration);
                receiveViewHolder.ivHide = (ImageView) itemView.findViewById(R.id.iv_hide);

                return receiveViewHolder;

            }
            case 9: {
                View itemView = LayoutInflater.from((FileTransferSenderActivity) hostObject).inflate(R.layout.item_transfer_one, parent, false);
                SendViewHolder sendViewHolder = new SendViewHolder(itemView);

                sendViewHolder.ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                sendViewHolder.tvName = (TextView) itemView.findViewById(R.id.tv_name);
                sendViewHolder.tvPercent = (TextView) itemView.findViewById(R.id.tv_percent);
                sendViewHolder.ivStatus = (ImageView) itemView.findViewById(R.id.iv_status);
                sendViewHolder.tvDuration = (TextView) itemView.findViewById(R.id.tv_duration);
                sendViewHolder.ivHide = (ImageView) itemView.findViewById(R.id.iv_hide);

                return sendViewHolder;
            }
            case 10: {
                LayoutInflater layoutInflater = LayoutInflater.from((GifMakeActivity) hostObject);
                // viewType equals position for this kind, so position 0 builds the pick page and
                // position 1 the done page.
                if (viewType == 0) {
                    View pageView = layoutInflater.inflate(R.layout.item_gif_make_page, parent, false);
                    // missingId names the first required view not found; it starts at
                    // ll_task_list, the only case left when every earlier lookup succeeded.
                    int missingId = R.id.ll_task_list;
                    View entryView = ViewFinder.findChildViewById(R.id.entry_select_video, pageView);
                    if (entryView != null) {
                        EntryBinding entryBinding = EntryBinding.bind(entryView);
                        // ll_empty is only checked for presence; the binding does not keep it.
                        if ((LinearLayout) ViewFinder.findChildViewById(R.id.ll_empty, pageView) != null) {
                            LinearLayout taskCard = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_task_card, pageView);
                            if (taskCard != null) {
                                LinearLayout taskList = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_task_list, pageView);
                                if (taskList != null) {
                                    GifTaskPageBinding binding = new GifTaskPageBinding((LinearLayout) pageView, entryBinding, taskCard, taskList);
                                    return new GifPickViewHolder(binding);
                                }
                            } else {
                                missingId = R.id.ll_task_card;
                            }
                        } else {
                            missingId = R.id.ll_empty;
                        }
                    } else {
                        missingId = R.id.entry_select_video;
                    }
                    // A missing view is reported by resource name through ViewBindingError.fail;
                    // if that call returns, execution reaches return null below.
                    ViewBindingError.fail("Missing required view with ID: ".concat(pageView.getResources().getResourceName(missingId)));
                } else {
                    View pageView = layoutInflater.inflate(R.layout.item_gif_done_page, parent, false);
                    int missingId = R.id.ll_done_empty;
                    LinearLayout doneEmpty = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_done_empty, pageView);
                    if (doneEmpty != null) {
                        missingId = R.id.ll_done_list;
                        LinearLayout doneList = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_done_list, pageView);
                        if (doneList != null) {
                            GifDoneBinding doneBinding = new GifDoneBinding((byte) 15, (LinearLayout) pageView, doneEmpty, doneList, false);
                            return new GifDoneViewHolder(doneBinding);
                        }
                    }
                    ViewBindingError.fail("Missing required view with ID: ".concat(pageView.getResources().getResourceName(missingId)));
                }
                // Reached only after a missing-view report from one of the two page branches.
                return null;
            }
            case 11: {
                MainActivity mainActivity = (MainActivity) hostObject;
                View itemView = LayoutInflater.from(mainActivity).inflate(R.layout.item_plugin_app, parent, false);
                // MainActivity adjusts the logo size in the fresh item view before the holder
                // reads its views.
                mainActivity.updateLogoSize(itemView);
                CloneAppViewHolder appViewHolder2 = new CloneAppViewHolder(itemView);

                // Each tile's ll_main gets a quarter of the screen width, e.g. 1080 / 4 = 270
                // pixels, and an 8dp top margin.
                int itemWidth = mainActivity.getResources().getDisplayMetrics().widthPixels / 4;
                // The width is then overwritten with the quarter-screen value.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = itemWidth;
                params.topMargin = UiUtils.dpToPx(mainActivity, 8.0f);
                ((LinearLayout) itemView.findViewById(R.id.ll_main)).setLayoutParams(params);

                appViewHolder2.tvName = (TextView) itemView.findViewById(R.id.tv_name);
                appViewHolder2.ivLogo = (PYImageView) itemView.findViewById(R.id.iv_logo);
                appViewHolder2.tvBadge = (TextView) itemView.findViewById(R.id.iv_badge);
                appViewHolder2.ivHide = (ImageView) itemView.findViewById(R.id.iv_hide);
                appViewHolder2.vDot = itemView.findViewById(R.id.v_dot);

                return appViewHolder2;
            }
            case 12: {
                View itemView = LayoutInflater.from((ObbActivity) hostObject).inflate(R.layout.item_obb_one, parent, false);
                ObbViewHolder obbViewHolder = new ObbViewHolder(itemView);

                obbViewHolder.ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                obbViewHolder.tvName = (TextView) itemView.findViewById(R.id.tv_name);
                obbViewHolder.tvBtn = (TextView) itemView.findViewById(R.id.tv_btn);

                return obbViewHolder;
            }
            case 13: {
                View itemView = LayoutInflater.from((PhotoMainActivity) hostObject).inflate(R.layout.item_local_media_one, parent, false);
                LocalMediaViewHolder localMediaViewHolder = new LocalMediaViewHolder(itemView);

                ImageView photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
                localMediaViewHolder.ivPhoto = photoView;
                localMediaViewHolder.ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
                localMediaViewHolder.ivPlayer = (ImageView) itemView.findViewById(R.id.iv_player);
                FrameLayout mainLayout = (FrameLayout) itemView.findViewById(R.id.ll_main);
                localMediaViewHolder.llMain = mainLayout;
                localMediaViewHolder.tvDuration = (TextView) itemView.findViewById(R.id.tv_duration);

                Context context = itemView.getContext();
                // Same square cell rule as the transfer media cell: the frame and the photo both
                // get (screen width - 20dp) / 4.
                int cellSize = (UiUtils.screenWidth(context) - UiUtils.dpToPx(context, 20.0F)) / 4;
                ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
                layoutParams.width = cellSize;
                layoutParams.height = cellSize;
                mainLayout.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams photoParams = photoView.getLayoutParams();
                photoParams.width = cellSize;
                photoParams.height = cellSize;
                photoView.setLayoutParams(photoParams);

                return localMediaViewHolder;
            }
            case 14: {
                View itemView = LayoutInflater.from((PluginTaskManagerActivity) hostObject).inflate(R.layout.item_task_one, parent, false);
                TaskViewHolder taskViewHolder = new TaskViewHolder(itemView);

                taskViewHolder.ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                taskViewHolder.tvName = (TextView) itemView.findViewById(R.id.tv_name);
                taskViewHolder.tvMem = (TextView) itemView.findViewById(R.id.tv_mem);
                taskViewHolder.tvBtn = (TextView) itemView.findViewById(R.id.tv_btn);

                return taskViewHolder;
            }
            case 15: {
                // Inflated with the fragment's activity, using the same layout and sizing as kind
                // 13 but a different holder class.
                View itemView = LayoutInflater.from(((PrivacyAlbumFragment) hostObject).getActivity()).inflate(R.layout.item_local_media_one, parent, false);
                PrivacyAlbumMediaViewHolder localMediaViewHolder2 = new PrivacyAlbumMediaViewHolder(itemView);

                ImageView photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
                localMediaViewHolder2.ivPhoto = photoView;
                localMediaViewHolder2.ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
                localMediaViewHolder2.ivPlayer = (ImageView) itemView.findViewById(R.id.iv_player);
                FrameLayout mainLayout = (FrameLayout) itemView.findViewById(R.id.ll_main);
                localMediaViewHolder2.llMain = mainLayout;
                localMediaViewHolder2.tvDuration = (TextView) itemView.findViewById(R.id.tv_duration);
                Context context = itemView.getContext();
                int cellSize = (UiUtils.screenWidth(context) - UiUtils.dpToPx(context, 20.0F)) / 4;
                ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
                layoutParams.width = cellSize;
                layoutParams.height = cellSize;
                mainLayout.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams photoParams = photoView.getLayoutParams();
                photoParams.width = cellSize;
                photoParams.height = cellSize;
                photoView.setLayoutParams(photoParams);

                return localMediaViewHolder2;
            }
            case 16: {

                View itemView = LayoutInflater.from((ReportMediaPickerActivity) hostObject).inflate(R.layout.item_report_media, parent, false);
                ReportMediaViewHolder reportMediaViewHolder = new ReportMediaViewHolder(itemView);

                FrameLayout itemLayout = (FrameLayout) itemView.findViewById(R.id.fl_item);
                reportMediaViewHolder.flItem = itemLayout;
                reportMediaViewHolder.ivThumb = (ImageView) itemView.findViewById(R.id.iv_thumb);
                reportMediaViewHolder.vSelectedOverlay = itemView.findViewById(R.id.v_selected_overlay);
                reportMediaViewHolder.ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
                reportMediaViewHolder.llVideoBad = itemView.findViewById(R.id.ll_video_bad);
                reportMediaViewHolder.tvDuration = (TextView) itemView.findViewById(R.id.tv_duration);

                Context context = itemView.getContext();
                // Report cells subtract only 10dp before dividing by four, e.g. (1080 - 30) / 4 =
                // 262 pixels at 3 pixels per dp; only the outer frame is resized.
                int cellSize = (UiUtils.screenWidth(context) - UiUtils.dpToPx(context, 10.0F)) / 4;
                ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
                layoutParams.width = cellSize;
                layoutParams.height = cellSize;
                itemLayout.setLayoutParams(layoutParams);

                return reportMediaViewHolder;
            }
            case 17: {

                View itemView = LayoutInflater.from(((BrowserHomeFragment) hostObject).getActivity()).inflate(R.layout.item_detect_video_one, parent, false);
                DetectedVideoViewHolder holder = new DetectedVideoViewHolder(itemView);

                holder.ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
                holder.ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
                holder.tvDuration = (TextView) itemView.findViewById(R.id.tv_duration);
                holder.tvName = (TextView) itemView.findViewById(R.id.tv_name);
                holder.tvSize = (TextView) itemView.findViewById(R.id.tv_size);
                holder.hsResolution = (HorizontalScrollView) itemView.findViewById(R.id.hs_resolution);
                holder.llResolution = (LinearLayout) itemView.findViewById(R.id.ll_resolution);
                LinearLayout llVideoInfo = (LinearLayout) itemView.findViewById(R.id.ll_video_info);

                return holder;
            }
            case 18: {
                View itemView = LayoutInflater.from((SelectBeClonedActivity) hostObject).inflate(R.layout.item_createlist_search_app_one, parent, false);
                SearchAppViewHolder searchAppViewHolder = new SearchAppViewHolder(itemView);
                searchAppViewHolder.ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                searchAppViewHolder.tvName = (TextView) itemView.findViewById(R.id.tv_name);
                searchAppViewHolder.ivBtn = (ImageView) itemView.findViewById(R.id.iv_btn);

                return searchAppViewHolder;
            }
            case 19: {
                LayoutInflater layoutInflater2 = LayoutInflater.from((SelectCompressVideoActivity) hostObject);
                // Here viewType 1 builds the gallery pick page and any other type the video list
                // page, the reverse of kind 10 and the default, where type 0 is the first page
                // built.
                if (viewType == 1) {
                    View pageView = layoutInflater2.inflate(R.layout.item_video_page_gallery, parent, false);
                    View panelView = ViewFinder.findChildViewById(R.id.pick_panel, pageView);
                    if (panelView != null) {
                        // Panel children are checked in the order btn_pick, iv_pick_icon,
                        // tv_pick_desc, tv_pick_title; missingId is advanced before each lookup so
                        // it names the first one absent.
                        int missingId = R.id.btn_pick;
                        TextView btnPick = (TextView) ViewFinder.findChildViewById(R.id.btn_pick, panelView);
                        if (btnPick != null) {
                            missingId = R.id.iv_pick_icon;
                            if ((ImageView) ViewFinder.findChildViewById(R.id.iv_pick_icon, panelView) != null) {
                                missingId = R.id.tv_pick_desc;
                                TextView tvPickDesc = (TextView) ViewFinder.findChildViewById(R.id.tv_pick_desc, panelView);
                                if (tvPickDesc != null) {
                                    missingId = R.id.tv_pick_title;
                                    if ((TextView) ViewFinder.findChildViewById(R.id.tv_pick_title, panelView) != null) {
                                        // Only the button and the description are kept in the
                                        // panel binding; the icon and title are checked for
                                        // presence only.
                                        PendingIntentRegistry panelBinding = new PendingIntentRegistry((LinearLayout) panelView, btnPick, tvPickDesc, (byte) 23);
                                        ExtractorOutput2 pageBinding = new ExtractorOutput2((FrameLayout) pageView, panelBinding, (byte) 9);
                                        return new PickViewHolder(pageBinding);
                                    }
                                }
                            }
                        }

                        ViewBindingError.fail("Missing required view with ID: ".concat(panelView.getResources().getResourceName(missingId)));
                    } else {
                        // A missing pick_panel is reported through the page's resources, since
                        // there is no panel view to use.
                        ViewBindingError.fail("Missing required view with ID: "
                                .concat(pageView.getResources().getResourceName(R.id.pick_panel)));
                    }
                } else {
                    View pageView = layoutInflater2.inflate(R.layout.item_video_page, parent, false);
                    int missingId = R.id.ll_empty;
                    LinearLayout emptyView = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_empty, pageView);
                    if (emptyView != null) {
                        missingId = R.id.recycler_video;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_video, pageView);
                        if (recyclerView != null) {
                            ListPageBinding headerHolder = new ListPageBinding((FrameLayout) pageView, emptyView, recyclerView, (byte) 1);
                            return new VideoListPageViewHolder(headerHolder);
                        }
                    }

                    ViewBindingError.fail("Missing required view with ID: ".concat(pageView.getResources().getResourceName(missingId)));
                }
                return null;
            }
            case 20: {

                // Kind 20 cells use the same square sizing, and the select icon is made visible
                // here once; bindSystemMediaItem and the payload refresh only change its image.
                View itemView = LayoutInflater.from((SelectSystemMediaActivity) hostObject).inflate(R.layout.item_system_media_one, parent, false);
                SystemMediaViewHolder systemMediaViewHolder = new SystemMediaViewHolder(itemView);

                ImageView photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
                systemMediaViewHolder.ivPhoto = photoView;
                ImageView selectView = systemMediaViewHolder.ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
                FrameLayout mainLayout = (FrameLayout) itemView.findViewById(R.id.ll_main);
                systemMediaViewHolder.llMain = mainLayout;
                systemMediaViewHolder.tvDuration = (TextView) itemView.findViewById(R.id.tv_duration);
                systemMediaViewHolder.ivDetail = (ImageView) itemView.findViewById(R.id.iv_detail);

                Context context = itemView.getContext();
                int cellSize = (UiUtils.screenWidth(context) - UiUtils.dpToPx(context, 20.0F)) / 4;
                ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
                layoutParams.width = cellSize;
                layoutParams.height = cellSize;
                mainLayout.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams photoParams = photoView.getLayoutParams();
                photoParams.width = cellSize;
                photoParams.height = cellSize;
                photoView.setLayoutParams(photoParams);
                selectView.setVisibility(View.VISIBLE);

                return systemMediaViewHolder;
            }
            default: {
                LayoutInflater inflater = LayoutInflater.from((VideoCompressActivity) hostObject);
                // viewType 0 builds the task page and any other type the done page.
                if (viewType == 0) {
                    View pageView = inflater.inflate(R.layout.item_compress_task_page, parent, false);
                    int missingId = R.id.ll_task_list;
                    View entryView = ViewFinder.findChildViewById(R.id.entry_select_video, pageView);
                    if (entryView != null) {
                        EntryBinding entryBinding = EntryBinding.bind(entryView);
                        LinearLayout taskCard = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_task_card, pageView);
                        if (taskCard != null) {
                            LinearLayout taskList = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_task_list, pageView);
                            if (taskList != null) {
                                // missingId moves to ll_tip only after ll_task_list is found; if
                                // ll_task_list is absent, its starting value already names it.
                                missingId = R.id.ll_tip;
                                LinearLayout tipLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_tip, pageView);
                                if (tipLayout != null) {
                                    CompressTaskBinding taskBinding = new CompressTaskBinding((LinearLayout) pageView, entryBinding, taskCard, taskList, tipLayout, (byte) 6, false);
                                    return new CompressTaskViewHolder(taskBinding);
                                }
                            }
                        } else {
                            missingId = R.id.ll_task_card;
                        }
                    } else {
                        missingId = R.id.entry_select_video;
                    }

                    ViewBindingError.fail("Missing required view with ID: ".concat(pageView.getResources().getResourceName(missingId)));
                } else {
                    View pageView = inflater.inflate(R.layout.item_compress_done_page, parent, false);
                    int missingId = R.id.ll_empty;
                    LinearLayout emptyView = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_empty, pageView);
                    if (emptyView != null) {
                        missingId = R.id.recycler_done;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_done, pageView);
                        if (recyclerView != null) {
                            ListPageBinding doneBinding = new ListPageBinding((FrameLayout) pageView, emptyView, recyclerView, (byte) 0);
                            return new CompressDoneViewHolder(doneBinding);
                        }
                    }

                    ViewBindingError.fail("Missing required view with ID: ".concat(pageView.getResources().getResourceName(missingId)));
                }
                // Reached only after a missing-view report from one of the two page branches.
                return null;
            }
        }
    }

    /**
     * Partial bind with payloads. For the kinds listed, a non-empty payload list refreshes only
     * what each known token names and ignores other tokens; a null or empty list goes to the base
     * class, which runs the full bind above. Kinds not listed get the full bind whatever the
     * payloads.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        Object host = this.host;
        switch (this.kind) {
            case 2: {
                DownloadInfoViewHolder downloadCardViewHolder = (DownloadInfoViewHolder) viewHolder;
                DialogHolder dialogHolder = (DialogHolder) host;
                if (list != null && !list.isEmpty()) {
                    DownloadItem downloadItem = (DownloadItem) ((ArrayList) dialogHolder.items).get(i);
                    for (Object payload : list) {
                        // PAYLOAD_THUMB reloads only the thumbnail and PAYLOAD_PROGRESS only the
                        // status section; both can come in one list and are applied in order.
                        if ("PAYLOAD_THUMB".equals(payload)) {
                            ((RequestBuilder) ((RequestBuilder) Glide.with(((DownloadFragment) dialogHolder.fragment).getHostActivity()).load(downloadItem.thumbnail).centerCrop())
                                    .placeholder(R.drawable.browser_video_default_43)).into(downloadCardViewHolder.ivThumbnail);
                            continue;
                        }
                        if ("PAYLOAD_PROGRESS".equals(payload)) {
                            bindDownloadItem(downloadCardViewHolder, downloadItem);
                        }
                    }
                } else {
                    super.onBindViewHolder(downloadCardViewHolder, i, list);
                }
                return;
            }
            case 6: {
                AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
                TransferAppFragment transferAppFragment = (TransferAppFragment) host;
                if (list != null && !list.isEmpty()) {
                    ChaosPlugInfo plugInfo = (ChaosPlugInfo) transferAppFragment.items.get(i);
                    for (Object payload : list) {
                        // SELECTED updates only the check icon from selectedKeys.
                        if ("SELECTED".equals(payload)) {
                            if (transferAppFragment.selectedKeys.contains(plugInfo.getKey())) {
                                appViewHolder.ivSelect.setImageResource(R.drawable.transfer_selected);
                                continue;
                            }
                            appViewHolder.ivSelect.setImageResource(R.drawable.transfer_unselect);
                        }
                    }
                } else {
                    super.onBindViewHolder(appViewHolder, i, list);
                }
                return;
            }
            case 7: {
                TransferMediaViewHolder transferMediaViewHolder = (TransferMediaViewHolder) viewHolder;
                FileTransferPrivacyFragment payloadSelectFragment = (FileTransferPrivacyFragment) host;
                if (list != null && !list.isEmpty()) {
                    LocalMediaInfo mediaFileItem = payloadSelectFragment.mediaItems.get(i);
                    for (Object payload : list) {
                        // PAYLOAD_SELECT shows the icon and sets its image, matching the full bind
                        // of kind 7.
                        if ("PAYLOAD_SELECT".equals(payload)) {
                            transferMediaViewHolder.ivSelect.setVisibility(View.VISIBLE);
                            if (payloadSelectFragment.selectedPaths.contains(mediaFileItem.path)) {
                                transferMediaViewHolder.ivSelect.setImageResource(R.drawable.transfer_selected);
                                continue;
                            }
                            transferMediaViewHolder.ivSelect.setImageResource(R.drawable.transfer_unselect_white);
                        }
                    }
                } else {
                    super.onBindViewHolder(transferMediaViewHolder, i, list);
                }
                return;
            }
            case 8: {
                ReceiveViewHolder receiveViewHolder = (ReceiveViewHolder) viewHolder;
                if (list != null && !list.isEmpty()) {
                    for (Object payload : list) {
                        // STATUS rebinds only the status views with the current list item; other
                        // tokens do nothing.
                        if ("STATUS".equals(payload)) {
                            bindReceiveStatus(receiveViewHolder, (ReceiveItem) ((FileTransferReceiverActivity) host).fileItems.get(i));
                        }
                    }
                } else {
                    super.onBindViewHolder(receiveViewHolder, i, list);
                }
                return;
            }
            case 9: {
                SendViewHolder sendViewHolder = (SendViewHolder) viewHolder;
                // Kind 9 differs from the others: the loop stops at the first STATUS token and
                // rebinds only the status, and when none is found, as with an empty list or one of
                // other tokens only, the full bind runs instead.
                if (list != null) {
                    Iterator it5 = list.iterator();
                    do {
                        if (!it5.hasNext()) {
                            super.onBindViewHolder(sendViewHolder, i, list);
                            return;
                        }
                    } while (!"STATUS".equals(it5.next()));
                    bindSendStatus(sendViewHolder, (SendItem) ((FileTransferSenderActivity) host).transferItems.get(i));
                    return;
                }
                super.onBindViewHolder(sendViewHolder, i, list);
                return;
            }
            case 13: {
                LocalMediaViewHolder localMediaViewHolder2 = (LocalMediaViewHolder) viewHolder;
                PhotoMainActivity photoMainActivity = (PhotoMainActivity) host;
                if (list != null && !list.isEmpty()) {
                    MediaFileItem mediaFileItem = (MediaFileItem) photoMainActivity.items.get(i);
                    for (Object payload : list) {
                        // SELECT reapplies the select mode rule: in select mode the icon is shown
                        // and set from selectedPaths, otherwise it is hidden.
                        if ("SELECT".equals(payload)) {
                            if (photoMainActivity.selectMode) {
                                localMediaViewHolder2.ivSelect.setVisibility(View.VISIBLE);
                                if (photoMainActivity.selectedPaths.contains(mediaFileItem.path)) {
                                    localMediaViewHolder2.ivSelect.setImageResource(R.drawable.privacy_media_selected);
                                    continue;
                                }
                                localMediaViewHolder2.ivSelect.setImageResource(R.drawable.privacy_media_unselect);
                                continue;
                            }
                            localMediaViewHolder2.ivSelect.setVisibility(View.GONE);
                        }
                    }
                } else {
                    super.onBindViewHolder(localMediaViewHolder2, i, list);
                }
                return;
            }
            case 15: {
                PrivacyAlbumMediaViewHolder localMediaViewHolder22 = (PrivacyAlbumMediaViewHolder) viewHolder;
                PrivacyAlbumFragment privacyAlbumFragment2 = (PrivacyAlbumFragment) host;
                if (list != null && !list.isEmpty()) {
                    MediaFileItem mediaFileItem = (MediaFileItem) privacyAlbumFragment2.items.get(i);
                    for (Object payload : list) {
                        // Same rule as kind 13, using editMode and selectedKeys.
                        if ("SELECT".equals(payload)) {
                            if (privacyAlbumFragment2.editMode) {
                                localMediaViewHolder22.ivSelect.setVisibility(View.VISIBLE);
                                if (privacyAlbumFragment2.selectedKeys.contains(mediaFileItem.path)) {
                                    localMediaViewHolder22.ivSelect.setImageResource(R.drawable.privacy_media_selected);
                                    continue;
                                }
                                localMediaViewHolder22.ivSelect.setImageResource(R.drawable.privacy_media_unselect);
                                continue;
                            }
                            localMediaViewHolder22.ivSelect.setVisibility(View.GONE);
                        }
                    }
                } else {
                    super.onBindViewHolder(localMediaViewHolder22, i, list);
                }
                return;
            }
            case 16: {
                ReportMediaViewHolder reportMediaViewHolder2 = (ReportMediaViewHolder) viewHolder;
                if (list != null && !list.isEmpty()) {
                    for (Object payload : list) {
                        // The lowercase select token refreshes the overlay and check icon through
                        // bindReportItem.
                        if ("select".equals(payload)) {
                            bindReportItem(reportMediaViewHolder2, i);
                        }
                    }
                } else {
                    super.onBindViewHolder(reportMediaViewHolder2, i, list);
                }
                return;
            }
            case 20: {
                SystemMediaViewHolder systemMediaViewHolder2 = (SystemMediaViewHolder) viewHolder;
                SelectSystemMediaActivity selectSystemMediaActivity = (SelectSystemMediaActivity) host;
                if (list != null && !list.isEmpty()) {
                    SystemMediaItem systemMediaItem4 = (SystemMediaItem) selectSystemMediaActivity.mediaItems.get(i);
                    for (Object payload : list) {
                        // PAYLOAD_SELECT swaps only the image, since this kind keeps the select
                        // icon visible from creation.
                        if ("PAYLOAD_SELECT".equals(payload)) {
                            if (selectSystemMediaActivity.selectedItems.contains(systemMediaItem4.path)) {
                                systemMediaViewHolder2.ivSelect.setImageResource(R.drawable.privacy_media_selected);
                                continue;
                            }
                            systemMediaViewHolder2.ivSelect.setImageResource(R.drawable.privacy_media_unselect);
                        }
                    }
                } else {
                    super.onBindViewHolder(systemMediaViewHolder2, i, list);
                }
                return;
            }
            // Every other kind ignores payloads and gets a full bind.
            default:
                super.onBindViewHolder(viewHolder, i, list);
                return;
        }
    }

}

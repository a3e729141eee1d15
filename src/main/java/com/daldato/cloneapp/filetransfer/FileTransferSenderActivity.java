/*
 * Runs the sending side of a device-to-device transfer: it reads a receiver host and port from the
 * launching intent, lets the user pick apps and media on two tabs, then turns the picks into a
 * numbered list of SendItem records that worker threads push over a socket. UI callbacks, worker
 * threads and the socket reader all share transferItems, where each item's index equals its list
 * position. writeItems and sendNextItem write to outputStream, and readResponses reads from
 * socket, so both must be set before those methods run. Progress and confirmations come back
 * through updateProgress, which posts list refreshes to the UI thread.
 */
package com.daldato.cloneapp.filetransfer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcel;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.dkplat.PluginAppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.github.chrisbanes.photoview.PhotoView;
import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.entity.CPlugApp;
import com.daldato.cloneapp.privacyspace.browser.entity.LocalMediaInfo;
import com.daldato.cloneapp.privacyspace.browser.comm.NonSwipeableViewPager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionRunnable;
import unnamed.BannerAdLoader;
import unnamed.StyledDialog;
import unnamed.AppConfig;
import unnamed.DetectVideoAdapter;
import unnamed.DialogClickListener;
import unnamed.FileTransferSenderBinding;
import unnamed.FirebaseAnalyticsBridge;
import unnamed.FormatUtil;
import unnamed.NavigationTask;
import unnamed.NotifyItemRunnable;
import unnamed.OpcodeRunnable;
import unnamed.PathUtils;
import unnamed.PhotoGestureListener;
import unnamed.Preconditions5;
import unnamed.SelectionSizeTask;
import unnamed.SendItem;
import unnamed.FileSenderTask;
import unnamed.FileTransferPagerAdapter;
import unnamed.ToastUtil;
import unnamed.TransferCallback;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewBindingError;

public class FileTransferSenderActivity extends BaseActivity<FileTransferSenderBinding> implements TransferCallback, View.OnClickListener {

    public static final int TRANSFER_FLAG_NONE = 0;

    public BannerAdLoader adBanner;

    /**
     * Built when the activity is constructed, so it posts to the main looper. initViews uses it to
     * delay a FileSenderTask by one second when connection details are missing.
     */
    public final Handler finishHandler = new Handler();
    /**
     * -1 means no port was supplied. It matches the default passed to getIntExtra, and initViews
     * checks for it.
     */
    public int port = -1;

    /**
     * Set true when the detail view opens. hideDetailView clears it only when
     * FormatUtil.shouldReset agrees.
     */
    public boolean detailTransitionShown = false;

    /**
     * Stays null when initViews returns early, so onDestroy checks for null before interrupting
     * it.
     */
    public Thread connectThread = null;
    public String serverHost;
    /**
     * While true, a back press asks for confirmation in a dialog instead of leaving the screen.
     */
    public boolean connected = false;
    /**
     * Rebuilt on each confirmed back press, and the previous instance is dismissed first.
     */
    public StyledDialog disconnectDialog = null;

    /**
     * Both selectors are dereferenced by updateSendButton and the send button handler, so they
     * must be assigned before either runs.
     */
    public FileTransferPrivacyFragment photoSelector;
    public FileTransferAppFragment appSelector;
    /**
     * Raw list of SendItem. The send handler appends to it and renumbers it, and worker threads
     * read it and update its entries through updateProgress.
     */
    public final ArrayList transferItems = new ArrayList<>();

    public DetectVideoAdapter fileAdapter;

    public Socket socket;
    /**
     * sendNextItem locks on this stream, so it must not be reassigned while a transfer is running.
     */
    public DataOutputStream outputStream;
    public boolean receiving = false;
    /**
     * Counts receiver confirmations: it is reset when the receiver reports a start and incremented
     * on each confirmed item.
     */
    public int receivedCount = 0;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_file_transfer_sender, null, false);
        FrameLayout rootLayout = (FrameLayout) view;
        // missingId is moved to each ID just before that view is looked up. When any lookup
        // returns null, the nesting falls through with missingId naming that view. For example, a
        // layout without ll_main reaches the failure with missingId == R.id.ll_main.
        int missingId = R.id.iv_back;
        if ((ImageView) FormatUtil.findChildViewById(R.id.iv_back, view) != null) {
            missingId = R.id.iv_detail_back;
            ImageView ivDetailBack = (ImageView) FormatUtil.findChildViewById(R.id.iv_detail_back, view);
            if (ivDetailBack != null) {
                missingId = R.id.iv_tab_app;
                ImageView ivTabApp = (ImageView) FormatUtil.findChildViewById(R.id.iv_tab_app, view);
                if (ivTabApp != null) {
                    missingId = R.id.iv_tab_privacy;
                    ImageView ivTabPrivacy = (ImageView) FormatUtil.findChildViewById(R.id.iv_tab_privacy, view);
                    if (ivTabPrivacy != null) {
                        missingId = R.id.ll_connected;
                        LinearLayout llConnected = (LinearLayout) FormatUtil.findChildViewById(R.id.ll_connected, view);
                        if (llConnected != null) {
                            missingId = R.id.ll_main;
                            LinearLayout llMain = (LinearLayout) FormatUtil.findChildViewById(R.id.ll_main, view);
                            if (llMain != null) {
                                missingId = R.id.ll_select_data;
                                LinearLayout llSelectData = (LinearLayout) FormatUtil.findChildViewById(R.id.ll_select_data, view);
                                if (llSelectData != null) {
                                    missingId = R.id.ll_tab_app;
                                    LinearLayout llTabApp = (LinearLayout) FormatUtil.findChildViewById(R.id.ll_tab_app, view);
                                    if (llTabApp != null) {
                                        missingId = R.id.ll_tab_privacy;
                                        LinearLayout llTabPrivacy = (LinearLayout) FormatUtil.findChildViewById(R.id.ll_tab_privacy, view);
                                        if (llTabPrivacy != null) {
                                            missingId = R.id.ll_transfer;
                                            LinearLayout llTransfer = (LinearLayout) FormatUtil.findChildViewById(R.id.ll_transfer, view);
                                            if (llTransfer != null) {
                                                missingId = R.id.ll_view_detail;
                                                LinearLayout llViewDetail = (LinearLayout) FormatUtil.findChildViewById(R.id.ll_view_detail, view);
                                                if (llViewDetail != null) {
                                                    missingId = R.id.ll_view_detail_top;
                                                    LinearLayout llViewDetailTop = (LinearLayout) FormatUtil.findChildViewById(R.id.ll_view_detail_top, view);
                                                    if (llViewDetailTop != null) {
                                                        missingId = R.id.native_ad_container;
                                                        FrameLayout nativeAdContainer = (FrameLayout) FormatUtil.findChildViewById(R.id.native_ad_container, view);
                                                        if (nativeAdContainer != null) {
                                                            missingId = R.id.photoView;
                                                            PhotoView photoView = (PhotoView) FormatUtil.findChildViewById(R.id.photoView, view);
                                                            if (photoView != null) {
                                                                missingId = R.id.recycler_view;
                                                                RecyclerView recyclerView = (RecyclerView) FormatUtil.findChildViewById(R.id.recycler_view, view);
                                                                if (recyclerView != null) {
                                                                    missingId = R.id.tv_btn_send;
                                                                    TextView tvBtnSend = (TextView) FormatUtil.findChildViewById(R.id.tv_btn_send, view);
                                                                    if (tvBtnSend != null) {
                                                                        missingId = R.id.tv_size;
                                                                        TextView tvSize = (TextView) FormatUtil.findChildViewById(R.id.tv_size, view);
                                                                        if (tvSize != null) {
                                                                            missingId = R.id.tv_tab_app;
                                                                            TextView tvTabApp = (TextView) FormatUtil.findChildViewById(R.id.tv_tab_app, view);
                                                                            if (tvTabApp != null) {
                                                                                missingId = R.id.tv_tab_privacy;
                                                                                TextView tvTabPrivacy = (TextView) FormatUtil.findChildViewById(R.id.tv_tab_privacy, view);
                                                                                if (tvTabPrivacy != null) {
                                                                                    missingId = R.id.tv_title;
                                                                                    TextView tvTitle = (TextView) FormatUtil.findChildViewById(R.id.tv_title, view);
                                                                                    if (tvTitle != null) {
                                                                                        missingId = R.id.view_pager;
                                                                                        NonSwipeableViewPager viewPager = (NonSwipeableViewPager) FormatUtil.findChildViewById(R.id.view_pager, view);
                                                                                        if (viewPager != null) {
                                                                                            // The root FrameLayout is passed twice: once as the
                                                                                            // binding root and once as the rootLayout field used
                                                                                            // for transitions.
                                                                                            return new FileTransferSenderBinding(rootLayout, rootLayout, ivDetailBack, ivTabApp,
                                                                                                    ivTabPrivacy, llConnected, llMain, llSelectData,
                                                                                                    llTabApp, llTabPrivacy, llTransfer, llViewDetail,
                                                                                                    llViewDetailTop, nativeAdContainer, photoView, recyclerView, tvBtnSend,
                                                                                                    tvSize, tvTabApp, tvTabPrivacy, tvTitle, viewPager);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. The resource name of the missing ID
        // goes into the message, and null is returned if fail returns.
        ViewBindingError.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        // This activity is the single click listener for all four controls, and onClick tells them
        // apart by view ID.
        binding.llTabApp.setOnClickListener(this);
        binding.llTabPrivacy.setOnClickListener(this);
        binding.ivDetailBack.setOnClickListener(this);
        binding.tvBtnSend.setOnClickListener(this);

        // Keeps the display on while this window is visible, so the screen does not sleep during a
        // long transfer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent intent = getIntent();
        serverHost = intent.getStringExtra("server");
        port = intent.getIntExtra("port", -1);

        // A blank host or a missing port shows a toast and schedules a FileSenderTask with mode 0
        // one second later. The early return skips the photo listeners, the connect thread and the
        // ad.
        if(PathUtils.isBlank(serverHost) || port == -1) {
            ToastUtil.show(getString(R.string.failed_to_connect_receiv_device));
            FileSenderTask action = new FileSenderTask(this, (byte) 0);
            finishHandler.postDelayed(action, 1000L);
            return;
        }

        binding.photoView.setOnScaleChangeListener(new PhotoGestureListener(this));
        binding.photoView.setOnPhotoTapListener(new PhotoGestureListener(this));

        // Mode 2 of FileSenderTask runs on its own thread so that no socket work happens on the
        // main thread.
        connectThread = new Thread(new FileSenderTask(this, (byte) 2));
        connectThread.start();

        // The banner is created only when AppConfig reports an ad is due, so adBanner may stay
        // null; onDestroy checks for that.
        if(AppConfig.INSTANCE.isOtherAdDue()){
            adBanner = new BannerAdLoader(this);
            adBanner.showBannerIn(binding.nativeAdContainer, BannerAdLoader.getAdWidth(this));
        }

    }

    /**
     * Progress callbacks are recorded as status 1 with the reported percentage.
     */
    @Override
    public final void onProgress(int itemIndex, int progress) {
        updateProgress(itemIndex, 1, progress);
    }

    @Override
    public final void onFinished(int itemIndex) {
        updateProgress(itemIndex, 1, 0);
    }

    /**
     * Looks up the entry by its SendItem.index field rather than by position, and updates only the
     * first match. An unknown index changes nothing. The fields are written on the calling thread,
     * and the adapter refresh is posted to the UI thread with the matching list position. For
     * example, a confirmation for item 2 of three sets position 2 to status 2 with progress 100.
     */
    public final void updateProgress(int itemIndex, int status, int progress) {
        for(int index = 0; index < transferItems.size(); index++) {
            if(((SendItem) transferItems.get(index)).index == itemIndex) {
                ((SendItem) transferItems.get(index)).status = (byte) status;
                ((SendItem) transferItems.get(index)).progress = progress;
                runOnUiThread(new NotifyItemRunnable(this, index, status, progress, (byte) 1));
                return;
            }
        }
    }

    // Sends the item count followed by each item's parcelled description (type, name, thumbnail).
    public final void writeItems() throws IOException {
        final DataOutputStream out = outputStream;
        // The stream carries an int 1, the item count, and then a length-prefixed parcel for each
        // item. Two items whose parcels are 300 and 500 bytes therefore take 4 + 4 + (4 + 300) +
        // (4 + 500) = 816 bytes.
        out.writeInt(1);
        ArrayList items = transferItems;
        out.writeInt(items.size());
        for (int i = 0; i < items.size(); i++) {
            SendItem item = (SendItem) items.get(i);
            // Only LocalMediaInfo and CPlugApp payloads fill this. Those are the only two types
            // the send handler adds.
            ParcelableTask transferItem = null;

            if (item.item instanceof LocalMediaInfo) {
                LocalMediaInfo media = (LocalMediaInfo) item.item;
                transferItem = new ParcelableTask();
                transferItem.index = item.index;
                // Videos are type 1 and carry their duration. fut.get() blocks until Glide has
                // decoded the 48-pixel centre-cropped frame, so this method must run off the main
                // thread. If loading fails, the exception is swallowed and the item is still sent
                // with a null thumbnail.
                if (media.isVideo) {
                    transferItem.type = 1;
                    transferItem.duration = media.duration;
                    Bitmap thumb = null;
                    RequestBuilder<Bitmap> builder = Glide.with(CRuntime.context).asBitmap().load(media.path).centerCrop();
                    builder = builder.override(48, 48);
                    FutureTarget<Bitmap> fut = builder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    try {
                        thumb = fut.get();
                        transferItem.thumbnail = thumb;
                    } catch (Exception ignored) {
                    }
                } else {
                    // Photos are type 0. The full file is decoded at ARGB_8888 only when the path
                    // is non-null and exists; otherwise the thumbnail stays null.
                    transferItem.type = 0;
                    String filepath = media.path;
                    Bitmap img = null;
                    if (filepath != null && new File(filepath).exists()) {
                        BitmapFactory.Options opt = new BitmapFactory.Options();
                        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        img = BitmapFactory.decodeFile(filepath, opt);
                        img = Preconditions5.sanitizeBitmap(img);
                    }
                    transferItem.thumbnail = img;
                }
            } else if (item.item instanceof CPlugApp) {
                CPlugApp app = (CPlugApp) item.item;
                transferItem = new ParcelableTask();
                transferItem.index = item.index;
                // Apps flagged isIndepend are sent as type 2 and all other apps as type 3. Each
                // carries its name and its icon converted to a bitmap.
                if (app.isIndepend) {
                    transferItem.type = 2;
                } else {
                    transferItem.type = 3;
                }
                transferItem.title = app.appName;
                Drawable icon = PluginAppUtils.loadAppIcon(CRuntime.context, app);
                Bitmap bmp = Preconditions5.drawableToBitmap(icon);
                bmp = Preconditions5.sanitizeBitmap(bmp);
                transferItem.thumbnail = bmp;
            }
            // Each record is marshalled from a pooled Parcel, and the Parcel is recycled once its
            // bytes are copied out. The length prefix lets the receiver cut the stream back into
            // records.
            Parcel parcel = Parcel.obtain();
            transferItem.writeToParcel(parcel, 0);
            byte[] bytes = parcel.marshall();
            parcel.recycle();
            out.writeInt(bytes.length);
            out.write(bytes);
        }
        out.flush();
    }

    // Reads receiver messages: 0 = text, -1 = transfer started, -2 = one item received.
    public final void readResponses() throws IOException {
        // The loop ends only when a read throws, for example at end of stream or when onDestroy
        // closes the socket. A toast is shown only if the activity is not finishing. Opcodes other
        // than 0, -1 and -2 are skipped without reading any payload.
        receiving = true;
        DataInputStream in = new DataInputStream(this.socket.getInputStream());
        while (true) {
            try {
                int opcode = in.readInt();
                if (opcode == 0) {
                    String msg = in.readUTF();
                    runOnUiThread(new OpcodeRunnable(this, msg, false, (byte) 9));
                } else if (opcode == -1) {
                    // A start report resets the confirmation count and hands 0 to a NavigationTask
                    // on a new thread, so this reader keeps listening.
                    receivedCount = 0;
                    Thread thread = new Thread(new NavigationTask(this, 0, (byte) 2));
                    thread.start();
                } else if (opcode == -2) {
                    // A confirmation carries the item index, which is marked as status 2 at 100
                    // percent. The running count is then passed on, so after the third
                    // confirmation the NavigationTask gets 3.
                    int idx = in.readInt();
                    updateProgress(idx, 2, 100);
                    receivedCount++;
                    new Thread(new NavigationTask(this, receivedCount, (byte) 2)).start();
                }
            } catch (Exception ex) {
                if (!isFinishing()) {
                    showToast(null);
                }
                return;
            }
        }
    }

    public final void showToast(String customMsg) {
        // Posts to the UI thread, so worker threads may call it; readResponses and sendNextItem
        // both pass null.
        runOnUiThread(new ActionRunnable(this, customMsg, false, (byte) 9));
    }

    public final void updateSendButton() {
        // The selected paths are copied so that the size task gets a snapshot that later selection
        // changes do not alter. The total counts selected apps plus selected paths; for example, 2
        // apps and 3 photos give the send label followed by (5).
        ArrayList selectedPaths = new ArrayList<>(photoSelector.selectedPaths);
        int photoCount = selectedPaths.size();
        List selectedApps = appSelector.getSelectedApps();
        int total = selectedApps.size() + photoCount;
        if (total > 0) {
            binding.tvBtnSend.setText(getString(R.string.send) + "(" + total + ")");
            binding.tvBtnSend.setBackgroundResource(R.drawable.bg_vip_cta);
            binding.tvSize.setVisibility(View.VISIBLE);
        } else {
            binding.tvBtnSend.setText(getString(R.string.send));
            binding.tvBtnSend.setBackgroundResource(R.drawable.bg_vip_cta_disable);
            binding.tvSize.setText("");
            binding.tvSize.setVisibility(View.INVISIBLE);
        }
        // A new size task is started on every call, with the size view, the path snapshot and the
        // app list it needs.
        SelectionSizeTask task = new SelectionSizeTask();
        task.sizeView = binding.tvSize;
        task.selectedPaths = selectedPaths;
        task.selectedApps = selectedApps;
        task.execute(new Void[0]);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adBanner != null) {
            adBanner.destroyBanner();
        }

        // Interrupting has an effect only while the connect thread is still alive.
        if(null != connectThread && connectThread.isAlive()) {
            connectThread.interrupt();
        }

        // Closing the socket makes a readInt blocked in readResponses throw, which ends its loop.
        try {
            if(socket != null && !socket.isClosed()) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(final View view) {
        // Tab 0 is apps and tab 1 is privacy media.
        if(view.getId() == R.id.ll_tab_app) {
            selectTab(0);
        } else if(view.getId() == R.id.ll_tab_privacy) {
            selectTab(1);
        } else if(view.getId() == R.id.iv_detail_back) {
            hideDetailView();
        } else if (view.getId() == R.id.tv_btn_send) {
            // Keeps media in mediaItems order and only those whose path is selected. Apps are
            // appended before media, so with 2 apps and 1 photo the apps get indices 0 and 1 and
            // the photo gets 2.
            List<LocalMediaInfo> videoList = new ArrayList<>();
            for (Object entry : photoSelector.mediaItems) {
                LocalMediaInfo media = (LocalMediaInfo) entry;
                if (photoSelector.selectedPaths.contains(media.path)) {
                    videoList.add(media);
                }
            }
            List<CPlugApp> appList = appSelector.getSelectedApps();
            // When nothing is selected the press does nothing.
            if (!videoList.isEmpty() || !appList.isEmpty()) {
                if(!appList.isEmpty()) {
                    for(CPlugApp item: appList) {
                        SendItem sendItem = new SendItem();
                        sendItem.item = item;
                        transferItems.add(sendItem);
                    }
                    FirebaseAnalyticsBridge.logFirebaseEvent("Send_App");
                }
                if(!videoList.isEmpty()) {
                    for(LocalMediaInfo item: videoList) {
                        SendItem sendItem = new SendItem();
                        sendItem.item = item;
                        transferItems.add(sendItem);
                    }
                    FirebaseAnalyticsBridge.logFirebaseEvent("Send_Photos");
                }

                // Renumbering makes each item's index equal its list position. updateProgress
                // searches on that index, and sendNextItem sends it as the task ID.
                for(int index = 0; index < transferItems.size(); index++) {
                    ((SendItem) transferItems.get(index)).index = index;
                }

                // Swaps the selection panel for the transfer list and binds a new adapter before
                // the send thread starts.
                binding.llSelectData.setVisibility(View.INVISIBLE);
                binding.llTransfer.setVisibility(View.VISIBLE);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                fileAdapter = new DetectVideoAdapter(this, (byte) 9);
                binding.recyclerView.setAdapter(fileAdapter);

                // Mode 1 of FileSenderTask runs on a new thread, leaving the UI thread free while
                // the items are sent.
                Thread thread = new Thread(new FileSenderTask(this, (byte) 1));
                thread.start();
            }
        }
    }

    public final void selectTab(int tabIndex) {
        // Both tabs are first reset to their unselected look. Any index other than 0 then selects
        // the privacy tab and page 1, without scroll animation.
        binding.tvTabPrivacy.setTextColor(getResources().getColor(R.color.black999));
        binding.ivTabPrivacy.setImageResource(R.drawable.transfer_privacy_unselet);
        binding.tvTabApp.setTextColor(getResources().getColor(R.color.black999));
        binding.ivTabApp.setImageResource(R.drawable.transfer_app_unselect);
        if(tabIndex == 0) {
            binding.tvTabApp.setTextColor(getResources().getColor(R.color.blue));
            binding.ivTabApp.setImageResource(R.drawable.transfer_app_selected);
            binding.viewPager.setCurrentItem(0, false);
        } else {
            binding.tvTabPrivacy.setTextColor(getResources().getColor(R.color.blue));
            binding.ivTabPrivacy.setImageResource(R.drawable.transfer_privacy_selected);
            binding.viewPager.setCurrentItem(1, false);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open photo detail view, then asks for confirmation while connected,
        // and only otherwise leaves the screen.
        if (binding.llViewDetail.isShown()) {
            hideDetailView();
            return;
        }
        if (connected) {
            try {
                if (disconnectDialog != null) {
                    disconnectDialog.dismiss();
                }
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_transfer_disconn_tip, null, false);
                // OK and cancel share one listener class, told apart by mode 0 and mode 1.
                view.findViewById(R.id.tv_btn_ok).setOnClickListener(new DialogClickListener(this, (byte) 0));
                view.findViewById(R.id.tv_btn_cancel).setOnClickListener(new DialogClickListener(this, (byte) 1));
                disconnectDialog = new StyledDialog(this, R.style.DialogNoAnimation);
                disconnectDialog.setContentView(view);
                final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                final Window window = disconnectDialog.getWindow();
                window.setGravity(Gravity.CENTER);
                // Not cancelable, so only the two buttons close the dialog.
                disconnectDialog.setCancelable(false);
                lp.copyFrom(window.getAttributes());
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.dimAmount = 0.2f;
                // The full-width, wrap-height and 0.2-dim attributes are applied after show. Any
                // exception is only printed, and the back press is still consumed.
                disconnectDialog.show();
                window.setAttributes(lp);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }
        super.onBackPressed();
    }

    // Opens the photo detail view over the main content for the picked photo.
    public final void showDetailView(ImageView thumbnail, String path) {
        detailTransitionShown = true;
        // The transition starts before the visibility changes, so the swap from the main content
        // to the detail view is animated.
        FormatUtil.applyTransition(binding.rootLayout, this);
        Glide.with(this).load(path).into(binding.photoView);
        binding.llMain.setVisibility(View.GONE);
        binding.llViewDetail.setVisibility(View.VISIBLE);
    }

    /**
     * Sends item n of the batch once the receiver has taken the list (n = 0) or confirmed the
     * n-th item, and the end-of-batch command once every item is sent.
     */
    public final void sendNextItem(int n) {
        try {
            // Locking on the stream makes calls from different threads write whole tasks one after
            // another. With three items, n = 0, 1 and 2 each send a task and n = 3 writes
            // pauseCode. Any failure shows the toast.
            synchronized (outputStream) {
                if (n < transferItems.size()) {
                    SendItem item = (SendItem) transferItems.get(n);
                    FileSendTask task = new FileSendTask();
                    task.taskId = item.index;
                    task.payload = item.item;
                    SocketCmd.writeTask(outputStream, task, this);
                } else {
                    outputStream.writeInt(SocketCmd.pauseCode);
                }
                outputStream.flush();
            }
        } catch (Exception e) {
            showToast(null);
        }
    }

    // Closes the photo detail view and returns to the main content.
    public final void hideDetailView() {
        binding.llViewDetail.setVisibility(View.GONE);
        binding.llMain.setVisibility(View.VISIBLE);
        // The flag is cleared and the transition replayed only when FormatUtil.shouldReset returns
        // true; otherwise the views swap without it.
        if(FormatUtil.shouldReset(FileTransferSenderActivity.this)) {
            detailTransitionShown = false;
            FormatUtil.applyTransition(binding.rootLayout, this);
        }
    }
}

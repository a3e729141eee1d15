/*
 * Shows media items in a four-column grid and lets the user add more, preview one full-screen, and
 * delete or restore items one at a time or as a multi-selection. initViews wires the views, may
 * show a one-time intro dialog, registers a receiver for "ACTION_MEDIA_DELETE", and calls
 * loadMedia, which empties the list and refills it from a worker thread. The items list is shared
 * by the grid adapter, the selection logic and findItemByPath, while selectedPaths holds the paths
 * picked in select mode. Adding an item runs a permission check, then opens the picker with
 * request code 1024, and the returned items are sorted and put at the top. Back closes the preview
 * first, then leaves select mode, then leaves the screen.
 */
package com.daldato.cloneapp.privacyspace.photo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovex.chaosapp.application.BLYApplication;
import com.github.chrisbanes.photoview.PhotoView;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.PrivacyBaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ActivityPhotoMainBinding;
import unnamed.DispatchReceiver;
import unnamed.AppConfig;
import unnamed.AppUiHelper;
import unnamed.BannerAdLoader;
import unnamed.DatabaseHolder;
import unnamed.InstantAppChecker;
import unnamed.MediaFileItem;
import unnamed.MultiListAdapter;
import androidx.viewbinding.ViewBinding;
import unnamed.PermissionCompat;
import unnamed.PhotoGestureListener;
import unnamed.PhotoHolder;
import unnamed.PhotoMainClickListener;
import unnamed.PhotoMenuClickListener;
import unnamed.ErrorReporter;
import unnamed.Prefs;
import unnamed.SortComparator;
import unnamed.UiUtils;
import unnamed.ViewFinder;

/**
 * The activity handles the clicks of its own buttons through onClick; dialog buttons and the back
 * arrow use PhotoMainClickListener and PhotoMenuClickListener instances, each built with a byte
 * that picks its action.
 */
public class PhotoMainActivity extends PrivacyBaseActivity<ActivityPhotoMainBinding> implements View.OnClickListener{

    /**
     * Created in initViews only when AppConfig reports an ad is due; otherwise it stays null,
     * which is why onDestroy checks it.
     */
    public BannerAdLoader nativeAdHelper;
    public boolean adLoaded = false;
    /** Cleared each time a photo is opened in the preview. */
    public boolean loadDone = false;

    /**
     * Holds MediaFileItem entries in display order; onActivityResult inserts new entries at index
     * 0, so the newest picks appear first.
     */
    public final ArrayList items = new ArrayList<>();
    public MultiListAdapter adapter = null;
    public final HashMap indexCache = new HashMap<>();
    /**
     * Cleared by hideDetailView whether or not the preview was actually on screen.
     */
    public boolean detailVisible = false;
    public ConditionVariable loadLock = null;
    public AudioManager audioManager = null;
    /**
     * Read by toggleSelectMode, which applies the current value rather than flipping it, so
     * callers set this flag first.
     */
    public boolean selectMode = false;
    /**
     * Keyed by MediaFileItem.path, so selecting the same item twice leaves one entry; it is
     * cleared whenever select mode is left.
     */
    public final HashSet selectedPaths = new HashSet<>();
    public Dialog privacyFirstTipDialog;

    public static final int DEFAULT_FLAG = 0;
    /**
     * The revert and delete dialog fields keep the last dialog shown, so the show methods can
     * dismiss it before building a new one and only one stays open.
     */
    public Dialog revertDialog;
    public Dialog deleteDialog;
    public Dialog hideFirstTipDialog;

    /**
     * Path of the item open in the preview; the preview's delete, revert and menu buttons act on
     * this path.
     */
    public String currentPath;
    /**
     * Registered in initViews and unregistered in onDestroy if it was created.
     */
    public DispatchReceiver mediaDeleteReceiver;

    /**
     * The list is emptied here, on the calling thread, before the worker thread starts; the
     * adapter is told at once, or the grid's next layout finds rows that are gone.
     */
    public final void loadMedia() {
        this.items.clear();
        this.adapter.notifyDataSetChanged();
        // The worker is handed this activity and fills items from that thread, so any code that
        // reads items during a load can see it partly filled.
        new Thread(new PhotoHolder(this, (byte) 0)).start();
    }

    /**
     * Sets the select-all label from the argument, then enables or dims the revert and delete
     * buttons based on whether anything is selected.
     */
    public final void updateSelectAllState(boolean selectAll) {
        if (selectAll) {
            binding.tvBtnSelectAll.setText(getString(R.string.deselect_all));
        } else {
            binding.tvBtnSelectAll.setText(getString(R.string.select_all));
        }
        // An empty selection greys both action buttons with a semi-transparent grey SRC_ATOP
        // filter; any selection restores the normal text colour and removes the filter.
        if (this.selectedPaths.size() > 0) {
            binding.tvBtnRevert.setTextColor(getResources().getColor(R.color.black20));
            binding.ivBtnRevert.setColorFilter(null);
            binding.tvBtnDel.setTextColor(getResources().getColor(R.color.black20));
            binding.ivBtnDel.setColorFilter(null);
        } else {
            binding.tvBtnRevert.setTextColor(getResources().getColor(R.color.black999));
            binding.ivBtnRevert.setColorFilter(Color.parseColor("#DD888888"), PorterDuff.Mode.SRC_ATOP);
            binding.tvBtnDel.setTextColor(getResources().getColor(R.color.black999));
            binding.ivBtnDel.setColorFilter(Color.parseColor("#DD888888"), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Returns false for an empty list, so the label reads "select all" when there is nothing to
     * select. For example, with three items and two paths selected, the loop hits the unselected
     * one and returns false.
     */
    public final boolean isAllSelected() {
        boolean allSelected = false;
        if (this.items.size() > 0) {
            allSelected = true;
            Iterator iterator = this.items.iterator();
            while (iterator.hasNext()) {
                if (!selectedPaths.contains(((MediaFileItem) iterator.next()).path)) {
                    return false;
                }
            }
        }
        return allSelected;
    }

    /**
     * Pass a path to delete that one item from the preview; pass null to act on the current
     * selection. With null and an empty selection, no dialog is shown.
     */
    public final void showDeleteDialog(String targetPath) {
        if (targetPath != null || selectedPaths.size() != 0) {
            if (deleteDialog != null) {
                deleteDialog.dismiss();
            }
            // The OK button's PhotoMenuClickListener receives targetPath (mode byte 1), and the
            // cancel button's listener uses mode byte 4.
            deleteDialog = new Dialog(this, R.style.DialogNoAnimation);
            deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View content = LayoutInflater.from(this).inflate(R.layout.dialog_local_media_del_tip, null, false);
            content.findViewById(R.id.tv_btn_cancel).setOnClickListener(new PhotoMainClickListener(this, (byte) 4));
            content.findViewById(R.id.tv_btn_ok).setOnClickListener(new PhotoMenuClickListener(this, targetPath, (byte) 1));
            deleteDialog.setContentView(content);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window dialogWindow = deleteDialog.getWindow();
            deleteDialog.setCancelable(true);
            params.copyFrom(dialogWindow.getAttributes());
            params.dimAmount = 0.1f;
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The window attributes are applied after show(), with a light 0.1 dim, centered and
            // wrap-content in both directions.
            deleteDialog.show();
            dialogWindow.setAttributes(params);
        }
    }

    /**
     * Same flow as showDeleteDialog, but with the revert layout; OK uses PhotoMenuClickListener
     * mode byte 0 and cancel uses mode byte 3.
     */
    public final void showRevertDialog(String targetPath) {
        if (targetPath != null || selectedPaths.size() != 0) {
            if (revertDialog != null) {
                revertDialog.dismiss();
            }
            revertDialog = new Dialog(this, R.style.DialogNoAnimation);
            revertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View content = LayoutInflater.from(this).inflate(R.layout.dialog_local_media_revert_tip, null, false);
            content.findViewById(R.id.tv_btn_cancel).setOnClickListener(new PhotoMainClickListener(this, (byte) 3));
            content.findViewById(R.id.tv_btn_ok).setOnClickListener(new PhotoMenuClickListener(this, targetPath, (byte) 0));
            revertDialog.setContentView(content);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window dialogWindow = revertDialog.getWindow();
            revertDialog.setCancelable(true);
            params.copyFrom(dialogWindow.getAttributes());
            params.dimAmount = 0.1f;
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            revertDialog.show();
            dialogWindow.setAttributes(params);
        }
    }

    /**
     * Entering select mode hides the add button, shows the select-all toggle and bottom bar, and
     * adds 100dp of bottom margin to the grid so its last rows stay reachable above the bar.
     */
    public final void toggleSelectMode() {
        LinearLayout.LayoutParams params;
        if (this.selectMode) {
            binding.ivBtnAdd.setVisibility(View.GONE);
            binding.tvBtnSelectAll.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.VISIBLE);
            params = (LinearLayout.LayoutParams) binding.recyclerView.getLayoutParams();
            params.bottomMargin = UiUtils.dpToPx(this, 100f);
            binding.recyclerView.setLayoutParams(params);
            // The label is refreshed on entry so it matches any selection that is already set.
            updateSelectAllState(isAllSelected());
        } else {
            // Leaving select mode drops every selected path, so re-entering starts with nothing
            // selected.
            this.selectedPaths.clear();
            binding.ivBtnAdd.setVisibility(View.VISIBLE);
            binding.tvBtnSelectAll.setVisibility(View.GONE);
            binding.llBottom.setVisibility(View.GONE);
            params = (LinearLayout.LayoutParams) binding.recyclerView.getLayoutParams();
            params.bottomMargin = 0;
            binding.recyclerView.setLayoutParams(params);
        }
        // The "SELECT" payload goes to the adapter as a partial-bind payload for every row,
        // covering both entering and leaving select mode.
        this.adapter.notifyItemRangeChanged(0, this.items.size(), "SELECT");
    }

    /**
     * Handles only request 1024, the picker started from onClick or onRequestPermissionsResult,
     * and reads its results from the "list" parcelable extra.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && 1024 == requestCode && data != null) {
            ArrayList resultList = data.getParcelableArrayListExtra("list");
            if (resultList != null && !resultList.isEmpty()) {
                // The returned batch is sorted on its own and then placed before the existing
                // items, so the order of older items does not change.
                Collections.sort(resultList, new SortComparator((byte) 21));
                int newSize = resultList.size();
                int previous = this.items.size();
                this.items.addAll(0, resultList);
                // The empty view is swapped for the grid when it was showing or when the list had
                // been empty before this batch.
                if (binding.llEmpty.isShown() || previous == 0) {
                    binding.llEmpty.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }
                this.adapter.notifyDataSetChanged();
                // Scrolls to position 0 because the new items were inserted there.
                binding.recyclerView.scrollToPosition(0);
            }
            // A missing pref reads as 1, so the tip appears after the first successful pick;
            // writing 0 afterwards stops it from showing again. This block runs even when the
            // returned list is empty.
            if (1 == Prefs.getInt("HIDE_PHOTO_TIP", 1)) {
                if (hideFirstTipDialog != null) {
                    hideFirstTipDialog.dismiss();
                }
                hideFirstTipDialog = new Dialog(this, R.style.DialogNoAnimation);
                hideFirstTipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View content = LayoutInflater.from(this).inflate(R.layout.dialog_hide_first_tip, null, false);
                content.findViewById(R.id.tv_btn_ok).setOnClickListener(new PhotoMainClickListener(this, (byte) 0));
                hideFirstTipDialog.setContentView(content);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                Window dialogWindow = hideFirstTipDialog.getWindow();
                // This tip cannot be dismissed with back or an outside tap; only its OK button
                // (PhotoMainClickListener mode 0) closes it.
                hideFirstTipDialog.setCancelable(false);
                params.copyFrom(dialogWindow.getAttributes());
                params.dimAmount = 0.6f;
                params.gravity = Gravity.CENTER;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                hideFirstTipDialog.show();
                dialogWindow.setAttributes(params);
                Prefs.putInt(0, "HIDE_PHOTO_TIP");
            }
        }
    }

    /**
     * Each back press unwinds one layer, in order: the preview, then select mode, then the
     * activity itself.
     */
    @Override
    public final void onBackPressed() {
        if (binding.llViewDetail.isShown()) {
            hideDetailView();
        } else if (this.selectMode) {
            this.selectMode = false;
            // The flag is set before toggleSelectMode is called because that method applies the
            // current flag instead of flipping it.
            this.selectedPaths.clear();
            toggleSelectMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view){
        int id=view.getId();
        if(id == R.id.iv_detail_back){
            hideDetailView();
        }else if(id == R.id.iv_btn_add ){
            String[] permissions;
            // API 33 and above split media access into image and video permissions; older releases
            // use the single storage read permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
            } else {
                permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            }
            boolean needRequestPermission = false;
            int length = permissions.length;

            // The loop checks every permission without stopping early; if any one is missing, the
            // whole array is requested again.
            for (int i = 0; i < length; ++i) {
                String permission = permissions[i];
                if (PermissionCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    needRequestPermission = true;
                }
            }

            if (needRequestPermission) {
                // Request code 1010 is matched in onRequestPermissionsResult, which opens the
                // picker once all results are granted.
                PermissionCompat.requestPermissions(this, permissions, 1010);
                return;
            }
            startActivityForResult(new Intent(this, SelectSystemMediaActivity.class), 1024);

        }else if(id == R.id.tv_btn_select_all){
            // Select-all acts as a toggle: if every item is already selected it clears the set,
            // otherwise it adds every path. For example, with 4 of 5 selected it adds all 5 and
            // the label switches to "deselect all".
            boolean isAllSelected = this.isAllSelected();
            Iterator<MediaFileItem> iterator;
            if (isAllSelected) {
                this.selectedPaths.clear();
            } else {
                iterator = this.items.iterator();
                while (iterator.hasNext()) {
                    MediaFileItem item = iterator.next();
                    this.selectedPaths.add(item.path);
                }
            }
            this.updateSelectAllState(!isAllSelected);
            this.adapter.notifyItemRangeChanged(0, this.items.size(), "SELECT");
        }else  if(id == R.id.ll_btn_del) {
            // Passing null makes the dialog act on the multi-selection; the preview buttons below
            // pass currentPath instead.
            this.showDeleteDialog(null);
        }else if(id == R.id.ll_btn_revert) {
            this.showRevertDialog(null);
        }else if(id == R.id.ll_btn_detail_del){
            this.showDeleteDialog(this.currentPath);
        }else if(id == R.id.ll_btn_detail_revert) {
            this.showRevertDialog(this.currentPath);
        } else if(id == R.id.ll_btn_detail_menu) {
            AppUiHelper.showLocalMediaMenu(this, this.currentPath);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The receiver is null only if initViews never reached its registration, so this check
        // prevents unregistering a receiver that was never registered.
        if (mediaDeleteReceiver != null) {
            unregisterReceiver(mediaDeleteReceiver);
        }
        if (nativeAdHelper != null) {
            nativeAdHelper.destroyBanner();
        }
    }

    /**
     * A single denied result shows a toast and stops, so the picker opens only when every
     * requested permission was granted.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1010) {
            int[] results = grantResults;
            int count = grantResults.length;

            for (int index = 0; index < count; ++index) {
                int grantResult = results[index];
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, this.getResources().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            startActivityForResult(new Intent(this, SelectSystemMediaActivity.class), 1024);
        }
    }

    /**
     * Inflates the layout and looks up each required child by id, then builds the binding from
     * them. The root FrameLayout is passed twice, and three looked-up views are checked but not
     * kept.
     */
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_photo_main, null, false);
        int missingId;
        // Binds every required view; the first one not found is reported below.
        missing: {
            // missingId is set before each lookup so that a break out of the labeled block reports
            // the view that was missing.
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildView(R.id.iv_back, view);
            if (ivBack == null) break missing;
            missingId = R.id.iv_btn_add;
            ImageView ivBtnAdd = (ImageView) ViewFinder.findChildView(R.id.iv_btn_add, view);
            if (ivBtnAdd == null) break missing;
            missingId = R.id.iv_btn_del;
            ImageView ivBtnDel = (ImageView) ViewFinder.findChildView(R.id.iv_btn_del, view);
            if (ivBtnDel == null) break missing;
            missingId = R.id.iv_btn_revert;
            ImageView ivBtnRevert = (ImageView) ViewFinder.findChildView(R.id.iv_btn_revert, view);
            if (ivBtnRevert == null) break missing;
            missingId = R.id.iv_detail_back;
            ImageView ivDetailBack = (ImageView) ViewFinder.findChildView(R.id.iv_detail_back, view);
            if (ivDetailBack == null) break missing;
            missingId = R.id.iv_detail_revert_need_vip;
            if ((ImageView) ViewFinder.findChildView(R.id.iv_detail_revert_need_vip, view) == null) break missing;
            missingId = R.id.iv_loading;
            ImageView ivLoading = (ImageView) ViewFinder.findChildView(R.id.iv_loading, view);
            if (ivLoading == null) break missing;
            missingId = R.id.iv_revert_need_vip;
            if ((ImageView) ViewFinder.findChildView(R.id.iv_revert_need_vip, view) == null) break missing;
            missingId = R.id.ll_bottom;
            LinearLayout llBottom = (LinearLayout) ViewFinder.findChildView(R.id.ll_bottom, view);
            if (llBottom == null) break missing;
            missingId = R.id.ll_btn_del;
            LinearLayout llBtnDel = (LinearLayout) ViewFinder.findChildView(R.id.ll_btn_del, view);
            if (llBtnDel == null) break missing;
            missingId = R.id.ll_btn_detail_del;
            LinearLayout llBtnDetailDel = (LinearLayout) ViewFinder.findChildView(R.id.ll_btn_detail_del, view);
            if (llBtnDetailDel == null) break missing;
            missingId = R.id.ll_btn_detail_menu;
            LinearLayout llBtnDetailMenu = (LinearLayout) ViewFinder.findChildView(R.id.ll_btn_detail_menu, view);
            if (llBtnDetailMenu == null) break missing;
            missingId = R.id.ll_btn_detail_revert;
            LinearLayout llBtnDetailRevert = (LinearLayout) ViewFinder.findChildView(R.id.ll_btn_detail_revert, view);
            if (llBtnDetailRevert == null) break missing;
            missingId = R.id.ll_btn_revert;
            LinearLayout llBtnRevert = (LinearLayout) ViewFinder.findChildView(R.id.ll_btn_revert, view);
            if (llBtnRevert == null) break missing;
            missingId = R.id.ll_empty;
            LinearLayout llEmpty = (LinearLayout) ViewFinder.findChildView(R.id.ll_empty, view);
            if (llEmpty == null) break missing;
            missingId = R.id.ll_loading;
            LinearLayout llLoading = (LinearLayout) ViewFinder.findChildView(R.id.ll_loading, view);
            if (llLoading == null) break missing;
            missingId = R.id.ll_view_detail;
            LinearLayout llViewDetail = (LinearLayout) ViewFinder.findChildView(R.id.ll_view_detail, view);
            if (llViewDetail == null) break missing;
            missingId = R.id.ll_view_detail_bottom;
            LinearLayout llViewDetailBottom = (LinearLayout) ViewFinder.findChildView(R.id.ll_view_detail_bottom, view);
            if (llViewDetailBottom == null) break missing;
            missingId = R.id.ll_view_detail_top;
            LinearLayout llViewDetailTop = (LinearLayout) ViewFinder.findChildView(R.id.ll_view_detail_top, view);
            if (llViewDetailTop == null) break missing;
            missingId = R.id.native_ad_container;
            FrameLayout nativeAdContainer = (FrameLayout) ViewFinder.findChildView(R.id.native_ad_container, view);
            if (nativeAdContainer == null) break missing;
            missingId = R.id.photoView;
            PhotoView photoView = (PhotoView) ViewFinder.findChildView(R.id.photoView, view);
            if (photoView == null) break missing;
            missingId = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(R.id.recycler_view, view);
            if (recyclerView == null) break missing;
            FrameLayout rootLayout = (FrameLayout) view;
            missingId = R.id.tv_btn_del;
            TextView tvBtnDel = (TextView) ViewFinder.findChildView(R.id.tv_btn_del, view);
            if (tvBtnDel == null) break missing;
            missingId = R.id.tv_btn_revert;
            TextView tvBtnRevert = (TextView) ViewFinder.findChildView(R.id.tv_btn_revert, view);
            if (tvBtnRevert == null) break missing;
            missingId = R.id.tv_btn_select_all;
            TextView tvBtnSelectAll = (TextView) ViewFinder.findChildView(R.id.tv_btn_select_all, view);
            if (tvBtnSelectAll == null) break missing;
            missingId = R.id.tv_title;
            if ((TextView) ViewFinder.findChildView(R.id.tv_title, view) == null) break missing;
            return new ActivityPhotoMainBinding(rootLayout, ivBack, ivBtnAdd, ivBtnDel,
                    ivBtnRevert, ivDetailBack, ivLoading, llBottom, llBtnDel,
                    llBtnDetailDel, llBtnDetailMenu, llBtnDetailRevert, llBtnRevert,
                    llEmpty, llLoading, llViewDetail, llViewDetailBottom,
                    llViewDetailTop, nativeAdContainer, photoView, recyclerView,
                    rootLayout, tvBtnDel, tvBtnRevert, tvBtnSelectAll);
        }
        // Reached only through a break, and names the missing view by its resource name.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        binding.ivBtnAdd.setOnClickListener(this);
        binding.ivDetailBack.setOnClickListener(this);

        binding.tvBtnSelectAll.setOnClickListener(this);
        binding.llBtnDel.setOnClickListener(this);
        binding.llBtnRevert.setOnClickListener(this);

        binding.llBtnDetailDel.setOnClickListener(this);
        binding.llBtnDetailMenu.setOnClickListener(this);
        binding.llBtnDetailRevert.setOnClickListener(this);

        // The grid has four columns, and the adapter is built with mode byte 13 and this activity
        // as its source.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        this.adapter = new MultiListAdapter(this, (byte) 13);
        binding.recyclerView.setAdapter(this.adapter);
        AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.load_cycler);
        binding.ivLoading.setImageDrawable(animationDrawable);
        animationDrawable.start();

        binding.ivBack.setOnClickListener(new PhotoMainClickListener(this, (byte) 2));

        // Key missing or 0 means first visit; the flag is written before the dialog is built, so
        // the intro shows once even if the screen closes before OK is tapped.
        if (0 == Prefs.getInt("SP_PRIVACY_PHOTO_FIRST_TIP", 0)) {
            Prefs.putInt(1, "SP_PRIVACY_PHOTO_FIRST_TIP");
            if (privacyFirstTipDialog != null) {
                privacyFirstTipDialog.dismiss();
            }
            privacyFirstTipDialog = new Dialog(this, R.style.DialogNoAnimation);
            privacyFirstTipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View v = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_first_open, null, false);
            v.findViewById(R.id.tv_btn_ok).setOnClickListener(new PhotoMainClickListener(this, (byte) 1));
            privacyFirstTipDialog.setContentView(v);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = privacyFirstTipDialog.getWindow();
            // The intro is not cancellable and sits at the bottom at full width, so only its OK
            // button (PhotoMainClickListener mode 1) closes it.
            privacyFirstTipDialog.setCancelable(false);
            lp.copyFrom(window.getAttributes());
            lp.dimAmount = 0.6f;
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            privacyFirstTipDialog.show();
            window.setAttributes(lp);        }
        // The receiver listens for the app's "ACTION_MEDIA_DELETE" action; on API 26 and above it
        // is registered through InstantAppChecker.registerReceiverCompat.
        mediaDeleteReceiver = new DispatchReceiver(this, (byte) 10);
        IntentFilter intent = new IntentFilter("ACTION_MEDIA_DELETE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            InstantAppChecker.registerReceiverCompat(this, mediaDeleteReceiver, intent);
        } else {
            registerReceiver(mediaDeleteReceiver, intent);
        }

        // Two separate PhotoGestureListener instances receive the preview's scale changes and
        // photo taps.
        binding.photoView.setOnScaleChangeListener(new PhotoGestureListener(this));
        binding.photoView.setOnPhotoTapListener(new PhotoGestureListener(this));

        // Loading starts only after the adapter exists, because loadMedia calls
        // notifyDataSetChanged on it.
        loadMedia();
        // Opening this screen resets the new-video counter in both the in-memory holder and prefs,
        // then broadcasts the update so other screens can refresh their badge.
        DatabaseHolder.getInstance().newVideoCount.set(0);
        Prefs.putInt(0, "SP_NEW_VIDEO_NUM");
        BLYApplication.instance.sendBroadcast(new Intent("ACTION_NEW_DOWN_VIDEO_COUNT_UPDATE"));
        if (AppConfig.INSTANCE.isOtherAdDue()) {
            nativeAdHelper = new BannerAdLoader(this);
            nativeAdHelper.showBannerIn(binding.nativeAdContainer, BannerAdLoader.getAdWidth(this));
        }
    }

    /**
     * Linear scan that returns (index, item) for the first item whose path matches, or null.
     * TextUtils.equals treats two nulls as equal. For example, with paths [a, b, c] and "b" it
     * returns (1, item b).
     */
    public final Pair findItemByPath(String path) {
        ArrayList olds = this.items;
        int size = this.items.size();
        for (int i = 0; i < size; ++i) {
            MediaFileItem item = (MediaFileItem) olds.get(i);
            if (TextUtils.equals(item.path, path)) {
                return new Pair<>(i, item);
            }
        }
        return null;
    }

    /**
     * The flag is cleared first, and the view is hidden only if it is currently shown, so calling
     * this while the preview is closed only resets the flag.
     */
    public final void hideDetailView() {
        detailVisible = false;
        if (binding.llViewDetail.isShown()) {
            binding.llViewDetail.setVisibility(View.GONE);
        }
    }
}

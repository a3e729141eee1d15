/*
 * Lets the user pick items from a list of SystemMediaItem objects shown in a four-column grid,
 * then hands the picked ones to a background MediaActionTask. The selection lives in selectedItems
 * as a set of item keys, and mediaItems holds the listed items. isAllSelected compares the two,
 * and updateSelectButtons turns the result into the select-all label and the hide button's count
 * and background. A detail panel holding a PhotoView sits beside the grid, and the detail back
 * icon and isTransparentStatusBar both close it by swapping the two panels' visibility. initViews
 * wires clicks, the grid adapter and the PhotoView listeners, starts a background thread, and may
 * attach a banner that onDestroy tears down.
 */
package com.daldato.cloneapp.privacyspace.photo;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.PrivacyBaseActivity;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.AppConfig;
import unnamed.AppLogger;
import unnamed.BannerAdLoader;
import unnamed.CompatUtils2;
import unnamed.DispatchRunnable4;
import unnamed.ErrorReporter;
import unnamed.MediaActionTask;
import unnamed.MediaActivityListener;
import unnamed.MultiListAdapter;
import unnamed.SystemMediaItem;
import androidx.viewbinding.ViewBinding;
import unnamed.SelectSystemMediaBinding;
import unnamed.ViewFinder;

public class SelectSystemMediaActivity extends PrivacyBaseActivity<SelectSystemMediaBinding> implements View.OnClickListener {
    /**
     * Created in initViews and null before it, so the select-all branch of onClick depends on
     * initViews having run first.
     */
    public MultiListAdapter adapter = null;
    public boolean isPreviewMode = false;
    /**
     * Raw list whose elements are cast to SystemMediaItem wherever it is iterated, so an element
     * of any other type would throw ClassCastException there.
     */
    public ArrayList mediaItems = new ArrayList();
    /**
     * Holds item keys rather than items. Because it is a set, adding a key that is already present
     * keeps one entry, so its size is the selected count shown on the hide button.
     */
    public final HashSet selectedItems = new HashSet();
    /**
     * Assigned only when AppConfig reports another ad is due and stays null otherwise, which is
     * why onDestroy checks it before destroying the banner.
     */
    public BannerAdLoader mediaHelper;


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_detail_back) {
            this.binding.llViewDetail.setVisibility(View.GONE);
            this.binding.llRecycler.setVisibility(View.VISIBLE);
            return;
        }
        HashSet hashSet = this.selectedItems;
        if (id == R.id.tv_btn_select_all) {
            if (ViewFinder.checkReady(this)) {
                this.isPreviewMode = false;
                ViewFinder.attachListener(this.binding.rootLayout, this);
            }
            // Select-all toggles. If every listed key is already in the set, the set is cleared;
            // otherwise all keys are added and existing ones stay. Example: with 3 items and 1
            // selected, the check gives false, so all 3 keys are added and the label becomes
            // deselect all.
            boolean allSelected = isAllSelected();
            if (allSelected) {
                hashSet.clear();
            } else {
                for (Object obj : this.mediaItems) {
                    hashSet.add(((SystemMediaItem) obj).key);
                }
            }
            // Passing the negation of the old state avoids recomputing isAllSelected. On an empty
            // list, nothing is added and updateSelectButtons takes its empty branch, which hides
            // the select-all button.
            updateSelectButtons(!allSelected);
            // A full refresh, so every visible cell redraws its checked state after a bulk change.
            this.adapter.notifyDataSetChanged();
            return;
        }
        if (id == R.id.tv_btn_hide) {
            // With nothing selected the hide button does nothing, which matches the gray
            // background updateSelectButtons gives it in that state.
            if (hashSet.size() == 0) {
                return;
            }
            CompatUtils2.logFirebaseEvent("Import_Album");
            long currentTimeMillis = System.currentTimeMillis();
            // The loading dialog is shown on the calling thread before the task thread starts, so
            // it is already up while the task runs.
            AppLogger.showLoading(this, getString(R.string.processing_wait), true);
            new Thread(new MediaActionTask(this, currentTimeMillis, (byte) 2)).start();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BannerAdLoader bannerAdLoader = this.mediaHelper;
        if (bannerAdLoader != null) {
            bannerAdLoader.destroyBanner();
        }
    }

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // Each required view is looked up in turn, and i always holds the ID currently being
        // sought. The first missing view therefore leaves its own ID in i for the report. The root
        // FrameLayout is passed twice, as root and as rootLayout. iv_back is only checked for
        // presence and is not stored in the binding.
        View inflate = inflater.inflate(R.layout.activity_select_system_media, null, false);
        int i = R.id.iv_back;
        FrameLayout frameLayout = (FrameLayout) inflate;
        if (((ImageView) ViewFinder.findView(R.id.iv_back, inflate)) != null) {
            i = R.id.iv_detail_back;
            ImageView ivDetailBack = (ImageView) ViewFinder.findView(R.id.iv_detail_back, inflate);
            if (ivDetailBack != null) {
                i = R.id.iv_loading;
                ImageView ivLoading = (ImageView) ViewFinder.findView(R.id.iv_loading, inflate);
                if (ivLoading != null) {
                    i = R.id.ll_empty;
                    LinearLayout llEmpty = (LinearLayout) ViewFinder.findView(R.id.ll_empty, inflate);
                    if (llEmpty != null) {
                        i = R.id.ll_loading;
                        LinearLayout llLoading = (LinearLayout) ViewFinder.findView(R.id.ll_loading, inflate);
                        if (llLoading != null) {
                            i = R.id.ll_recycler;
                            LinearLayout llRecycler = (LinearLayout) ViewFinder.findView(R.id.ll_recycler, inflate);
                            if (llRecycler != null) {
                                i = R.id.ll_view_detail;
                                LinearLayout llViewDetail = (LinearLayout) ViewFinder.findView(R.id.ll_view_detail, inflate);
                                if (llViewDetail != null) {
                                    i = R.id.ll_view_detail_top;
                                    LinearLayout llViewDetailTop = (LinearLayout) ViewFinder.findView(R.id.ll_view_detail_top, inflate);
                                    if (llViewDetailTop != null) {
                                        i = R.id.native_ad_container;
                                        FrameLayout nativeAdContainer = (FrameLayout) ViewFinder.findView(R.id.native_ad_container, inflate);
                                        if (nativeAdContainer != null) {
                                            i = R.id.photoView;
                                            PhotoView photoView = (PhotoView) ViewFinder.findView(R.id.photoView, inflate);
                                            if (photoView != null) {
                                                i = R.id.recycler_view;
                                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(R.id.recycler_view, inflate);
                                                if (recyclerView != null) {
                                                    i = R.id.tv_btn_hide;
                                                    TextView tvBtnHide = (TextView) ViewFinder.findView(R.id.tv_btn_hide, inflate);
                                                    if (tvBtnHide != null) {
                                                        i = R.id.tv_btn_select_all;
                                                        TextView tvBtnSelectAll = (TextView) ViewFinder.findView(R.id.tv_btn_select_all, inflate);
                                                        if (tvBtnSelectAll != null) {
                                                            return new SelectSystemMediaBinding(frameLayout, frameLayout, ivDetailBack, ivLoading, llEmpty, llLoading, llRecycler, llViewDetail, llViewDetailTop, nativeAdContainer, photoView, recyclerView, tvBtnHide, tvBtnSelectAll);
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
        // Reached only after a lookup returns null. The binding is not built in that case, so
        // callers receive null.
        ErrorReporter.report("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void initViews() {
        this.binding.ivDetailBack.setOnClickListener(this);
        this.binding.tvBtnSelectAll.setOnClickListener(this);
        this.binding.tvBtnHide.setOnClickListener(this);
        // Four cells per row.
        this.binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        this.adapter = new MultiListAdapter(this, (byte) 20);
        this.binding.recyclerView.setAdapter(this.adapter);
        // The drawable is cast to AnimationDrawable, so the load_cycler resource must be a frame
        // animation or the cast throws.
        this.binding.ivLoading.setImageDrawable((AnimationDrawable) getResources().getDrawable(R.drawable.load_cycler));
        this.binding.photoView.setOnScaleChangeListener(new MediaActivityListener(this));
        this.binding.photoView.setOnPhotoTapListener(new MediaActivityListener(this));
        // Started only after the adapter is attached to the grid.
        new Thread(new DispatchRunnable4(this, (byte) 8)).start();
        if (AppConfig.INSTANCE.isOtherAdDue()) {
            this.mediaHelper = new BannerAdLoader(this);
            this.mediaHelper.showBannerIn(this.binding.nativeAdContainer, BannerAdLoader.getAdWidth(this));
        }
    }

    /**
     * Returns true only when the detail panel was on screen, after closing it back to the grid.
     * When the panel is not shown it changes nothing and returns false.
     */
    @Override
    public final boolean isTransparentStatusBar() {
        if (!this.binding.llViewDetail.isShown()) {
            return false;
        }
        this.binding.llViewDetail.setVisibility(View.GONE);
        this.binding.llRecycler.setVisibility(View.VISIBLE);
        return true;
    }

    public final void updateSelectButtons(boolean allSelected) {
        // With no items, the select-all button is hidden and the hide button shows its plain gray
        // state, whatever argument was passed.
        if (this.mediaItems.size() <= 0) {
            this.binding.tvBtnSelectAll.setVisibility(View.GONE);
            this.binding.tvBtnHide.setText(getResources().getString(R.string.hide));
            this.binding.tvBtnHide.setBackgroundResource(R.drawable.bg_round_gray_max);
            return;
        }
        this.binding.tvBtnSelectAll.setVisibility(View.VISIBLE);
        if (allSelected) {
            this.binding.tvBtnSelectAll.setText(getResources().getString(R.string.deselect_all));
        } else {
            this.binding.tvBtnSelectAll.setText(getResources().getString(R.string.select_all));
        }
        HashSet hashSet = this.selectedItems;
        // Example: 5 selected keys give the hide text followed by (5) with the blue gradient. With
        // zero keys the code falls through to the plain text and the gray background.
        if (hashSet.size() > 0) {
            TextView textView = this.binding.tvBtnHide;
            StringBuilder label = new StringBuilder().append(getResources().getString(R.string.hide)).append("(");
            label.append(hashSet.size());
            textView.setText(label.append(")").toString());
            this.binding.tvBtnHide.setBackgroundResource(R.drawable.style_btn_gradient_blue);
            return;
        }
        this.binding.tvBtnHide.setText(getResources().getString(R.string.hide));
        this.binding.tvBtnHide.setBackgroundResource(R.drawable.bg_round_gray_max);
    }

    /**
     * False for an empty list, so select-all never takes its clearing path on an empty grid.
     * Otherwise true only when every listed item's key is in the set; extra keys that match no
     * listed item do not change the result.
     */
    public final boolean isAllSelected() {
        if (this.mediaItems.size() > 0) {
            for (Object obj : this.mediaItems) {
                if (!this.selectedItems.contains(((SystemMediaItem) obj).key)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}

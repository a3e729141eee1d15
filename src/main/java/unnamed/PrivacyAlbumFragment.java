/*
 * Shows hidden media in a four-column grid, imports new items from a system media picker, and
 * offers an edit mode where items are selected by path for deleting or reverting. onViewCreated
 * builds the adapter and starts a background load. Imports come back through onActivityResult
 * under request code 1024 and are put at the front of items. editMode, selectedKeys and items are
 * shared by the click handler, the adapter, refreshEditMode and updateSelectionUi, and changes to
 * the selection are followed by a range notification with the "SELECT" payload. Delete and revert
 * both pass through a confirmation dialog that carries either one path from the host activity or
 * null, meaning the current selection.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.privacyspace.browser.HowToDownloadNew2Activity;
import com.daldato.cloneapp.privacyspace.photo.SelectSystemMediaActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Album grid with an edit mode. Selection is tracked by MediaFileItem path, not by position.
 */
public class PrivacyAlbumFragment extends Fragment implements View.OnClickListener, DownloadEventListener {

    public ConditionVariable loadingCondition;

    public AudioManager audioManager;

    /**
     * Raw list in adapter order, so its indices are the positions used in the notify calls. Every
     * read casts elements to MediaFileItem, so any other element type fails with
     * ClassCastException.
     */
    public final ArrayList items = new ArrayList<>();
    public FragmentPrivacyAlbumBinding binding;
    public boolean editMode = false;
    /**
     * Holds MediaFileItem.path strings. It must be cleared whenever edit mode ends, or stale paths
     * carry into the next session.
     */
    public final HashSet selectedKeys = new HashSet<>();
    public final HashMap itemStates = new HashMap<>();

    /**
     * Created in onViewCreated; the notify calls in onClick, onActivityResult and refreshEditMode
     * assume it already exists.
     */
    public MultiListAdapter adapter;
    public AnimationDrawable loadingDrawable;
    /**
     * Each field holds at most one dialog of its kind: the show methods dismiss the previous
     * instance before replacing it.
     */
    public Dialog deleteDialog, revertDialog, hideTipDialog;
    public BannerAdLoader adHelper;
    /**
     * Registered in onCreate, as the Activity Result API requires registration before the fragment
     * starts. It is launched from onClick when any media permission is missing, and its result
     * goes to ActivityCallback.
     */
    public ActivityResultLauncher<String[]> pickMediaLauncher;

    /**
     * The layout id goes to Fragment, but onCreateView is overridden and inflates the same layout
     * itself.
     */
    public PrivacyAlbumFragment() {
        super(R.layout.fragment_privacy_album);
        new Handler();
        this.loadingCondition = null;
        this.audioManager = null;
    }

    /**
     * Consumes back only while resumed and in edit mode. It leaves edit mode with an empty
     * selection, so the next edit session starts with nothing selected.
     */
    @Override
    public final boolean onBackPressed() {
        if (isResumed() && editMode) {
            editMode = false;
            selectedKeys.clear();
            refreshEditMode();
            return true;
        }
        return false;
    }

    /**
     * Linear scan returning the first match as Pair(index, item), or null when no item has that
     * path. Example: items [a, b, c] and b's path give (1, b). TextUtils.equals treats two nulls
     * as equal, so a null path matches an item whose path is null.
     */
    public final Pair findItemIndex(String path) {
        int count = items.size();
        for (int i = 0; i < count; i++) {
            MediaFileItem item = (MediaFileItem) items.get(i);
            if (TextUtils.equals(item.path, path)) {
                return new Pair<>(i, item);
            }
        }
        return null;
    }

    /**
     * The list is replaced on the UI thread once the background work has listed the files.
     */
    public final void loadItems() {
        // Called from onViewCreated after the loading animation has started.
        DelayedExecutor.getInstance()
                .execute(
                        new BackgroundWorker(this, (byte) 0)
                );
    }

    /**
     * The flag only picks the select-all label. Whether the buttons look enabled depends on
     * selectedKeys size, so it stays correct even when the flag and the set disagree.
     */
    public final void updateSelectionUi(boolean allSelected) {
        if (allSelected) {
            binding.tvBtnSelectAll.setText(getString(R.string.un_select_all));
        } else {
            binding.tvBtnSelectAll.setText(getString(R.string.select_all));
        }

        // With at least one key selected, the grey tint is removed and the early return skips the
        // greyed-out styling below.
        if (selectedKeys.size() > 0) {
            binding.tvBtnRevert.setTextColor(getResources().getColor(R.color.black20));
            binding.ivBtnRevert.setColorFilter(null);
            binding.tvBtnDel.setTextColor(getResources().getColor(R.color.black20));
            binding.ivBtnDel.setColorFilter(null);
            return;
        }

        binding.tvBtnRevert.setTextColor(getResources().getColor(R.color.black999));
        binding.ivBtnRevert.setColorFilter(Color.parseColor("#DD888888"), PorterDuff.Mode.SRC_ATOP);
        binding.tvBtnDel.setTextColor(getResources().getColor(R.color.black999));
        binding.ivBtnDel.setColorFilter(Color.parseColor("#DD888888"), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (1024 == requestCode && data != null) {
                ArrayList<MediaFileItem> list = data.getParcelableArrayListExtra("list");

                if (list != null && !list.isEmpty()) {
                    // The imported batch is sorted on its own before being placed at index 0, so
                    // new items sit above all older ones in the comparator's order instead of
                    // being merged in.
                    Collections.sort(list, new KindComparator((byte) 26));

                    // Both counts are read before addAll. Example: with 5 existing items and 3
                    // imported, items grows to 8 and, if the grid was visible,
                    // notifyItemRangeInserted(0, 3) shifts the old five down.
                    int addCount = list.size();
                    int oldCount = items.size();
                    items.addAll(0, list);
                    if (binding.llEmpty.isShown() || oldCount == 0) { //空格列表第一次装入内容
                        binding.llEmpty.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Only the inserted range is announced here, so existing item views are
                        // moved rather than all rebound.
                        adapter.notifyItemRangeInserted(0, addCount);
                    }
                    // Scrolls to the top so the just-imported items are in view.
                    binding.recyclerView.scrollToPosition(0);
                }

                if (1 == Prefs.getInt("HIDE_PHOTO_TIP", 1)) {
                    if (hideTipDialog != null) {
                        hideTipDialog.dismiss();
                    }
                    FragmentActivity activity = getActivity();
                    hideTipDialog = new Dialog(activity, R.style.DialogNoAnimation);
                    hideTipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_hide_first_tip, null, false);
                    view.findViewById(R.id.tv_btn_ok).setOnClickListener(new DialogButtonListener(this, (byte) 1));
                    hideTipDialog.setContentView(view);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = hideTipDialog.getWindow();
                    // Back and outside touches do not close it; only the OK button in its layout
                    // gets a listener.
                    hideTipDialog.setCancelable(false);
                    lp.copyFrom(window.getAttributes());
                    lp.dimAmount = 0.6f;
                    lp.gravity = Gravity.CENTER;
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    hideTipDialog.show();
                    window.setAttributes(lp);
                    Prefs.putInt(0, "HIDE_PHOTO_TIP");
                }

            }
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_btn_add) {
            CompatUtils2.logFirebaseEvent("Import_Album");
            String[] permissions;
            // From Android 13 (TIRAMISU) the image and video read permissions are separate; older
            // versions use the single storage permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
            } else {
                permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
            }
            // needGrant becomes true if any one permission is missing, and then the whole set is
            // requested, not just the missing one.
            boolean needGrant = false;
            for (String perm : permissions) {
                if (ContextCompat.checkSelfPermission(getActivity(), perm) != PackageManager.PERMISSION_GRANTED) {
                    needGrant = true;
                }
            }

            if (needGrant) {
                pickMediaLauncher.launch(permissions);
                return;
            }
            // All permissions are held, so the picker opens directly with request code 1024, which
            // onActivityResult matches.
            startActivityForResult(new Intent(getActivity(), SelectSystemMediaActivity.class), 1024);
            return;
        }
        if (id == R.id.tv_btn_select_all) {
            // Toggles: when every item is already selected it clears all, otherwise it adds every
            // path. The set ignores paths already present. Example: 4 items with 2 selected → not
            // all selected → all 4 paths added → label switches to unselect-all.
            boolean allSelected = isAllSelected();
            if (allSelected) {
                selectedKeys.clear();
            } else {
                for (Object item : items) {
                    selectedKeys.add(((MediaFileItem) item).path);
                }
            }
            updateSelectionUi(!allSelected);
            // The "SELECT" payload asks the adapter for a partial rebind of every item rather than
            // a full bind.
            adapter.notifyItemRangeChanged(0, items.size(), "SELECT");
            return;
        }
        // Same exit path as onBackPressed.
        if (id == R.id.iv_btn_exit_edit) {
            editMode = false;
            selectedKeys.clear();
            refreshEditMode();
            return;
        }
        if (id == R.id.ll_btn_del) {
            // A null path makes the dialog act on selectedKeys.
            showDeleteDialog(null);
            return;
        }
        if (id == R.id.ll_btn_revert) {
            showRevertDialog(null);
            return;
        }
        if (id == R.id.ll_btn_detail_del) {
            // Detail buttons pass the host's currentPath, so the dialog targets that single item
            // even with an empty selection. This cast requires the host to be
            // DownloadVideoActivity.
            showDeleteDialog(((DownloadVideoActivity) getActivity()).currentPath);
            return;
        }
        if (id == R.id.ll_btn_detail_revert) {
            showRevertDialog(((DownloadVideoActivity) getActivity()).currentPath);
            return;
        }
        if (id == R.id.tv_btn_how_to_download) {
            startActivity(new Intent(getActivity(), HowToDownloadNew2Activity.class));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pickMediaLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.RequestMultiplePermissions(), new ActivityCallback(this, (byte) 6));
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_privacy_album, container, false);
        int id = R.id.iv_btn_add;
        ImageView ivBtnAdd = (ImageView) ViewFinder.findChildViewById(id, root);
        if (ivBtnAdd != null) {
            id = R.id.iv_btn_del;
            ImageView ivBtnDel = (ImageView) ViewFinder.findChildViewById(id, root);
            if (ivBtnDel != null) {
                id = R.id.iv_btn_exit_edit;
                ImageView ivBtnExitEdit = (ImageView) ViewFinder.findChildViewById(id, root);
                if (ivBtnExitEdit != null) {
                    id = R.id.iv_btn_revert;
                    ImageView ivBtnRevert = (ImageView) ViewFinder.findChildViewById(id, root);
                    if (ivBtnRevert != null) {
                        id = R.id.iv_loading;
                        ImageView ivLoading = (ImageView) ViewFinder.findChildViewById(id, root);
                        if (ivLoading != null) {
                            id = R.id.iv_revert_need_vip;
                            ImageView ivRevertNeedVip = (ImageView) ViewFinder.findChildViewById(id, root);
                            if (ivRevertNeedVip != null) {
                                id = R.id.ll_bottom;
                                LinearLayout llBottom = (LinearLayout) ViewFinder.findChildViewById(id, root);
                                if (llBottom != null) {
                                    id = R.id.ll_btn_del;
                                    LinearLayout llBtnDel = (LinearLayout) ViewFinder.findChildViewById(id, root);
                                    if (llBtnDel != null) {
                                        id = R.id.ll_btn_revert;
                                        LinearLayout llBtnRevert = (LinearLayout) ViewFinder.findChildViewById(id, root);
                                        if (llBtnRevert != null) {
                                            id = R.id.ll_empty;
                                            LinearLayout llEmpty = (LinearLayout) ViewFinder.findChildViewById(id, root);
                                            if (llEmpty != null) {
                                                id = R.id.ll_loading;
                                                LinearLayout llLoading = (LinearLayout) ViewFinder.findChildViewById(id, root);
                                                if (llLoading != null) {
                                                    id = R.id.ll_top;
                                                    LinearLayout llTop = (LinearLayout) ViewFinder.findChildViewById(id, root);
                                                    if (llTop != null) {
                                                        id = R.id.native_ad_container;
                                                        FrameLayout nativeAdContainer = (FrameLayout) ViewFinder.findChildViewById(id, root);
                                                        if (nativeAdContainer != null) {
                                                            id = R.id.recycler_view;
                                                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, root);
                                                            if (recyclerView != null) {
                                                                FrameLayout frameLayout = (FrameLayout) root;
                                                                id = R.id.tv_btn_del;
                                                                TextView tvBtnDel = (TextView) ViewFinder.findChildViewById(id, root);
                                                                if (tvBtnDel != null) {
                                                                    id = R.id.tv_btn_revert;
                                                                    TextView tvBtnRevert = (TextView) ViewFinder.findChildViewById(id, root);
                                                                    if (tvBtnRevert != null) {
                                                                        id = R.id.tv_btn_select_all;
                                                                        TextView tvBtnSelectAll = (TextView) ViewFinder.findChildViewById(id, root);
                                                                        if (tvBtnSelectAll != null) {
                                                                            id = R.id.tv_no_files_tip1;
                                                                            TextView tvNoFilesTip1 = (TextView) ViewFinder.findChildViewById(id, root);
                                                                            if (tvNoFilesTip1 != null) {
                                                                                id = R.id.tv_title;
                                                                                TextView tvTitle = (TextView) ViewFinder.findChildViewById(id, root);
                                                                                if (tvTitle != null) {
                                                                                    binding = new FragmentPrivacyAlbumBinding(frameLayout, ivBtnAdd, ivBtnDel, ivBtnExitEdit, ivBtnRevert, ivLoading, llBottom, llBtnDel, llBtnRevert, llEmpty, llLoading, nativeAdContainer, recyclerView, frameLayout, tvBtnDel, tvBtnRevert, tvBtnSelectAll, tvNoFilesTip1, tvTitle);
                                                                                    return frameLayout;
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
        // Reached only when a lookup failed; the method then returns null instead of a view.
        String missingId = root.getResources().getResourceName(id);
        ErrorReporter.raise("Missing required view with ID: ".concat(missingId));
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        getActivity();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new MultiListAdapter(this, (byte) 15);
        binding.recyclerView.setAdapter(adapter);
        AnimationDrawable loadCycler = (AnimationDrawable) getResources().getDrawable(R.drawable.load_cycler);
        loadingDrawable = loadCycler;
        binding.ivLoading.setImageDrawable(loadCycler);
        loadingDrawable.start();
        loadItems();
        binding.ivBtnAdd.setOnClickListener(this);
        binding.tvBtnSelectAll.setOnClickListener(this);
        binding.llBtnDel.setOnClickListener(this);
        binding.llBtnRevert.setOnClickListener(this);
        binding.ivBtnExitEdit.setOnClickListener(this);
        // A banner is requested only when AppConfig reports an ad is due; otherwise adHelper stays
        // null.
        if (AppConfig.INSTANCE.isOtherAdDue()) {
            adHelper = new BannerAdLoader(getActivity());
            adHelper.showBannerIn(binding.nativeAdContainer, BannerAdLoader.getAdWidth(getActivity()));
        }
    }

    /**
     * Guards dialog creation so no dialog is built while the fragment is detached or has no view.
     */
    public final boolean isViewReady() {
        return isAdded() && getView() != null;
    }

    /**
     * True only if every item's path is in selectedKeys. Extra keys for paths no longer in items
     * don't make it false. An empty list yields false.
     */
    public final boolean isAllSelected() {
        if (items.size() > 0) {
            for (Object item : items) {
                if (!selectedKeys.contains(((MediaFileItem) item).path)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Shows nothing unless the view is ready and there is either an explicit path or a non-empty
     * selection. Any exception while building the dialog is printed and not rethrown.
     */
    public final void showDeleteDialog(String currentPlayingPath) {
        try {
            final boolean isViewReady = isViewReady();
            int selectedCount = selectedKeys.size();
            if (isViewReady) {
                if (currentPlayingPath != null || selectedCount != 0) {
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }
                    final FragmentActivity activity = getActivity();
                    deleteDialog = new Dialog(activity, R.style.DialogNoAnimation);
                    deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_local_media_del_tip, null, false);
                    view.findViewById(R.id.tv_btn_cancel).setOnClickListener(new DialogButtonListener(this, (byte) 2));
                    // The path, null meaning the selection, is carried into the OK listener, which
                    // performs the action. The cancel button uses a separate listener.
                    view.findViewById(R.id.tv_btn_ok).setOnClickListener(new ConfirmActionListener(
                            this, currentPlayingPath, (byte) 0));
                    deleteDialog.setContentView(view);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = deleteDialog.getWindow();
                    // Unlike the import tip, back or an outside touch may close this dialog.
                    deleteDialog.setCancelable(true);
                    lp.copyFrom(window.getAttributes());
                    // The dialog's window attributes are copied and then overridden with light
                    // dim, centred, wrap-content size. They are applied after show().
                    lp.dimAmount = 0.1f;
                    lp.gravity = Gravity.CENTER;
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    deleteDialog.show();
                    window.setAttributes(lp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same gating and exception handling as showDeleteDialog, with the revert layout and the other
     * ConfirmActionListener variant. A null key means the current selection.
     */
    public final void showRevertDialog(String key) {
        try {
            final boolean isViewReady = isViewReady();
            int selectedCount = selectedKeys.size();
            if (isViewReady) {
                if (key != null || selectedCount != 0) {
                    if (revertDialog != null) {
                        revertDialog.dismiss();
                    }
                    Activity activity = getActivity();
                    revertDialog = new Dialog(activity, R.style.DialogNoAnimation);
                    revertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_local_media_revert_tip, null, false);
                    view.findViewById(R.id.tv_btn_cancel).setOnClickListener(new DialogButtonListener(this, (byte) 0));
                    view.findViewById(R.id.tv_btn_ok).setOnClickListener(new ConfirmActionListener(
                            this, key, (byte) 1));
                    revertDialog.setContentView(view);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = revertDialog.getWindow();
                    revertDialog.setCancelable(true);
                    lp.copyFrom(window.getAttributes());
                    lp.dimAmount = 0.1f;
                    lp.gravity = Gravity.CENTER;
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    revertDialog.show();
                    window.setAttributes(lp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * update normal/edit ui by editMode
     */
    public final void refreshEditMode() {
        if (editMode) {
            binding.ivBtnExitEdit.setVisibility(View.VISIBLE);
            binding.ivBtnAdd.setVisibility(View.GONE);
            binding.tvBtnSelectAll.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.VISIBLE);
            updateSelectionUi(isAllSelected());
            ((DownloadVideoActivity) getActivity()).binding.llBottom.setVisibility(View.GONE);
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            selectedKeys.clear();
            binding.ivBtnExitEdit.setVisibility(View.GONE);
            binding.ivBtnAdd.setVisibility(View.VISIBLE);
            binding.tvBtnSelectAll.setVisibility(View.GONE);
            binding.llBottom.setVisibility(View.GONE);
            ((DownloadVideoActivity) getActivity()).binding.llBottom.setVisibility(View.VISIBLE);
            binding.tvTitle.setVisibility(View.VISIBLE);
        }
        // Rebinds every item with the "SELECT" payload so selection marks appear or disappear with
        // the mode.
        adapter.notifyItemRangeChanged(0, items.size(), "SELECT");
    }
}

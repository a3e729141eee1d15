/*
 * Shows the downloads tracked by the shared VideoDownloadManager. inflateBinding builds the
 * binding once every required child view is found. initViews creates a DialogHolder presenter over
 * the recycler view and registers this activity as a manager listener, which onDestroy removes
 * again. Each manager callback is skipped while the activity is finishing; otherwise the presenter
 * is updated through a runnable on the UI thread or on the list view. showList and showEmpty
 * switch between the list and the empty placeholder.
 */
package com.daldato.cloneapp.privacyspace.browser;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.PrivacyBaseActivity;

import unnamed.ActionClickListener2;
import unnamed.DialogHolder;
import unnamed.DispatchRunnable7;
import unnamed.DownloadFragment;
import unnamed.DownloadItem;
import unnamed.DownloadListUpdater;
import unnamed.DownloadListener;
import unnamed.DownloadingBinding;
import unnamed.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;
import unnamed.VideoDownloadManager;

public class DownloadingActivity extends PrivacyBaseActivity<DownloadingBinding> implements DownloadListener, unnamed.DownloadFragment {
    /**
     * Created once in initViews; every download callback reads it, so it must exist before the
     * listener is registered.
     */
    public DialogHolder presenter;
    public boolean initialized = false;

    @Override
    public final void initViews() {
        binding.llDownloadManager.setVisibility(View.VISIBLE);
        // Guards against a repeated initViews call creating a second presenter and reloading the
        // data; the visibility, listener and click setup below still run on every call.
        if (!initialized) {
            initialized = true;
            presenter = new DialogHolder(this, binding.recyclerView);
            presenter.loadData();
        }
        // Registered after the presenter exists, so callbacks never read a null presenter.
        VideoDownloadManager.getInstance().addListener(this);
        binding.tvBtnHowToDownload.setOnClickListener(new ActionClickListener2(this, (byte) 8));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        VideoDownloadManager.getInstance().removeListener(this);
    }

    @Override
    public final void onError(DownloadItem item) {
        if (!isFinishing() == true) {
            DialogHolder presenter = this.presenter;
            // The presenter's host is read back as the view interface, and the update runs only
            // while that host's activity exists and is not finishing.
            unnamed.DownloadFragment iView = (unnamed.DownloadFragment) presenter.host;
            if (iView.getActivity() != null) {
                if (!iView.getActivity().isFinishing()) {
                    // The byte tag picks the kind of update the runnable performs: 1 here for an
                    // error, 0 for a thumbnail change and 3 for a completed download.
                    iView.getActivity().runOnUiThread(new DownloadListUpdater(presenter, item, (byte) 1));
                }
            }
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the root view is later cast to LinearLayout
        // for the binding.
        View view = inflater.inflate(R.layout.activity_downloading, null, false);
        // id always holds the view currently being looked up, so the failure message names the
        // first one missing. If only the recycler view were absent, id would be R.id.recyclerView
        // when fail is reached.
        int id = R.id.iv_back;
        if ((ImageView) ViewFinder.find(R.id.iv_back, view) != null) {
            id = R.id.ll_download_manager;
            LinearLayout llDownloadManager = (LinearLayout) ViewFinder.find(R.id.ll_download_manager, view);
            if (llDownloadManager != null) {
                id = R.id.ll_empty;
                RelativeLayout llEmpty = (RelativeLayout) ViewFinder.find(R.id.ll_empty, view);
                if (llEmpty != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.recyclerView, view);
                    if (recyclerView != null) {
                        id = R.id.tv_btn_how_to_download;
                        TextView tvBtnHowToDownload = (TextView) ViewFinder.find(R.id.tv_btn_how_to_download, view);
                        if (tvBtnHowToDownload != null) {
                            return new DownloadingBinding((LinearLayout) view, llDownloadManager, llEmpty,
                                    recyclerView, tvBtnHowToDownload);
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void showList() {
        // showList and showEmpty set the two views to opposite states, so exactly one of list and
        // placeholder is visible.
        binding.llEmpty.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showEmpty() {
        binding.llEmpty.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public final void onThumbnailChanged(DownloadItem item) {
        if (!isFinishing() == true) {
            DialogHolder presenter = this.presenter;
            unnamed.DownloadFragment iView = (unnamed.DownloadFragment) presenter.host;
            if (iView.getActivity() != null) {
                if (!iView.getActivity().isFinishing()) {
                    iView.getActivity().runOnUiThread(new DownloadListUpdater(presenter, item, (byte) 0));
                }
            }
        }
    }

    @Override
    public final void onDownloadAdded(DownloadItem item) {
        if (!isFinishing() == true) {
            DialogHolder presenter = this.presenter;
            unnamed.DownloadFragment iView = (unnamed.DownloadFragment) presenter.host;
            if (iView.getActivity() != null) {
                if (!iView.getActivity().isFinishing()) {
                    // The new item is not passed on; the runnable works only from the presenter,
                    // and it is queued on the list view rather than the activity.
                    presenter.listView.post(new DispatchRunnable7(presenter, (byte) 1));
                }
            }
        }
    }

    @Override
    public final void onComplete(DownloadItem item, boolean isRunning) {
        if (!isFinishing() == true) {
            DialogHolder presenter = this.presenter;
            unnamed.DownloadFragment iView = (unnamed.DownloadFragment) presenter.host;
            if (iView.getActivity() != null) {
                if (!iView.getActivity().isFinishing()) {
                    // isRunning is not used; a completion is also queued on the list view.
                    presenter.listView.post(new DownloadListUpdater(presenter, item, (byte) 3));
                }
            }
        }
    }

    @Override
    public final void onStatusChanged(DownloadItem item) {
        // Only this activity's finishing state is checked here. The host checks used by the other
        // callbacks are not applied; the presenter hands the redraw to the main thread itself.
        if (isFinishing() == true) {
            return;
        }
        presenter.refreshItem(item);
    }

    @Override
    public final Activity getActivity() {
        // Returning this lets the presenter's host checks test this same activity when it is the
        // host.
        return this;
    }
}

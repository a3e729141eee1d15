/*
 * Shows a cloned app's storage and offers clearing its cache and data. It reads the same
 * "CPlugApp" extra as the info screen, fills the name and icon, then starts the size load on a
 * background thread. Clearing the cache is allowed only while cacheSize is above zero. Clearing
 * the data first asks for confirmation in a dialog.
 */
package com.daldato.cloneapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import unnamed.CloneIconLoader;
import unnamed.ChaosPlugInfo;
import unnamed.ClearCacheTask;
import unnamed.ClickDispatcher2;
import unnamed.DialogDismissListener;
import unnamed.ErrorReporter;
import unnamed.PlugAppStorageBinding;
import unnamed.UiUtils;
import unnamed.StyledDialog;
import unnamed.ToastUtil;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;
import unnamed.WebViewSaveTask;

public class PlugAppStorageActivity extends BaseActivity<PlugAppStorageBinding> implements View.OnClickListener {

    public static final int NO_RESULT = 0;

    /**
     * Null until initViews reads it; onClick and loadSizes assume it is set.
     */
    public ChaosPlugInfo pluginInfo;
    public long dataSize;
    public long cacheSize;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cache_action) {
            // Zero or a negative size does nothing; a positive size starts the clear task on a new
            // thread.
            if (cacheSize > 0) {
                new Thread(new ClearCacheTask(this, (byte) 0)).start();
            }
        } else if (v.getId() == R.id.tv_data_action) {
            StyledDialog dialog = new StyledDialog(this, R.style.DialogNoAnimation);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_clear_clone_data, null, false);
            // Falls back to the package name when the app name is null or empty, so the message
            // always names something.
            String name = pluginInfo.appName != null && pluginInfo.appName.length() > 0 ?
                    pluginInfo.appName : pluginInfo.packageName;
            ((TextView) contentView.findViewById(R.id.tv_message)).setText(getString(R.string.plug_app_storage_clear_msg, name));
            ((TextView) contentView.findViewById(R.id.tv_title)).setText(R.string.plug_app_storage_clear_title);
            // Cancel only dismisses the dialog; confirm gets both this activity and the dialog.
            contentView.findViewById(R.id.tv_btn_cancel).setOnClickListener(new DialogDismissListener(dialog, (byte) 8));
            contentView.findViewById(R.id.tv_btn_confirm).setOnClickListener(new ClickDispatcher2(this, dialog, (byte) 13));
            dialog.setContentView(contentView);
            dialog.setCancelable(true);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams wl = dialogWindow.getAttributes();
                wl.dimAmount = 0.6f;
                dialogWindow.setAttributes(wl);
                // Leaves a 24 dp margin on each side: if that is 72 px on a 1080 px wide screen,
                // the dialog is 1080 - 144 = 936 px wide, with height fitting its content.
                int margin = UiUtils.dpToPx(this, 24f);
                dialogWindow.setLayout(getResources().getDisplayMetrics().widthPixels - margin * 2,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Tapping outside or pressing back also closes the dialog, because it is set
            // cancelable above.
            dialog.show();
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_plug_app_storage, null, false);
        // id is updated before each lookup, so the report names the first missing view. iv_back
        // must exist but is not stored in the binding.
        int id = R.id.iv_back;
        if ((ImageView) ViewFinder.findChildViewById(R.id.iv_back, view) != null) {
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewFinder.findChildViewById(R.id.iv_icon, view);
            if (ivIcon != null) {
                id = R.id.tv_cache_action;
                TextView tvCacheAction = (TextView) ViewFinder.findChildViewById(R.id.tv_cache_action, view);
                if (tvCacheAction != null) {
                    id = R.id.tv_cache_size;
                    TextView tvCacheSize = (TextView) ViewFinder.findChildViewById(R.id.tv_cache_size, view);
                    if (tvCacheSize != null) {
                        id = R.id.tv_data_action;
                        TextView tvDataAction = (TextView) ViewFinder.findChildViewById(R.id.tv_data_action, view);
                        if (tvDataAction != null) {
                            id = R.id.tv_data_size;
                            TextView tvDataSize = (TextView) ViewFinder.findChildViewById(R.id.tv_data_size, view);
                            if (tvDataSize != null) {
                                id = R.id.tv_name;
                                TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tv_name, view);
                                if (tvName != null) {
                                    id = R.id.tv_total_size;
                                    TextView tvTotalSize = (TextView) ViewFinder.findChildViewById(R.id.tv_total_size, view);
                                    if (tvTotalSize != null) {
                                        return new PlugAppStorageBinding((LinearLayout) view, ivIcon, tvCacheAction,
                                                tvCacheSize, tvDataAction, tvDataSize, tvName, tvTotalSize);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initViews() {
        pluginInfo = getIntent().getParcelableExtra("CPlugApp");
        // Without the info the screen shows a toast and closes before any listener is set.
        if (pluginInfo == null) {
            ToastUtil.show(getString(R.string.init_error));
            finish();
            return;
        }

        binding.tvCacheAction.setOnClickListener(this);
        binding.tvDataAction.setOnClickListener(this);

        binding.tvName.setText(pluginInfo.appName != null ? pluginInfo.appName : "");
        Glide.with(getApplicationContext())
                .load(CloneIconLoader.model(this, pluginInfo))
                .into(binding.ivIcon);

        loadSizes();
    }

    /**
     * Runs the task on a new thread each time it is called, so the UI thread does not wait for it.
     */
    public final void loadSizes() {
        new Thread(new WebViewSaveTask(this, pluginInfo.userId, pluginInfo.packageName, (byte) 8)).start();
    }
}

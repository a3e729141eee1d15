/*
 * Shows details for one cloned app passed in the intent under "CPlugApp": name, icon, version,
 * package name and a notification switch, with buttons to open its storage screen, force-stop it
 * or ask the caller to open it. initViews reads the info and fills the views, then starts a
 * background task for that user and package. onResume starts the same task again on each later
 * resume. forceStopEnabled gates the stop button and is changed together with its look through
 * setForceStopEnabled.
 */
package com.daldato.cloneapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import unnamed.ActionClickListener2;
import unnamed.CloneIconLoader;
import unnamed.ChaosPlugInfo;
import unnamed.ErrorReporter;
import unnamed.IoUtils;
import unnamed.NotificationHook;
import com.welrovex.chaos.plugin.ipc.CPackageManager;
import unnamed.PlugAppInfoBinding;
import unnamed.ProcessHook;
import unnamed.UiUtils;
import unnamed.ToastUtil;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;
import unnamed.WebViewSaveTask;

public class PlugAppInfoActivity extends BaseActivity<PlugAppInfoBinding> implements View.OnClickListener {

    public static final int NO_RESULT = 0;

    /**
     * Null until initViews reads it from the intent; stays null if the extra was missing, which
     * the guard in onResume relies on.
     */
    public ChaosPlugInfo pluginInfo;
    public long dataSize;
    public long cacheSize;
    /**
     * Starts false, so force-stop taps do nothing until setForceStopEnabled(true) is called.
     */
    public boolean forceStopEnabled;
    /**
     * Lets the first onResume skip reloading, because initViews has just started the same task.
     */
    public boolean firstResume = true;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_open_storage) {
            // Hands the same info object to the storage screen under the same "CPlugApp" key that
            // screen reads.
            Intent intent = new Intent(this, PlugAppStorageActivity.class);
            intent.putExtra("CPlugApp", pluginInfo);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_force_stop) {
            if (forceStopEnabled) {
                try {
                    // The relaunch notice comes before stopping the process. Any exception aborts
                    // the rest of the block quietly, so no toast is shown and the button stays
                    // enabled.
                    ProcessHook.getInstance().notifyActivityRelaunch(pluginInfo.userId, pluginInfo.packageName);
                    IoUtils.stopApp(pluginInfo.userId, pluginInfo.packageName);
                    ToastUtil.show(getString(R.string.plug_app_info_stopped));
                    // Disables the button after a stop so a second tap does nothing until it is
                    // enabled again.
                    setForceStopEnabled(false);
                } catch (Exception e) {
                }
            }
        } else if (v.getId() == R.id.tv_open_app) {
            // The result carries the info plus an "openRequested" flag, so the caller that started
            // this screen for a result can launch the app itself.
            Intent intent = new Intent();
            intent.putExtra("CPlugApp", pluginInfo);
            intent.putExtra("openRequested", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // Each check sets id before looking up its view, so on failure id names the first missing
        // view. For example, if tv_name is absent the checks stop there and the report names
        // tv_name. iv_back is required but not kept in the binding.
        View view = inflater.inflate(R.layout.activity_plug_app_info, null, false);
        int id = R.id.fl_notification_switch;
        FrameLayout flNotificationSwitch = (FrameLayout) ViewFinder.findChildViewById(R.id.fl_notification_switch, view);
        if (flNotificationSwitch != null) {
            id = R.id.iv_back;
            if ((ImageView) ViewFinder.findChildViewById(R.id.iv_back, view) != null) {
                id = R.id.iv_icon;
                ImageView ivIcon = (ImageView) ViewFinder.findChildViewById(R.id.iv_icon, view);
                if (ivIcon != null) {
                    id = R.id.iv_notification_thumb;
                    ImageView ivNotificationThumb = (ImageView) ViewFinder.findChildViewById(R.id.iv_notification_thumb, view);
                    if (ivNotificationThumb != null) {
                        id = R.id.tv_cache_size;
                        TextView tvCacheSize = (TextView) ViewFinder.findChildViewById(R.id.tv_cache_size, view);
                        if (tvCacheSize != null) {
                            id = R.id.tv_data_size;
                            TextView tvDataSize = (TextView) ViewFinder.findChildViewById(R.id.tv_data_size, view);
                            if (tvDataSize != null) {
                                id = R.id.tv_force_stop;
                                TextView tvForceStop = (TextView) ViewFinder.findChildViewById(R.id.tv_force_stop, view);
                                if (tvForceStop != null) {
                                    id = R.id.tv_name;
                                    TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tv_name, view);
                                    if (tvName != null) {
                                        id = R.id.tv_open_app;
                                        TextView tvOpenApp = (TextView) ViewFinder.findChildViewById(R.id.tv_open_app, view);
                                        if (tvOpenApp != null) {
                                            id = R.id.tv_open_storage;
                                            TextView tvOpenStorage = (TextView) ViewFinder.findChildViewById(R.id.tv_open_storage, view);
                                            if (tvOpenStorage != null) {
                                                id = R.id.tv_package_name;
                                                TextView tvPackageName = (TextView) ViewFinder.findChildViewById(R.id.tv_package_name, view);
                                                if (tvPackageName != null) {
                                                    id = R.id.tv_total_size;
                                                    TextView tvTotalSize = (TextView) ViewFinder.findChildViewById(R.id.tv_total_size, view);
                                                    if (tvTotalSize != null) {
                                                        id = R.id.tv_version;
                                                        TextView tvVersion = (TextView) ViewFinder.findChildViewById(R.id.tv_version, view);
                                                        if (tvVersion != null) {
                                                            return new PlugAppInfoBinding((LinearLayout) view, flNotificationSwitch,
                                                                    ivIcon, ivNotificationThumb, tvCacheSize, tvDataSize, tvForceStop,
                                                                    tvName, tvOpenApp, tvOpenStorage, tvPackageName, tvTotalSize,
                                                                    tvVersion);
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
        // The error is reported and null is returned instead of throwing.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initViews() {
        pluginInfo = getIntent().getParcelableExtra("CPlugApp");
        // Without the info nothing can be shown, so the screen shows a toast and closes before any
        // listener or view is set.
        if (pluginInfo == null) {
            ToastUtil.show(getString(R.string.init_error));
            finish();
            return;
        }

        binding.tvOpenStorage.setOnClickListener(this);
        binding.tvForceStop.setOnClickListener(this);
        binding.tvOpenApp.setOnClickListener(this);

        // A null app name shows as an empty label rather than the text "null".
        binding.tvName.setText(pluginInfo.appName != null ? pluginInfo.appName : "");
        Glide.with(getApplicationContext())
                .load(CloneIconLoader.model(this, pluginInfo))
                .into(binding.ivIcon);

        PackageInfo pInfo = null;
        // The clone's own package manager is asked only for independent or typed clones; a failure
        // or a null result falls through to the host's package manager.
        if (pluginInfo.independent || pluginInfo.hasType) {
            try {
                pInfo = CPackageManager.getPackageManager().getPackageInfoForUser(pluginInfo.userId, pluginInfo.packageName, 0);
            } catch (Exception e) {
            }
        }
        if (pInfo == null) {
            try {
                pInfo = getPackageManager().getPackageInfo(pluginInfo.packageName, 0);
            } catch (Exception e) {
            }
        }

        // Shows "--" when no package info was found or its versionName is null or empty.
        binding.tvVersion.setText(pInfo != null && pInfo.versionName != null && pInfo.versionName.length() > 0 ? pInfo.versionName : "--");
        binding.tvPackageName.setText(pluginInfo.packageName);

        // The switch is drawn on only when this call returns false.
        boolean canBeCancelled = NotificationHook.getInstance().cancelNotification(pluginInfo.userId, pluginInfo.packageName);
        setNotificationEnabled(!canBeCancelled);
        binding.flNotificationSwitch.setOnClickListener(new ActionClickListener2(this, (byte) 18));

        // The task runs on a new plain thread.
        new Thread(new WebViewSaveTask(this, pluginInfo.userId, pluginInfo.packageName, (byte) 7)).start();
    }

    public final void setForceStopEnabled(boolean enabled) {
        forceStopEnabled = enabled;
        binding.tvForceStop.setEnabled(enabled);
        // A disabled button is dimmed to 40% opacity.
        binding.tvForceStop.setAlpha(enabled ? 1.0f : 0.4f);
    }

    public final void setNotificationEnabled(boolean enabled) {
        binding.flNotificationSwitch.setSelected(enabled);
        // Slides the thumb 17 dp to the right when on and back to 0 when off, over 180 ms.
        binding.ivNotificationThumb.animate()
                .translationX(UiUtils.dpToPx(this, (float) (enabled ? 17 : 0)))
                .setDuration(180).start();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first load already happens in initViews
        if (pluginInfo != null && !firstResume) {
            new Thread(new WebViewSaveTask(this, pluginInfo.userId, pluginInfo.packageName, (byte) 7)).start();
        }
        // Cleared after every resume, so only the first resume is skipped.
        firstResume = false;
    }
}

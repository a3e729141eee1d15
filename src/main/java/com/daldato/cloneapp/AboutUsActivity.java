/*
 * Builds the About screen: it shows the app version, a device-derived ID and build code, and links
 * to the policy, agreement and homepage pages. It also lets the user copy the two IDs and run an
 * update check. initViews wires every click to onClick and fills the labels. It then starts a
 * background DeferredTask2 run, and the update button starts another. Update outcomes reach the UI
 * through showUpdateResult, which hops to the main thread. inflateBinding must find every required
 * child view before the binding exists; otherwise it reports the first missing one and returns
 * null.
 */
package com.daldato.cloneapp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrovex.chaosapp.activity.WebViewActivity;

import unnamed.AboutUsBinding;
import unnamed.AppConfig;
import unnamed.AppUiHelper;
import unnamed.DeferredTask2;
import unnamed.DeviceIdUtils;
import unnamed.ErrorReporter;
import unnamed.AboutLogoTouchListener;
import unnamed.ShowUpdateResultTask;
import unnamed.StringUtils;
import unnamed.StyledDialog;
import unnamed.TouchListenerWrapper;
import unnamed.ToastUtil;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class AboutUsActivity extends BaseActivity<AboutUsBinding> implements View.OnClickListener {

    /**
     * Filled once in initViews from DeviceIdUtils; it stays the empty string until then, and
     * copyToClipboard ignores an empty value.
     */
    public String userId = "";
    public static final int DEFAULT_CODE = 0;
    /**
     * Volatile so the click handler sees a change made from another thread. When true, further
     * update taps are ignored.
     */
    public volatile boolean checkingUpdate = false;
    /**
     * Time in milliseconds of the last accepted update tap, used for the 1500 ms throttle in
     * onClick.
     */
    public long lastUpdateCheckTime = 0;
    public StyledDialog updateDialog;

    @Override
    public final void initViews() {
        binding.rlPolicy.setOnClickListener(this);
        binding.rlAgreement.setOnClickListener(this);
        binding.tvBtnCopy.setOnClickListener(this);
        binding.tvBtnCopyUserId.setOnClickListener(this);
        binding.rlHomepage.setOnClickListener(this);
        binding.rlCheckUpdate.setOnClickListener(this);
        // An empty ID is shown as "-" rather than a blank label.
        userId = DeviceIdUtils.getDeviceId(this);
        binding.tvUserId.setText(StringUtils.isEmpty(userId) ? "-" : userId);

        try {
            // Looking up this app's own package; if it throws, both version labels keep their
            // layout text and only a stack trace is printed.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // For example, versionName 1.2 shows as "v 1.2".
            binding.tvVersion.setText("v " + packageInfo.versionName);
            binding.tvImei.setText("IMEI " + AppConfig.INSTANCE.deviceId + " code " + packageInfo.versionCode);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The logo and the version label each get their own wrapped listener instance, both bound
        // to this activity.
        binding.icLogo.setOnTouchListener(new TouchListenerWrapper(new AboutLogoTouchListener(this)));
        binding.tvVersion.setOnTouchListener(new TouchListenerWrapper(new AboutLogoTouchListener(this)));
        // Runs off the main thread with the flag false, while a tap on the update row passes true.
        new Thread(new DeferredTask2(this, false, (byte) 0)).start();
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view ID because one listener serves all six clickable views set up in
        // initViews.
        int id = v.getId();
        if (id == R.id.tv_btn_copy) {
            // The device ID is read again at copy time rather than taken from the userId field.
            copyToClipboard("Imei", DeviceIdUtils.getDeviceId(this));

        } else if (id == R.id.tv_btn_copy_user_id) {
            copyToClipboard("Uid", userId);

        } else if (id == R.id.rl_policy) {
            WebViewActivity.start(this, getResources().getString(R.string.privacy_policy), "https://pages.app.example/page/v60/privacy_gp.html");

        } else if (id == R.id.rl_agreement) {
            WebViewActivity.start(this, getResources().getString(R.string.user_proctol), "https://pages.app.example/page/v60/agreement_gp.html");

        } else if (id == R.id.rl_homepage) {
            AppUiHelper.openBrowser(AboutUsActivity.this, "https://www.app.example/");

        } else if (id == R.id.rl_check_update) {
            long currentTime = System.currentTimeMillis();
            // Throttle: with lastUpdateCheckTime at 10000, a tap at 11000 (gap 1000) is dropped,
            // and one at 11600 (gap 1600) proceeds if no check is already running.
            if (!this.checkingUpdate && currentTime - this.lastUpdateCheckTime >= 1500L) {
                this.lastUpdateCheckTime = currentTime;
                // Set before the thread starts so a quick second tap is rejected even before the
                // task begins.
                this.checkingUpdate = true;
                new Thread(new DeferredTask2(this, true, (byte) 0)).start();
            }
        }
    }

    public final void copyToClipboard(String label, String content) {

        // Empty or null content copies nothing and shows no toast.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // If the clipboard service is unavailable, nothing is copied and no success toast appears.
        if (manager != null) {
            ClipData clipData = ClipData.newPlainText(label, content);
            manager.setPrimaryClip(clipData);
            ToastUtil.show(getString(R.string.copy_success));
        }
    }

    /**
     * Both branches post to the UI thread, so this can be called from a worker thread. A failure
     * produces a network-error toast only when showDialog is true; otherwise it is silent.
     */
    public final void showUpdateResult(boolean success, boolean showDialog, boolean isForce) {
        if (!success) {
            if (showDialog) {
                runOnUiThread(() -> ToastUtil.show(getString(R.string.network_err)));
            }
            return;
        }
        // On success the display work is handed to ShowUpdateResultTask with the force and dialog
        // flags.
        runOnUiThread(new ShowUpdateResultTask(this, isForce, showDialog, (byte) 0));
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_about_us, null, false);
        // Every required child view is looked up; the first one missing is reported
        int missingId = R.id.ic_logo;
        ImageView icLogo = (ImageView) ViewFinder.findChildViewById(R.id.ic_logo, view);
        if (icLogo != null) {
            missingId = R.id.iv_back;
            // This view, iv_update_arrow, rl_user_id, tv_update_new and tv_user_id_title must
            // exist but are not kept in the binding.
            if ((ImageView) ViewFinder.findChildViewById(R.id.iv_back, view) != null) {
                missingId = R.id.iv_update_arrow;
                if ((ImageView) ViewFinder.findChildViewById(R.id.iv_update_arrow, view) != null) {
                    missingId = R.id.ll_imei;
                    LinearLayout llImei = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_imei, view);
                    if (llImei != null) {
                        missingId = R.id.ll_update_new;
                        LinearLayout llUpdateNew = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_update_new, view);
                        if (llUpdateNew != null) {
                            missingId = R.id.rl_agreement;
                            RelativeLayout rlAgreement = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_agreement, view);
                            if (rlAgreement != null) {
                                missingId = R.id.rl_check_update;
                                RelativeLayout rlCheckUpdate = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_check_update, view);
                                if (rlCheckUpdate != null) {
                                    missingId = R.id.rl_homepage;
                                    RelativeLayout rlHomepage = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_homepage, view);
                                    if (rlHomepage != null) {
                                        missingId = R.id.rl_policy;
                                        RelativeLayout rlPolicy = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_policy, view);
                                        if (rlPolicy != null) {
                                            missingId = R.id.rl_user_id;
                                            if ((RelativeLayout) ViewFinder.findChildViewById(R.id.rl_user_id, view) != null) {
                                                missingId = R.id.tv_btn_copy;
                                                TextView tvBtnCopy = (TextView) ViewFinder.findChildViewById(R.id.tv_btn_copy, view);
                                                if (tvBtnCopy != null) {
                                                    missingId = R.id.tv_btn_copy_user_id;
                                                    TextView tvBtnCopyUserId = (TextView) ViewFinder.findChildViewById(R.id.tv_btn_copy_user_id, view);
                                                    if (tvBtnCopyUserId != null) {
                                                        missingId = R.id.tv_imei;
                                                        TextView tvImei = (TextView) ViewFinder.findChildViewById(R.id.tv_imei, view);
                                                        if (tvImei != null) {
                                                            missingId = R.id.tv_update_new;
                                                            if ((TextView) ViewFinder.findChildViewById(R.id.tv_update_new, view) != null) {
                                                                missingId = R.id.tv_user_id;
                                                                TextView tvUserId = (TextView) ViewFinder.findChildViewById(R.id.tv_user_id, view);
                                                                if (tvUserId != null) {
                                                                    missingId = R.id.tv_user_id_title;
                                                                    if ((TextView) ViewFinder.findChildViewById(R.id.tv_user_id_title, view)
                                                                            != null) {
                                                                        missingId = R.id.tv_version;
                                                                        TextView tvVersion = (TextView) ViewFinder.findChildViewById(R.id.tv_version,
                                                                                view);
                                                                        if (tvVersion != null) {
                                                                            missingId = R.id.v_update_dot;
                                                                            View vUpdateDot = ViewFinder.findChildViewById(R.id.v_update_dot, view);
                                                                            if (vUpdateDot != null) {
                                                                                // The root is cast to LinearLayout, so the layout's
                                                                                // top element must be one.
                                                                                return new AboutUsBinding((LinearLayout) view, icLogo,
                                                                                        llImei, llUpdateNew, rlAgreement, rlCheckUpdate,
                                                                                        rlHomepage, rlPolicy, tvBtnCopy, tvBtnCopyUserId, tvImei,
                                                                                        tvUserId, tvVersion, vUpdateDot);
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
        // Reached only when a lookup failed; the caller then receives null instead of a binding.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}

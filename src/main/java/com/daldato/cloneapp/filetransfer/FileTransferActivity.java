/*
 * Entry screen for file transfer. The sender button opens a QR scanner for a result, and the
 * receiver button opens the receiving screen. A scan result of the form "ip:port" launches the
 * sender screen with server and port extras; anything else shows a toast. initViews registers a
 * "SELF_CLOSE" filter on the runtime app context. When AppConfig says an ad is due, it also loads
 * a banner, which onDestroy releases. inflateBinding checks for each required view and reports the
 * first one that is missing.
 */
package com.daldato.cloneapp.filetransfer;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrovex.chaos.os.CRuntime;
import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;

import unnamed.BannerAdLoader;
import unnamed.ErrorReporter;
import unnamed.FileTransferBinding;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;
import unnamed.VersionUtils;
import unnamed.AppConfig;
import unnamed.ToastUtil;
import unnamed.ReceiverHelper;
import unnamed.StringUtils;

public class FileTransferActivity extends BaseActivity<FileTransferBinding> implements View.OnClickListener {

    /**
     * Set only when an ad was due in initViews, hence the null check in onDestroy.
     */
    public BannerAdLoader adLoader;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one passed to startActivityForResult in onClick. A cancelled
        // scan (resultCode not OK) returns quietly with no toast.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            try {
                String ip_port = data.getStringExtra("SCAN_RESULT");
                if (StringUtils.isNotEmpty(ip_port)) {
                    String[] array = ip_port.split(":");
                    if (array != null && array.length == 2) {
                        String ip = array[0];
                        // -1 marks a port that failed to parse, such as "12ab"; that case also
                        // ends at the toast.
                        int port = -1;
                        try {
                            port = Integer.parseInt(array[1]);
                        } catch (Exception e) {
                        }
                        if (StringUtils.isNotEmpty(ip) && port != -1) {
                            Intent intent = new Intent(this, FileTransferSenderActivity.class);
                            intent.putExtra("server", ip);
                            intent.putExtra("port", port);
                            startActivity(intent);
                            return;
                        }
                    }
                }
            } catch (Exception e) {

            }
            // Reached by every rejected or failing scan result, since each valid one returns right
            // after starting the sender screen.
            ToastUtil.show(getString(R.string.please_scan_receive_device_qr));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Icon and label share each action. The ID checks are separate ifs, but a view has one ID,
        // so at most one branch runs.
        if (id == R.id.iv_btn_sender || id == R.id.tv_btn_sender) {
            ActivityOptions options = ActivityOptions.makeCustomAnimation(this, R.anim.in_from_right, R.anim.out_to_left);
            Intent intent = new Intent(this, QRCodeScanActivity.class);
            startActivityForResult(intent, 1, options.toBundle());
        }
        if (id == R.id.iv_btn_receiver || id == R.id.tv_btn_receiver) {
            openActivity(FileTransferReceiverActivity.class, false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adLoader != null) {
            adLoader.destroyBanner();
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.activity_file_transfer, null, false);
        // missingId always holds the ID being looked up next. When a lookup fails, the error names
        // the first absent view.
        int missingId = R.id.iv_back;
        if (ViewFinder.findChild(R.id.iv_back, root) != null) {
            missingId = R.id.iv_btn_receiver;
            ImageView ivBtnReceiver = (ImageView) ViewFinder.findChild(R.id.iv_btn_receiver, root);
            if (ivBtnReceiver != null) {
                missingId = R.id.iv_btn_sender;
                ImageView ivBtnSender = (ImageView) ViewFinder.findChild(R.id.iv_btn_sender, root);
                if (ivBtnSender != null) {
                    missingId = R.id.native_ad_container;
                    FrameLayout nativeAdContainer = (FrameLayout) ViewFinder.findChild(R.id.native_ad_container, root);
                    if (nativeAdContainer != null) {
                        missingId = R.id.tv_btn_receiver;
                        if (ViewFinder.findChild(R.id.tv_btn_receiver, root) != null) {
                            missingId = R.id.tv_btn_sender;
                            if (ViewFinder.findChild(R.id.tv_btn_sender, root) != null) {
                                missingId = R.id.tv_title;
                                if (ViewFinder.findChild(R.id.tv_title, root) != null) {
                                    // iv_back, tv_btn_receiver, tv_btn_sender and tv_title are
                                    // required to exist, but only the root, the two icons and the
                                    // ad container go into the binding.
                                    return new FileTransferBinding((LinearLayout) root, ivBtnReceiver, ivBtnSender, nativeAdContainer);
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        binding.ivBtnSender.setOnClickListener(this);
        binding.ivBtnReceiver.setOnClickListener(this);
        IntentFilter intentFilter = new IntentFilter("SELF_CLOSE");
        // VersionUtils.isNewVersion picks between the ReceiverHelper call and a direct
        // registerReceiver on the same app context and filter.
        if (VersionUtils.isNewVersion()) {
            ReceiverHelper.registerReceiver(CRuntime.appContext, intentFilter);
        } else {
            CRuntime.appContext.registerReceiver(null, intentFilter);
        }
        if (AppConfig.INSTANCE.isOtherAdDue()) {
            adLoader = new BannerAdLoader(this);
            adLoader.showBannerIn(binding.nativeAdContainer, BannerAdLoader.getAdWidth(this));
        }
    }
}

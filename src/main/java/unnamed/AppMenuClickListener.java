package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.PlugAppEditActivity;
import com.daldato.cloneapp.PlugAppInfoActivity;
import com.daldato.cloneapp.R;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaosapp.activity.CPlugSplashActivity;

/**
 * The long-press menu of a clone on the main screen: 0 delete, 1 edit name/icon (result 777),
 * 2 info and storage (result 778), 3 home-screen shortcut, 4 bug report; and the buttons of the
 * "newer version installed" tip of an independent clone: 5 open the clone as it is, 6 update it
 * from the installed app, then open it.
 */
public final class AppMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final ChaosPlugInfo info;
    public final byte kind;

    public AppMenuClickListener(MainActivity activity, ChaosPlugInfo info, byte kind) {
        this.activity = activity;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind >= 5) {
            if (activity.pluginUpdateDialog != null) {
                activity.pluginUpdateDialog.dismiss();
            }
            if (kind == 6) {
                // the engine installs the device's app over the clone (same user, its data kept), then it opens
                new Thread(() -> {
                    try {
                        String apk = activity.getPackageManager().getApplicationInfo(info.packageName, 0).publicSourceDir;
                        PluginManagerClient.get().getService().queryInfo(info.userId, info.packageName, info.appName, true, apk, false, (byte) 0, info.type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.runOnUiThread(() -> CPlugSplashActivity.launch(activity, info));
                }).start();
                return;
            }
            CPlugSplashActivity.launch(activity, info);
            return;
        }
        if (activity.appMenuDialog != null && activity.appMenuDialog.isShowing()) {
            activity.appMenuDialog.dismiss();
        }
        switch (kind) {
            case 0:
                activity.deleteApp(info);
                return;
            case 1: {
                Intent intent = new Intent(activity, PlugAppEditActivity.class);
                intent.putExtra("CPlugApp", info);
                activity.startActivityForResult(intent, 777);
                return;
            }
            case 2: {
                Intent intent = new Intent(activity, PlugAppInfoActivity.class);
                intent.putExtra("CPlugApp", info);
                activity.startActivityForResult(intent, 778);
                return;
            }
            case 3:
                ShortcutHelper.createShortcut(activity, info);
                return;
            default:
                showBugReport();
        }
    }

    /**
     * The bug report sheet: crash at start (0) or a problem while using it (1, needs a description),
     * with pictures or videos attached and, when the server lacks it, the app's APK.
     */
    public void showBugReport() {
        if (activity.feedbackDialog != null) {
            activity.feedbackDialog.dismiss();
        }
        StyledDialog dialog = new StyledDialog(activity, R.style.DialogNoAnimation);
        activity.feedbackDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_bug_report, null, false);
        ImageView starting = root.findViewById(R.id.iv_rb_report_starting);
        ImageView using = root.findViewById(R.id.iv_rb_report_using);
        EditText input = root.findViewById(R.id.et_desc);
        TextView submit = root.findViewById(R.id.tv_btn_submit);
        activity.feedbackInput = input;
        activity.errorType = -1;
        root.findViewById(R.id.ll_btn_crash_starting).setOnClickListener(view -> {
            starting.setImageResource(R.drawable.radio_selected);
            using.setImageResource(R.drawable.radio_unselect);
            activity.errorType = 0;
            input.setText(activity.getString(R.string.crash_on_starting));
            submit.setBackgroundResource(R.drawable.style_btn_gradient_blue);
        });
        root.findViewById(R.id.ll_btn_error_using).setOnClickListener(view -> {
            using.setImageResource(R.drawable.radio_selected);
            starting.setImageResource(R.drawable.radio_unselect);
            activity.errorType = 1;
            input.setText("");
            input.setVisibility(View.VISIBLE);
            submit.setBackgroundResource(R.drawable.btn_blue_gradient_disable);
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                submit.setBackgroundResource(s.toString().trim().isEmpty()
                        ? R.drawable.btn_blue_gradient_disable : R.drawable.style_btn_gradient_blue);
            }
        });
        activity.uploadedAttachments = null;
        // pictures or videos to attach (the picker answers 10010, which shows their count here)
        activity.uploadCountView = root.findViewById(R.id.tv_upload_count);
        root.findViewById(R.id.ll_btn_add_attach).setOnClickListener(new ReportActionListener(activity, (byte) 1));
        // the app's APK can go with the report when the server has none of this version
        View apkRow = root.findViewById(R.id.ll_upload_apk);
        activity.uploadingFlag = false;
        apkRow.setOnClickListener(new ApkUploadClickListener(activity, root.findViewById(R.id.iv_upload_apk), (byte) 7));
        new Thread(() -> {
            PackageInfo pkg = null;
            try {
                pkg = info.hasType ? ConfigManager.getInstance().getPackageInfo(CRuntime.userId, 0, info.packageName)
                        : activity.getPackageManager().getPackageInfo(info.packageName, 0);
            } catch (Exception e) {
            }
            if (pkg != null && activity.checkFbaExists(pkg.getLongVersionCode(), pkg.packageName)) {
                activity.runOnUiThread(() -> apkRow.setVisibility(View.VISIBLE));
            }
        }).start();
        submit.setOnClickListener(new MediaClickListener(activity, input, info, (byte) 6));
        // the close button and Back ask before a report being written is dropped
        View.OnClickListener close = new ReportActionListener(activity, (byte) 2);
        root.findViewById(R.id.iv_btn_close).setOnClickListener(close);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                close.onClick(root);
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(window.getAttributes());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.6f;
        dialog.show();
        window.setAttributes(params);
    }
}

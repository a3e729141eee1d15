/*
 * Shows four permission rows: notifications, ignoring battery optimization, coarse location and
 * reading phone state. Each row's button has one of two looks. When the permission is held it
 * shows R.string.authorize with shape_btn_shouquan and has no click listener. Otherwise it shows
 * R.string.jinyong with shape_btn_jinyong, and the activity handles the click by opening the
 * matching settings screen or runtime request. onResume recomputes every row, so changes made in
 * system settings show on return, and onRequestPermissionsResult refreshes only the location or
 * phone row.
 */
package com.daldato.cloneapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;

import com.welrovex.capp.inner.CRuntime;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.base.BaseActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Implementing OnClickListener lets each row attach or detach this activity as its listener,
 * depending on whether the permission is held.
 */
public class PermissionActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tvBtnNotification)
    public TextView tvBtnNotification;
    @BindView(R.id.tvBtnBattery)
    public TextView tvBtnBattery;
    @BindView(R.id.tvBtnLocation)
    public TextView tvBtnLocation;
    @BindView(R.id.tvBtnPhone)
    public TextView tvBtnPhone;
    @BindView(R.id.llBattery)
    public LinearLayout llBattery;

    /**
     * Only inflates the layout. Every button's state and listener are set in onResume, which
     * always follows onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);


    }


    public final void updateLocationState() {
        boolean granted = true;
        // Below API 23 permissions are granted at install time, so granted stays true and the row
        // shows as authorized.
        if (Build.VERSION.SDK_INT >= 23) {
            granted = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            tvBtnLocation.setText(getString(R.string.authorize));
            tvBtnLocation.setBackgroundResource(R.drawable.shape_btn_shouquan);
            tvBtnLocation.setOnClickListener(null);
        } else {
            tvBtnLocation.setText(getString(R.string.jinyong));
            tvBtnLocation.setBackgroundResource(R.drawable.shape_btn_jinyong);
            tvBtnLocation.setOnClickListener(this);
        }
    }


    /**
     * Uses the same two-state logic as updateLocationState, here for READ_PHONE_STATE. It is
     * called from onResume and after a request with code 2.
     */
    public final void updatePhoneState() {
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= 23) {
            granted = checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            tvBtnPhone.setText(getString(R.string.authorize));
            tvBtnPhone.setBackgroundResource(R.drawable.shape_btn_shouquan);
            tvBtnPhone.setOnClickListener(null);
        } else {
            tvBtnPhone.setText(getString(R.string.jinyong));
            tvBtnPhone.setBackgroundResource(R.drawable.shape_btn_jinyong);
            tvBtnPhone.setOnClickListener(this);
        }
    }


    /**
     * Opens the system notification settings for this app. The package goes under both the
     * platform extra and the "app_package" key, and the uid goes under "app_uid" and the channel
     * id extra. If starting it throws, for example because no activity handles that action, the
     * app details settings screen for this package opens instead.
     */
    public void goSettingNotify() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);

        }
    }


    /**
     * Returns whether this app may post notifications. From API 24 NotificationManagerCompat
     * answers directly. Below that, the hidden AppOpsManager.checkOpNoThrow is called by
     * reflection with the OP_POST_NOTIFICATION op, this app's uid and its package, and only
     * MODE_ALLOWED counts as enabled.
     */
    public static boolean checkNotifySetting(Context mContext) {
        boolean enabled = false;
        NotificationManagerCompat notification = NotificationManagerCompat.from(mContext);
        if (Build.VERSION.SDK_INT >= 24) {
            enabled = notification.areNotificationsEnabled();
        } else {
            AppOpsManager mAppOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = mContext.getApplicationInfo();
            String pkg = mContext.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                // The field is static, so the object passed to get is ignored.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                enabled = ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
                // the op cannot be checked, so assume notifications are allowed
                enabled = true;
            }

        }
        return enabled;
    }

    /**
     * 忽略电池优化
     */
    public void ignoreBatteryOptimization(Activity activity) {
        // Uses this activity's PowerManager but the package of the given activity. Any exception
        // is only printed, so the tap then does nothing visible.
        try {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
            //  判断当前APP是否有加入电池优化的白名单，如果没有，弹出加入电池优化的白名单的设置对话框。
            if (!hasIgnored) {
                // The request screen needs its target as a package: URI. SuppressLint only
                // silences the lint warning about this action.
                @SuppressLint("BatteryLife") Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Only reached from rows in the not-granted state, since granted rows have no listener.
     * Location and phone use request codes 1 and 2, which onRequestPermissionsResult maps back to
     * their rows.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBtnNotification: {
                goSettingNotify();
                break;
            }
            case R.id.tvBtnBattery: {
                if (Build.VERSION.SDK_INT >= 23) {
                    ignoreBatteryOptimization(this);
                }
                break;
            }
            case R.id.tvBtnLocation: {
                if (Build.VERSION.SDK_INT >= 23) {
                    // Rechecking skips the system dialog if the permission was granted since the
                    // row was last refreshed.
                    if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PermissionActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                    }
                }
                break;
            }
            case R.id.tvBtnPhone: {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PermissionActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
                    }
                }
                break;
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (checkNotifySetting(this)) {
            tvBtnNotification.setText(getString(R.string.authorize));
            tvBtnNotification.setBackgroundResource(R.drawable.shape_btn_shouquan);
            tvBtnNotification.setOnClickListener(null);
        } else {
            tvBtnNotification.setText(getString(R.string.jinyong));
            tvBtnNotification.setBackgroundResource(R.drawable.shape_btn_jinyong);
            tvBtnNotification.setOnClickListener(this);
        }

        // The battery row is hidden when CRuntime.SDK_INT is below 23. Otherwise its state comes
        // from isIgnoringBatteryOptimizations for this package.
        if (CRuntime.SDK_INT < 23) {
            llBattery.setVisibility(View.GONE);
        } else {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations(getPackageName());
            if (hasIgnored) {
                tvBtnBattery.setText(getString(R.string.authorize));
                tvBtnBattery.setBackgroundResource(R.drawable.shape_btn_shouquan);
                tvBtnBattery.setOnClickListener(null);
            } else {
                tvBtnBattery.setText(getString(R.string.jinyong));
                tvBtnBattery.setBackgroundResource(R.drawable.shape_btn_jinyong);
                tvBtnBattery.setOnClickListener(this);
            }
        }

        updateLocationState();
        updatePhoneState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The row is refreshed whatever grantResults say, by reading the permission state again.
        // Other request codes are ignored.
        switch (requestCode) {
            case 1: {
                updateLocationState();
                break;
            }
            case 2: {
                updatePhoneState();
                break;
            }

        }

    }
}

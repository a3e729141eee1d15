/*
 * Builds the app-lock screen with two tabs, one for clone apps and one for system apps, inside a
 * pager. Before the pager exists, initViews sends the user to the password screen for a result.
 * Only a RESULT_OK answer (-1) builds the pager and selects the first tab; any other answer closes
 * the activity. Locked-app sets and the overlay plus usage-access permission state are loaded at
 * start. A permission dialog, once shown, is rechecked whenever request codes 2020 or 2021 return.
 * A banner ad is shown when AppConfig says one is due, and it is destroyed with the activity.
 */
package com.daldato.cloneapp;

import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldato.cloneapp.privacyspace.browser.comm.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.ActivityPageChangeListener;
import unnamed.AppConfig;
import unnamed.AppLock;
import unnamed.AppLockBinding;
import unnamed.AppLockPagerAdapter;
import unnamed.AppUiHelper;
import unnamed.BannerAdLoader;
import unnamed.ErrorReporter;
import unnamed.PermissionClickListener;
import unnamed.ServiceConnector;
import unnamed.ServiceLocator;
import unnamed.UiUtils;
import unnamed.StringUtils3;
import unnamed.StyledDialog;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

/**
 * @desc : 应用锁界面
 */
public class AppLockActivity extends BaseActivity<AppLockBinding> implements View.OnClickListener {

    public static final int TAB_CLONE = 0;
    public StyledDialog permissionDialog;
    /**
     * True only when both the draw-over-other-apps and usage-stats permissions are held.
     */
    public boolean permissionsGranted = false;
    /**
     * Filled from the service's loadAllLocks in initViews; left empty if the call throws or
     * returns null.
     */
    public HashSet cloneLockedApps = new HashSet();
    /**
     * Filled from the service's getLockedPackages in initViews; left empty on exception or null.
     */
    public HashSet systemLockedApps = new HashSet();
    public BannerAdLoader adHelper;

    @Override
    public final void initViews(){
        binding.ivBtnEdit.setOnClickListener(this);
        binding.tvTabClone.setOnClickListener(this);
        binding.tvTabSystem.setOnClickListener(this);

        // The extra "tp" depends on the stored password: 1 when StringUtils3 recognises its type,
        // 0 when it does not, and no extra at all when there is no password.
        String appLockPassword = ServiceLocator.getConnector().getPassword();

        Intent intent = new Intent(this, AppLock_Pwd_Activity.class);
        if (UiUtils.isNotEmpty(appLockPassword)) {
            if (StringUtils3.getPasswordType(appLockPassword) != null) {
                intent.putExtra("tp", 1);
            } else {
                intent.putExtra("tp", 0);
            }
        }
        // Request code 888 ties the answer back to onActivityResult, which decides whether the
        // screen is built or closed.
        startActivityForResult(intent, 888);

        ServiceConnector cloneConnector = ServiceLocator.getConnector();
        HashSet cloneSet = new HashSet();
        try {
            // The connector's service is cast to AppLock; a failure here is only printed, so the
            // screen still opens with an empty set.
            ArrayList list = ((AppLock) cloneConnector.getService()).loadAllLocks();
            if (list != null) {
                cloneSet.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cloneLockedApps = cloneSet;

        ServiceConnector systemConnector = ServiceLocator.getConnector();
        HashSet systemSet = new HashSet();
        try {
            ArrayList list = ((AppLock) systemConnector.getService()).getLockedPackages();
            if (list != null) {
                systemSet.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        systemLockedApps = systemSet;

        permissionsGranted = Settings.canDrawOverlays(this) && AppUiHelper.hasUsageStats(this);
        AppConfig appConfig = AppConfig.INSTANCE;

        if (appConfig.isOtherAdDue()) {
            adHelper = new BannerAdLoader(this);
            adHelper.showBannerIn(binding.nativeAdContainer, BannerAdLoader.getAdWidth(this));
        }
    }

    /**
     * Acts only while the permission dialog is on screen. It dismisses the dialog once both
     * permissions are held; otherwise it rebuilds the dialog so rows for permissions now granted
     * disappear.
     */
    public final void recheckPermissions() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionsGranted = Settings.canDrawOverlays(this) && AppUiHelper.hasUsageStats(this);

            if (permissionsGranted) {
                permissionDialog.dismiss();
            } else {
                showPermissionDialog();
            }
        }
    }

    public final void showPermissionDialog() {
        // A previous dialog is dismissed first so only one is visible.
        if (permissionDialog != null) permissionDialog.dismiss();

        permissionDialog = new StyledDialog(AppLockActivity.this, R.style.DialogNoAnimation);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_tip_applock_need_per, null, false);
        boolean usageGranted = AppUiHelper.hasUsageStats(AppLockActivity.this);
        if (usageGranted) {
            v.findViewById(R.id.ll_tip_usage).setVisibility(View.GONE);
        }
        boolean overlayGranted = Settings.canDrawOverlays(AppLockActivity.this);
        if (overlayGranted) {
            v.findViewById(R.id.ll_tip_overlay).setVisibility(View.GONE);
        }
        // With both permissions held, the method returns before anything is shown; the new dialog
        // stays unshown but is still assigned to permissionDialog.
        if (overlayGranted && usageGranted) {
            return;
        }
        // Byte 0 marks the usage-access button and byte 1 the overlay button for the shared
        // listener class.
        v.findViewById(R.id.tv_btn_usage).setOnClickListener(new PermissionClickListener(AppLockActivity.this, (byte) 0));
        v.findViewById(R.id.tv_btn_overlay).setOnClickListener(new PermissionClickListener(AppLockActivity.this, (byte) 1));
        permissionDialog.setContentView(v);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window dialogWindow = permissionDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        permissionDialog.setCancelable(true);
        // Starts from the window's current attributes so only width, height and dim change; the
        // params are applied after show().
        params.copyFrom(dialogWindow.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.6F;
        permissionDialog.show();
        dialogWindow.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_btn_edit) {
            Intent intent = new Intent(this, AppLock_Pwd_Activity.class);
            // tp -1 opens the password screen in edit mode; it is started without a result, so
            // returning from it does not go through the 888 branch.
            intent.putExtra("tp", -1);
            startActivity(intent);

        } else if (id == R.id.tv_tab_clone) {
            switchTab(0);

        } else if (id == R.id.tv_tab_system) {
            switchTab(1);

        }
    }

    public final void switchTab(int tab) {
        // Both tabs are reset to gray first so exactly one ends up blue.
        binding.tvTabClone.setTextColor(getResources().getColor(R.color.gray));
        binding.tvTabSystem.setTextColor(getResources().getColor(R.color.gray));
        // Tab 0 selects the clone page; any other value selects page 1. The page change is
        // immediate, without smooth scrolling.
        if (tab == TAB_CLONE) {
            binding.tvTabClone.setTextColor(getResources().getColor(R.color.blue));
            binding.viewPager.setCurrentItem(TAB_CLONE, false);
        } else {
            binding.tvTabSystem.setTextColor(getResources().getColor(R.color.blue));
            binding.viewPager.setCurrentItem(1, false);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 888 is the password screen started from initViews
        if (requestCode == 888) {
            // -1 is Activity.RESULT_OK; a cancelled or failed password check closes the lock
            // screen without building the pager.
            if (resultCode != -1) {
                finish();

            } else {
                AppLockPagerAdapter pagerAdapter = new AppLockPagerAdapter(getSupportFragmentManager());
                binding.viewPager.setAdapter(pagerAdapter);
                switchTab(TAB_CLONE);
                // The page listener is attached after switchTab, so that first programmatic
                // selection happens before the listener is set.
                binding.viewPager.setOnPageChangeListener(new ActivityPageChangeListener(this, (byte) 0));
            }
        } else if (2020 == requestCode) {
            recheckPermissions();
        } else if (2021 == requestCode) {
            recheckPermissions();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (adHelper != null) adHelper.destroyBanner();
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_app_lock, null, false);
        // Every required child view is looked up; the first one missing is reported
        int missingId = R.id.iv_back;
        if ((ImageView) ViewFinder.findChildViewById(R.id.iv_back, view) != null) {
            missingId = R.id.iv_btn_edit;
            ImageView ivBtnEdit = (ImageView) ViewFinder.findChildViewById(R.id.iv_btn_edit, view);
            if (ivBtnEdit != null) {
                missingId = R.id.native_ad_container;
                FrameLayout nativeAdContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.native_ad_container, view);
                if (nativeAdContainer != null) {
                    missingId = R.id.tv_tab_clone;
                    TextView tvTabClone = (TextView) ViewFinder.findChildViewById(R.id.tv_tab_clone, view);
                    if (tvTabClone != null) {
                        missingId = R.id.tv_tab_system;
                        TextView tvTabSystem = (TextView) ViewFinder.findChildViewById(R.id.tv_tab_system, view);
                        if (tvTabSystem != null) {
                            missingId = R.id.view_pager;
                            NonSwipeableViewPager viewPager = (NonSwipeableViewPager) ViewFinder.findChildViewById(R.id.view_pager, view);
                            if (viewPager != null) {
                                // The root must be a LinearLayout and the pager a
                                // NonSwipeableViewPager, or these casts fail.
                                return new AppLockBinding((LinearLayout) view, ivBtnEdit, nativeAdContainer, tvTabClone, tvTabSystem, viewPager);
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}

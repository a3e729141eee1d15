/*
 * Binds three switches to plugin-manager settings: each switch starts from a status query on
 * CPluginManager, and a user toggle reaches the matching manager setter only when
 * HidePwdActivity.isHideEnabled passes. When that check fails, a toast is shown and the switch is
 * forced back off. initViews is the single entry that wires all of this up through setupSwitches.
 */
package com.daldato.cloneapp.hide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.CompoundButton;

import com.welrovex.chaos.plugin.ipc.CPluginManager;
import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.databinding.ActivityHideConfigBinding;
import unnamed.ToastUtil;

// 隐藏全局配置界面
public class HideConfigActivity extends BaseActivity<ActivityHideConfigBinding> {
    private void setupSwitches() {
        // Initial states are set before any listener is attached, so these calls do not trigger
        // the handlers below.
        binding.firstSwitch.setChecked(CPluginManager.getInstance().isServiceReady());
        binding.thirdSwitch.setChecked(CPluginManager.getInstance().isUnlocked());
        binding.secondSwitch.setChecked(CPluginManager.getInstance().isDaemonAlive());
        binding.firstSwitch.isChecked();
        binding.thirdSwitch.isChecked();
        binding.secondSwitch.isChecked();
        binding.firstSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                 @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The guard also runs for the programmatic reset: setChecked(false) on a
                    // checked switch re-enters this listener once with isChecked false, fails the
                    // guard again, and the second setChecked(false) changes nothing, so no further
                    // callback follows.
                    if(!HidePwdActivity.isHideEnabled(HideConfigActivity.this)) {
                        ToastUtil.show(getString(R.string.hide_not_ready));
                        binding.firstSwitch.setChecked(false);
                        return;
                    }
                    // Reached only while hiding is enabled; the switch's new state is passed
                    // straight through, both on and off.
                    CPluginManager.getInstance().setNotificationsEnabled(isChecked);
                }
            }
        );
        binding.thirdSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!HidePwdActivity.isHideEnabled(HideConfigActivity.this)) {
                    ToastUtil.show(getString(R.string.hide_not_ready));
                    binding.thirdSwitch.setChecked(false);
                    return;
                }
                // Same guard-then-forward pattern as the first switch, here driving silent mode.
                CPluginManager.getInstance().setSilentMode(isChecked);
            }
        });
        binding.secondSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!HidePwdActivity.isHideEnabled(HideConfigActivity.this)) {
                    ToastUtil.show(getString(R.string.hide_not_ready));
                    binding.secondSwitch.setChecked(false);
                    return;
                }
                // Same guard-then-forward pattern, here driving debug mode.
                CPluginManager.getInstance().setDebugMode(isChecked);
            }
        });
    }

    @Override
    public ActivityHideConfigBinding inflateBinding(LayoutInflater inflater) {
        return ActivityHideConfigBinding.inflate(inflater);
    }


    /**
     * All switch wiring happens here, after the binding has been inflated.
     */
    @Override
    public void initViews() {
        setupSwitches();
    }




}

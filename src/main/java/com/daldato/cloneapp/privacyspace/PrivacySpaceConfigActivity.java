/*
 * Settings screen for the privacy space. initViews binds the views, then initSwitches loads each
 * switch from the PrivacySpaceOptions singleton. It then attaches listeners that store every
 * change immediately, so the screen has no separate save step.
 */
package com.daldato.cloneapp.privacyspace;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.daldato.cloneapp.R;

import unnamed.PrivacySpaceOptions;

import com.daldato.cloneapp.BaseActivity;

/**
 * Three switches, each mirroring one PrivacySpaceOptions flag and writing it back on every toggle.
 */
public class PrivacySpaceConfigActivity extends BaseActivity {

    @BindView(R.id.sc_fzfk)
    SwitchCompat scFzfk;
    @BindView(R.id.sc_notz)
    SwitchCompat scNoTz;
    @BindView(R.id.sc_no_task)
    SwitchCompat scNoTask;

    private void initSwitches() {
        // Each flag is read through getInstance at the moment the screen opens, so the switches
        // show the singleton's state at that time.
        scFzfk.setChecked(PrivacySpaceOptions.getInstance().isFzfkEnabled());
        scNoTz.setChecked(PrivacySpaceOptions.getInstance().isNoTzEnabled());
        scNoTask.setChecked(PrivacySpaceOptions.getInstance().isNoTaskEnabled());
        // Listeners are attached only after the initial setChecked calls, so loading the stored
        // values does not echo them back through the setters.
        scFzfk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrivacySpaceOptions.getInstance().setFzfkEnabled(isChecked);
            }
        });
        scNoTz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrivacySpaceOptions.getInstance().setNoTzEnabled(isChecked);
            }
        });
        scNoTask.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrivacySpaceOptions.getInstance().setNoTaskEnabled(isChecked);
            }
        });
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_privacy_space_config, null, false);
        return () -> root;
    }

    @Override
    public void initViews() {
        // Binding must come first, because initSwitches dereferences all three switch fields.
        new PrivacySpaceConfigActivity_ViewBinding(this, binding.getRoot());

        initSwitches();
    }
}

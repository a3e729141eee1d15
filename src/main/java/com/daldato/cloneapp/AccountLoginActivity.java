/*
 * Sign-in screen whose initViews does nothing; inflateBinding wraps the inflated ConstraintLayout
 * root in an AppRepository binding.
 */
package com.daldato.cloneapp;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.AppRepository;
import unnamed.ErrorReporter;
import androidx.viewbinding.ViewBinding;

/**
 * @function:登录页面
 */
public class AccountLoginActivity extends BaseActivity<AppRepository> {
    @Override
    public final void initViews() {
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_account_login, null, false);
        if (view != null) {
            // The root must be a ConstraintLayout for this cast; the byte 2 passed along is left
            // as it stands.
            return new AppRepository((ConstraintLayout) view, (byte) 2);
        }
        ErrorReporter.fail("rootView");
        return null;
    }
}

package com.daldato.cloneapp.privacyspace;

import androidx.viewbinding.ViewBinding;

import com.daldato.cloneapp.BaseActivity;

/**
 * Base of the private browser and album screens: a BaseActivity with its view binding.
 */
public abstract class PrivacyBaseActivity<VB extends ViewBinding> extends BaseActivity<VB> {
}

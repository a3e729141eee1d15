/*
 * Shows the Google account currently signed in and lets the user clear it with one button. Every
 * resume starts an AccountTask in mode 0 on a worker thread, unless a clear is running. A button
 * tap either finishes the screen or starts an AccountTask in mode 1 and switches the views to the
 * clearing state. The flags isClearing and isFinished form a simple state machine that onResume
 * and onClick both read. showNoAccountState is the end state for an empty account list.
 * inflateBinding builds the view binding by hand and reports the first required view it cannot
 * find.
 */
package com.daldato.cloneapp;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.AccountTask;
import unnamed.ErrorReporter;
import unnamed.SwitchGoogleAccountBinding;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

/**
 * 切换 Google 账户页 - 仅展示当前已登录 Google 账户，并提供一键退出。
 */
public class SwitchGoogleAccountActivity extends BaseActivity<SwitchGoogleAccountBinding> implements View.OnClickListener {

    public static final int INITIAL_STATE = 0;

    /**
     * Set once a clear starts and never reset in this class. It blocks both a second clear and the
     * refresh on resume.
     */
    public boolean isClearing = false;
    /**
     * When true, the button acts as a back button and closes the screen.
     */
    public boolean isFinished = false;
    /**
     * Set together with isFinished when no account exists.
     */
    public boolean isNoAccountState = false;
    /** A Google sign-in was started from here and has not come back yet. */
    public boolean pendingSignIn = false;
    /** The started sign-in has come back. */
    public boolean signInReturned = false;

    @Override
    public final void initViews() {
        binding.btn.setOnClickListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rechecks the account on every return to the screen, but not while a clear is running, so
        // the clearing views are not overwritten.
        if (!isClearing) {
            new Thread(new AccountTask(this, (byte) 0)).start();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn) {
            // Checked before isClearing, so a finished screen always closes on tap.
            if (isFinished) {
                finish();
                return;
            }
            if (!isClearing) {
                isClearing = true;
                // Disabled at once so a second tap cannot start another clearing thread before the
                // first sets any state.
                binding.btn.setEnabled(false);
                binding.btn.setText(R.string.google_account_btn_clearing);
                // 清除中：显示加载圈和状态文字
                binding.pbSpinner.setVisibility(View.VISIBLE);
                binding.tvStateTitle.setText(R.string.google_account_state_clearing);
                binding.tvStateDesc.setText(R.string.google_account_state_clearing_desc);
                // 显示进度区域，隐藏完成提示
                binding.llProgress.setVisibility(View.VISIBLE);
                binding.tvComplete.setVisibility(View.GONE);
                // 初始化进度显示
                binding.tvProgressText.setText(getString(R.string.google_account_progress_clearing, 0));
                // Mode 1 does the clearing off the UI thread; the view changes above run first, so
                // the user sees the clearing state immediately.
                new Thread(new AccountTask(this, (byte) 1)).start();
            }
        }
    }

    /** 无账户状态：隐藏进度，显示无账户提示，按钮改为返回 */
    public final void showNoAccountState() {
        // Touches views, so a worker thread must post this call to the UI thread. The button
        // becomes enabled again and, through isFinished, works as a back button.
        isFinished = true;
        isNoAccountState = true;
        // 隐藏加载圈
        binding.pbSpinner.setVisibility(View.GONE);
        // 隐藏进度区域
        binding.llProgress.setVisibility(View.GONE);
        binding.tvStateTitle.setText(R.string.google_account_state_none);
        binding.tvStateDesc.setText(R.string.google_account_state_none_desc);
        binding.tvComplete.setText(R.string.google_account_none);
        binding.tvComplete.setVisibility(View.VISIBLE);
        binding.btn.setEnabled(true);
        binding.btn.setText(R.string.google_account_btn_back);
        // 隐藏提示区域和底部说明
        setAccountListVisible(false);
    }

    /** 切换提示区域和底部说明的可见性 */
    public final void setAccountListVisible(boolean visible) {
        // Notice and footer are shown or hidden together.
        int vis = visible ? View.VISIBLE : View.GONE;
        binding.llNotice.setVisibility(vis);
        binding.tvFoot.setVisibility(vis);
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_switch_google_account, null, false);
        // missingId always holds the ID being looked up, so on failure the message names the first
        // missing view; if ll_notice is absent, the error names ll_notice.
        int missingId = R.id.btn;
        TextView btn = (TextView) ViewFinder.findChildView(R.id.btn, view);
        if (btn != null) {
            missingId = R.id.iv_back;
            // iv_back is only checked for presence and is not passed to the binding.
            if ((ImageView) ViewFinder.findChildView(R.id.iv_back, view) != null) {
                missingId = R.id.ll_accounts;
                LinearLayout llAccounts = (LinearLayout) ViewFinder.findChildView(R.id.ll_accounts, view);
                if (llAccounts != null) {
                    missingId = R.id.ll_notice;
                    LinearLayout llNotice = (LinearLayout) ViewFinder.findChildView(R.id.ll_notice, view);
                    if (llNotice != null) {
                        missingId = R.id.ll_progress;
                        LinearLayout llProgress = (LinearLayout) ViewFinder.findChildView(R.id.ll_progress, view);
                        if (llProgress != null) {
                            missingId = R.id.ll_signed_section;
                            LinearLayout llSignedSection = (LinearLayout) ViewFinder.findChildView(R.id.ll_signed_section, view);
                            if (llSignedSection != null) {
                                missingId = R.id.pb_spinner;
                                ProgressBar pbSpinner = (ProgressBar) ViewFinder.findChildView(R.id.pb_spinner, view);
                                if (pbSpinner != null) {
                                    missingId = R.id.tv_complete;
                                    TextView tvComplete = (TextView) ViewFinder.findChildView(R.id.tv_complete, view);
                                    if (tvComplete != null) {
                                        missingId = R.id.tv_foot;
                                        TextView tvFoot = (TextView) ViewFinder.findChildView(R.id.tv_foot, view);
                                        if (tvFoot != null) {
                                            missingId = R.id.tv_progress_text;
                                            TextView tvProgressText = (TextView) ViewFinder.findChildView(R.id.tv_progress_text, view);
                                            if (tvProgressText != null) {
                                                missingId = R.id.tv_state_desc;
                                                TextView tvStateDesc = (TextView) ViewFinder.findChildView(R.id.tv_state_desc, view);
                                                if (tvStateDesc != null) {
                                                    missingId = R.id.tv_state_title;
                                                    TextView tvStateTitle = (TextView) ViewFinder.findChildView(R.id.tv_state_title, view);
                                                    if (tvStateTitle != null) {
                                                        missingId = R.id.v_progress_fill;
                                                        View vProgressFill = ViewFinder.findChildView(R.id.v_progress_fill, view);
                                                        if (vProgressFill != null) {
                                                            // The root view is cast to LinearLayout, so the
                                                            // layout's top-level element is expected to be one.
                                                            return new SwitchGoogleAccountBinding((LinearLayout) view, btn,
                                                                    llAccounts, llNotice, llProgress, llSignedSection,
                                                                    pbSpinner, tvComplete, tvFoot, tvProgressText,
                                                                    tvStateDesc, tvStateTitle, vProgressFill);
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
        // Reached whenever any lookup above returned null; the method then returns no binding.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}

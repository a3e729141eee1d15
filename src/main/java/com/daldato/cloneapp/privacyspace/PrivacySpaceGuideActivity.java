/*
 * Entry screen for the privacy space, driven by whether a PIN is stored under
 * SP_Privacy_Space_PWD. With no PIN, the main button shows the open label and starts
 * SetPrivacySpacePwdActivity. With a PIN, it shows the enter label, starts
 * PrivacySpacePwdActivity, and the delete icon appears. The icon pops up a small top-right dialog
 * whose tap starts DelPrivacySpaceActivity. Any child screen returning RESULT_OK closes this
 * screen.
 */
package com.daldato.cloneapp.privacyspace;

import androidx.viewbinding.ViewBinding;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;

import unnamed.ScreenUtil;
import unnamed.Prefs;
import unnamed.StringUtils;

import unnamed.StyledDialog;

public class PrivacySpaceGuideActivity extends BaseActivity {

    /**
     * The currently shown delete popup, if any; it is replaced on each showDeleteDialog call.
     */
    StyledDialog dialog = null;

    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.iv_btn_del)
    ImageView ivBtndel;

    /**
     * Called only from initViews, so the label and icon reflect the PIN as it was when the screen
     * was created.
     */
    private void refreshEnterButton() {
        String pwd = Prefs.getString("SP_Privacy_Space_PWD");
        if (StringUtils.isEmpty(pwd)) {
            tvBtn.setText(getString(R.string.open_privacy_space));
            ivBtndel.setVisibility(View.GONE);
        } else {
            tvBtn.setText(getString(R.string.enter));
            ivBtndel.setVisibility(View.VISIBLE);
        }
    }

    private void openPrivacySpace() {
        String pwd = Prefs.getString("SP_Privacy_Space_PWD");
        if (StringUtils.isEmpty(pwd)) {
            // Request codes 110, 2048 and 1024 are not told apart in onActivityResult; only the
            // result code matters there.
            startActivityForResult(new Intent(this, SetPrivacySpacePwdActivity.class), 110);
        } else {
            startActivityForResult(new Intent(this, PrivacySpacePwdActivity.class), 2048);
        }
    }

    private void showDeleteDialog(View view) {
        // An earlier popup is dismissed first so that repeated taps on the icon do not stack
        // dialogs.
        if (dialog != null) dialog.dismiss();
        int[] mLoc = new int[2];
        view.getLocationInWindow(mLoc);
        dialog = new StyledDialog(this, R.style.DialogNoAnimation);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_ps_del, null, false);

        dialog.setContentView(mView);
        // The listener sits on the whole inflated view, so a tap anywhere inside the popup starts
        // the delete screen and closes the popup.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(PrivacySpaceGuideActivity.this, DelPrivacySpaceActivity.class), 1024);
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With RIGHT and TOP gravity, x and y are offsets inward from the window's top-right
        // corner: 15 dp from the right and 50 dp from the top, converted to pixels.
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        lp.y = ScreenUtil.dp2px(this, 50);
        lp.x = ScreenUtil.dp2px(this, 15);
        lp.copyFrom(dialogWindow.getAttributes());
        // 黑色遮罩
        lp.dimAmount = 0.6f;
        dialog.show();
        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.tv_btn, R.id.iv_btn_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn:
                // 开启空间
                openPrivacySpace();
                break;
            case R.id.iv_btn_del:
                showDeleteDialog(view);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any request code counts, so whichever child reports RESULT_OK finishes the guide; for
        // example, DelPrivacySpaceActivity does so after a correct PIN.
        if (RESULT_OK == resultCode) {
            finish();
        }
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_privacy_space_guide, null, false);
        return () -> root;
    }

    @Override
    public void initViews() {
        new PrivacySpaceGuideActivity_ViewBinding(this, binding.getRoot());
        refreshEnterButton();
    }
}

/*
 * Shows a guide screen with two buttons: cancel closes it, and confirm opens
 * SelectBeClonedActivity with the "isHide" extra set to true and then closes this screen.
 * inflateBinding must find both buttons before initViews wires them to onClick.
 */
package com.daldato.cloneapp.hide;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.SelectBeClonedActivity;

import unnamed.ErrorReporter;
import unnamed.HideAppGuideBinding;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

/**
 * 功能：隐藏应用指引页
 */
public class HideAppGuideActivity extends BaseActivity<HideAppGuideBinding> implements View.OnClickListener {
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_hide_app_guide, null, false);
        // missingId always holds the ID being looked up, so a failed lookup reports the first view
        // that was not found, and null is returned after the report.
        int missingId = R.id.tv_btn_cancel;
        TextView tvBtnCancel = (TextView) ViewFinder.findChildViewById(R.id.tv_btn_cancel, view);
        if (tvBtnCancel != null) {
            missingId = R.id.tv_btn_ok;
            TextView tvBtnOk = (TextView) ViewFinder.findChildViewById(R.id.tv_btn_ok, view);
            if (tvBtnOk != null) {
                return new HideAppGuideBinding((LinearLayout) view, tvBtnCancel, tvBtnOk);
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        binding.tvBtnOk.setOnClickListener(this);
        binding.tvBtnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_btn_cancel) {
            finish();
        } else if (id == R.id.tv_btn_ok) {
            jumpToSelectHideList();
        }

    }

    private void jumpToSelectHideList() {
        Intent intent = new Intent(this, SelectBeClonedActivity.class);
        intent.putExtra("isHide", true);
        // FLAG_ACTIVITY_FORWARD_RESULT hands any result expected by this screen's caller on to
        // SelectBeClonedActivity, since this activity finishes right after starting it.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }
}

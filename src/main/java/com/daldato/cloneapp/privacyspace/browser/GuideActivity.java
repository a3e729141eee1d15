/*
 * Guide screen built on BaseActivity rather than PrivacyBaseActivity. Its binding keeps only the
 * root FrameLayout and the tv_btn button, which gets an ActionClickListener2 in initViews. The
 * back key is ignored.
 */
package com.daldato.cloneapp.privacyspace.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;

import unnamed.ActionClickListener2;
import unnamed.ErrorReporter;
import unnamed.GuideBinding;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class GuideActivity extends BaseActivity<GuideBinding> {
    @Override
    public final void initViews() {

        binding.tvBtn.setOnClickListener(new ActionClickListener2(this, (byte) 12));

    }

    @Override
    public final void onBackPressed() {
        // Returning without calling super skips the default back handling, which would otherwise
        // finish the activity.
        return;
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_guide, null, false);
        // tv_top must exist but is not kept. `id` records which lookup failed, so the failure
        // message names that view.
        int id = R.id.tv_btn;
        TextView tvBtn = (TextView) ViewFinder.find(R.id.tv_btn, view);
        if (tvBtn != null) {
            id = R.id.tv_top;
            if ((TextView) ViewFinder.find(R.id.tv_top, view) != null) {
                return new GuideBinding((FrameLayout) view, tvBtn);
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}

/*
 * Static how-to screen whose binding is a RowItemBinding. inflateBinding requires iv_back,
 * iv_btn_del, tv_btn_got_it and tv_title, and keeps only the root and the got-it TextView.
 * initViews attaches an ActionClickListener2 to the binding's titleView.
 */
package com.daldato.cloneapp.privacyspace.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.PrivacyBaseActivity;

import unnamed.ActionClickListener2;
import unnamed.ErrorReporter;
import unnamed.RowItemBinding;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class HowToDownloadNewActivity extends PrivacyBaseActivity<RowItemBinding> {
    @Override
    public final void initViews() {
        // The handler holds this activity and a byte tag; nothing else is wired on this screen.
        binding.titleView.setOnClickListener(new ActionClickListener2(this, (byte) 15));
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_how_to_download_new, null, false);
        // `id` is updated before each lookup, so the failure message names the first missing view.
        int id = R.id.iv_back;
        if ((ImageView) ViewFinder.find(R.id.iv_back, view) != null) {
            id = R.id.iv_btn_del;
            if ((ImageView) ViewFinder.find(R.id.iv_btn_del, view) != null) {
                id = R.id.tv_btn_got_it;
                TextView tvBtnGotIt = (TextView) ViewFinder.find(R.id.tv_btn_got_it, view);
                if (tvBtnGotIt != null) {
                    id = R.id.tv_title;
                    if ((TextView) ViewFinder.find(R.id.tv_title, view) != null) {
                        return new RowItemBinding((LinearLayout) view, tvBtnGotIt);
                    }
                }
            }
        }
        // Reports the missing view by resource name and returns null instead of a binding.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}

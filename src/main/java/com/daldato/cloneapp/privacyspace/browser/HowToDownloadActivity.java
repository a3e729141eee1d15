/*
 * Shows a static how-to-download page. inflateBinding checks that the back button, delete button
 * and title exist in the layout before wrapping the root in an AppRepository binding, and
 * initViews sets nothing up.
 */
package com.daldato.cloneapp.privacyspace.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.PrivacyBaseActivity;

import unnamed.AppRepository;
import unnamed.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class HowToDownloadActivity extends PrivacyBaseActivity<AppRepository> {

    @Override
    public final void initViews() {

    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_how_to_download, null, false);
        // id follows each lookup in turn, so the failure message names the first missing view;
        // with only the title absent it reports tv_title.
        int id = R.id.iv_back;
        if ((ImageView) ViewFinder.find(R.id.iv_back, view) != null) {
            id = R.id.iv_btn_del;
            if ((ImageView) ViewFinder.find(R.id.iv_btn_del, view) != null) {
                id = R.id.tv_title;
                if ((TextView) ViewFinder.find(R.id.tv_title, view) != null) {
                    return new AppRepository((LinearLayout) view, (byte) 1);
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}

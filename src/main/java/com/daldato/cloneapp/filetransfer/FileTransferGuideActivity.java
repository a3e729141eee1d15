/*
 * One-time guide screen shown before file transfer. "Later" simply goes back. "Try now" stores the
 * guide flag, opens FileTransferActivity and finishes this screen, so pressing back from the
 * transfer screen does not return here. inflateBinding checks that both buttons exist before
 * building the binding.
 */
package com.daldato.cloneapp.filetransfer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;

import unnamed.ErrorReporter;
import unnamed.FileTransferGuideBinding;
import unnamed.Prefs;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class FileTransferGuideActivity extends BaseActivity<FileTransferGuideBinding> implements View.OnClickListener {
    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.activity_file_transfer_guide, null, false);
        // missingId follows the view being checked, so the failure message names whichever button
        // is absent first.
        int missingId = R.id.tv_btn_later;
        TextView tvBtnLater = (TextView) ViewFinder.findChild(R.id.tv_btn_later, root);
        if (tvBtnLater != null) {
            missingId = R.id.tv_btn_try_now;
            TextView tvBtnTryNow = (TextView) ViewFinder.findChild(R.id.tv_btn_try_now, root);
            if (tvBtnTryNow != null) {
                return new FileTransferGuideBinding((ScrollView) root, tvBtnLater, tvBtnTryNow);
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        binding.tvBtnLater.setOnClickListener(this);
        binding.tvBtnTryNow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_btn_later) {
            onBackPressed();
        }
        if (id == R.id.tv_btn_try_now) {
            // Writes the GUIDE_TIP_WJCS flag before leaving, so the flag is stored before the
            // transfer screen opens.
            Prefs.putFlag(0, "GUIDE_TIP_WJCS");
            openActivity(FileTransferActivity.class,false);
            finish();
        }
    }
}

/*
 * Handles a click on one of the picker's two buttons, chosen by kind; every click ends by
 * finishing the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daldato.cloneapp.ReportMediaPickerActivity;

import java.util.ArrayList;

/** The report picker's buttons: 0 back (nothing changes), 1 confirm (the selection goes back as "result_paths"). */
public final class ReportPickerClickListener implements View.OnClickListener {
    public final ReportMediaPickerActivity activity;
    public final byte kind;

    public ReportPickerClickListener(ReportMediaPickerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Any other kind sets no result here, so the caller gets whatever was set before, by
        // default cancelled.
        if (kind == 1) {
            Intent result = new Intent();
            // The copy is a fresh ArrayList, the type putStringArrayListExtra takes, so later
            // changes to selectedPaths do not reach the result.
            result.putStringArrayListExtra("result_paths", new ArrayList<String>(activity.selectedPaths));
            activity.setResult(Activity.RESULT_OK, result);
        }
        activity.finish();
    }
}

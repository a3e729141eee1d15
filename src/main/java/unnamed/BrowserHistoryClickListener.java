/*
 * Handles the clicks of the browser history screen's delete-all flow, with one action code per
 * listener choosing the behaviour. Code 0 builds and shows a confirmation dialog whose cancel and
 * ok buttons get new listeners with codes 1 and 2. Code 1 closes that dialog, and any other code
 * deletes every BrowserHistory row, then empties the shown list and closes the dialog. All
 * branches share the activity's dialog field, so codes 1 and 2 rely on code 0 having run first.
 */
package unnamed;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.browser.BrowserHistoryActivity;

public final class BrowserHistoryClickListener implements View.OnClickListener {
    public final BrowserHistoryActivity activity;
    /**
     * Selects the branch in onClick: 0 opens the dialog, 1 cancels, and any other value deletes.
     */
    public final byte action;

    public BrowserHistoryClickListener(BrowserHistoryActivity browserHistoryActivity, byte b) {
        action = b;
        activity = browserHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        byte b = action;
        BrowserHistoryActivity browserHistoryActivity = activity;
        switch (b) {
            case 0: {
                int i = BrowserHistoryActivity.FIRST_PAGE;
                Dialog dialog = browserHistoryActivity.dialog;
                // An earlier dialog is dismissed first so it is not left showing once the field
                // points to the new one.
                if (dialog != null)
                    dialog.dismiss();
                browserHistoryActivity.dialog = new Dialog(browserHistoryActivity, R.style.DialogNoAnimation);
                browserHistoryActivity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                view = LayoutInflater.from(browserHistoryActivity).inflate(R.layout.dialog_browser_his_delall_tip, null, false);
                view.findViewById(R.id.tv_btn_cancel).setOnClickListener(new BrowserHistoryClickListener(browserHistoryActivity, (byte) 1));
                // The ok button's code 2 falls to the default branch, which runs the delete.
                view.findViewById(R.id.tv_btn_ok).setOnClickListener(new BrowserHistoryClickListener(browserHistoryActivity, (byte) 2));
                browserHistoryActivity.dialog.setContentView(view);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window = browserHistoryActivity.dialog.getWindow();
                browserHistoryActivity.dialog.setCancelable(true);
                // Copying the current attributes keeps every field except the ones changed below.
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.dimAmount = 0.1f;
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                browserHistoryActivity.dialog.show();
                window.setAttributes(layoutParams);
                return;
            }
            case 1: {
                browserHistoryActivity.dialog.dismiss();
                return;
            }
            default: {
                // A failed delete is logged and the in-memory list is kept, so the screen still
                // matches the stored history.
                TableAccess protoWriter2 = (TableAccess) ConnectionContext.getInstance().holder;
                // Throws NullPointerException here when no holder is set, before any delete runs.
                protoWriter2.getClass();
                try {
                    ((SharedState) protoWriter2.helper).execSqlQuietly("delete from BrowserHistory", new String[]{});
                } catch (Exception e) {
                    e.printStackTrace();
                    browserHistoryActivity.dialog.dismiss();
                    return;
                }
                // Reached only after the delete succeeds; the adapter is then notified so the
                // emptied list is redrawn, and updateEmptyState runs after the dialog is
                // dismissed.
                browserHistoryActivity.historyList.clear();
                browserHistoryActivity.historyAdapter.notifyDataSetChanged();
                browserHistoryActivity.dialog.dismiss();
                browserHistoryActivity.updateEmptyState();
            }
        }
    }
}

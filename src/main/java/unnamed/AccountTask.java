/*
 * Does the account work of SwitchGoogleAccountActivity on the calling thread, then posts the
 * outcome to the UI thread to update the screen's views and state. Any kind other than 1 takes the
 * reading path.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.SwitchGoogleAccountActivity;

/**
 * Worker of the "switch Google account" screen: 0 reads the Google accounts signed in inside the
 * clones and lists them; 1 removes them all, so each clone asks for an account again.
 */
public final class AccountTask implements Runnable {
    public static final String GOOGLE_TYPE = "com.google";
    public final SwitchGoogleAccountActivity activity;
    public final byte kind;

    public AccountTask(SwitchGoogleAccountActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        ChaosAccountManagerService service = ChaosAccountManagerService.getInstance();
        if (kind == 1) {
            service.removeAccountsByPrefix(-1, GOOGLE_TYPE);
            // Views may only be touched on the UI thread, so the result is posted with
            // runOnUiThread.
            activity.runOnUiThread(() -> {
                activity.isClearing = false;
                // Progress is shown as 100 once the removal call has returned.
                activity.binding.tvProgressText.setText(activity.getString(R.string.google_account_progress_clearing, 100));
                activity.binding.llAccounts.removeAllViews();
                activity.showNoAccountState();
            });
            return;
        }
        AccountRecord[] accounts = service.getAccountsByPrefix(-1, GOOGLE_TYPE);
        activity.runOnUiThread(() -> {
            // With no accounts, rows already in llAccounts are left as they are; only the
            // no-account state is shown.
            if (accounts.length == 0) {
                activity.showNoAccountState();
                return;
            }
            // Clearing first keeps a repeated run from listing the same accounts twice.
            activity.binding.llAccounts.removeAllViews();
            for (AccountRecord account : accounts) {
                TextView row = new TextView(activity);
                row.setText(account.name);
                activity.binding.llAccounts.addView(row);
            }
            // Puts the screen into its ready state: section shown, spinner hidden, button enabled
            // and labelled for clearing.
            activity.binding.llSignedSection.setVisibility(View.VISIBLE);
            activity.binding.pbSpinner.setVisibility(View.GONE);
            activity.binding.tvStateTitle.setText(R.string.google_account_state_ready);
            activity.binding.tvStateDesc.setText(R.string.google_account_state_ready_desc);
            activity.binding.btn.setEnabled(true);
            activity.binding.btn.setText(R.string.google_account_btn_clear);
            activity.setAccountListVisible(true);
        });
    }
}

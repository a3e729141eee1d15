package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * "Go to page" in a download's menu: closes the menu and opens the page the video was found on in
 * the browser screen.
 */
public final class DialogListener implements View.OnClickListener {
    public final DialogHolder host;
    public final Activity activity;
    public final DownloadItem item;

    public DialogListener(DialogHolder host, Activity activity, DownloadItem item) {
        this.host = host;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Dialog menu = (Dialog) host.optionsDialog;
        if (menu != null) {
            menu.dismiss();
        }
        Intent intent = new Intent(activity, com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity.class);
        // An open browser screen is brought forward instead of stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("url", item.pageUrl);
        activity.startActivity(intent);
        if (!(activity instanceof com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity)) {
            activity.finish();
        }
    }
}

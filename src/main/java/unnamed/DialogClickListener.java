/*
 * One click listener shared by several screens. Each constructor binds one target (a clone
 * selection activity, a dialog, a browser home fragment or a file transfer activity) plus a byte
 * action. onClick picks the branch by which target is non-null, checking browser, dialog, transfer
 * activity and then the clone selection activity. Inside a branch, the byte decides what to
 * dismiss or do. Each constructor sets exactly one target, so the order of the checks only serves
 * to tell the instances apart.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.daldato.cloneapp.SelectBeClonedActivity;
import com.daldato.cloneapp.filetransfer.FileTransferReceiverActivity;
import com.daldato.cloneapp.filetransfer.FileTransferSenderActivity;
import com.tencent.mmkv.MMKV;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Its meaning depends on the target. For the clone selection activity, 0 leaves the screen, 1
     * reloads the installed apps, and any other value closes the forbid dialog.
     */
    public final byte action;
    public final SelectBeClonedActivity activity;

    /**
     * The transfer screens' disconnect tip: 0 (OK) leaves the screen, 1 (Cancel) only closes it.
     */
    public final Activity transferActivity;

    /**
     * browserHome is not assigned here and keeps its default null, which keeps onClick out of the
     * browser branch. The dialog and transfer constructors rely on this in the same way.
     */
    public DialogClickListener(SelectBeClonedActivity activity, byte b) {
        this.action = b;
        this.activity = activity;
        this.transferActivity = null;
        this.dialog = null;
    }

    /** The close buttons of the VIP dialogs: the dialog goes. */
    public final android.app.Dialog dialog;

    public DialogClickListener(android.app.Dialog dialog, byte b) {
        this.action = b;
        this.activity = null;
        this.transferActivity = null;
        this.dialog = dialog;
    }

    /**
     * The private browser's home (BrowserHomeFragment): 0 closes the tabs list, 1 closes every tab,
     * 2 opens a new tab, 5/6/7/11 close the not-allowed notice, the detection help, the detected
     * videos and the downloads dialogs, 8 downloads the selected videos, 9/10 show the bookmarks /
     * downloaded-sites tab of the recent section.
     */
    public BrowserHomeFragment browserHome;

    public DialogClickListener(BrowserHomeFragment browserHome, byte b) {
        this.action = b;
        this.activity = null;
        this.transferActivity = null;
        this.dialog = null;
        this.browserHome = browserHome;
    }

    /**
     * Skips dialogs that are null or not showing, so the browser actions never dismiss a dialog
     * that was never built or is already closed.
     */
    private static void dismissIfShowing(android.app.Dialog d) {
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
    }

    private void onBrowserClick(View view) {
        BrowserHomeFragment f = browserHome;
        switch (action) {
            case 0:
                dismissIfShowing(f.tabsDialog);
                return;
            // Ids are collected into a separate list before any tab is closed, so closeTab never
            // runs while manager.tabs is being iterated.
            case 1: {
                TabManager manager = TabManager.getInstance();
                java.util.ArrayList ids = new java.util.ArrayList();
                for (Object o : manager.tabs) {
                    ids.add(((MediaEntry) o).type);
                }
                for (Object id : ids) {
                    manager.closeTab((Integer) id);
                }
                dismissIfShowing(f.tabsDialog);
                f.updateList();
                return;
            }
            case 2:
                f.addNewTab();
                return;
            case 5:
                dismissIfShowing(f.lawDialog);
                return;
            case 6:
                dismissIfShowing(f.videoHelpDialog);
                return;
            case 7:
                dismissIfShowing(f.detectVideosDialog);
                return;
            case 8:
                // Downloading is handed to ActionClickListener with the same action byte 8, so
                // that listener's handling runs for this fragment.
                new ActionClickListener(f, (byte) 8).onClick(view);
                return;
            case 9:
                f.setRecentTab(0);
                return;
            case 10:
                f.setRecentTab(1);
                return;
            // Action 11 and every unlisted byte (3, 4, 12 and up) close the downloads dialog.
            default:
                dismissIfShowing(f.downloadingDialog);
        }
    }

    public DialogClickListener(Activity transferActivity, byte b) {
        this.action = b;
        this.activity = null;
        this.transferActivity = transferActivity;
        this.dialog = null;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (browserHome != null) {
            onBrowserClick(view);
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
            return;
        }
        if (transferActivity != null) {
            // Precondition: transferActivity is one of the two transfer screens, because anything
            // that is not the sender is cast to the receiver.
            if (transferActivity instanceof FileTransferSenderActivity) {
                ((FileTransferSenderActivity) transferActivity).disconnectDialog.dismiss();
            } else {
                ((FileTransferReceiverActivity) transferActivity).disconnectDialog.dismiss();
            }
            if (action == 0) {
                transferActivity.finish();
            }
            return;
        }
        SelectBeClonedActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.installedTipDialog.dismiss();
                activity.onBackPressed();
                break;
            // Writes 0 for TIP_GET_INSTALLED_PKG to both Prefs and the MMKV user cache before
            // reloading, so the two stores hold the same value.
            case 1:
                activity.installedTipDialog.dismiss();
                Prefs.saveInt(0, "TIP_GET_INSTALLED_PKG");
                MMKV mmkv = AppConfig.INSTANCE.userCacheStore;
                mmkv.putInt("TIP_GET_INSTALLED_PKG", 0);
                mmkv.apply();
                activity.loadInstalledApps();
                break;
            default:
                activity.forbidDialog.dismiss();
                break;
        }
    }
}

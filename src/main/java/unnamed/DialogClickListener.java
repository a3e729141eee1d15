package unnamed;

import android.app.Activity;
import android.view.View;

import com.daldato.cloneapp.SelectBeClonedActivity;
import com.daldato.cloneapp.filetransfer.FileTransferReceiverActivity;
import com.daldato.cloneapp.filetransfer.FileTransferSenderActivity;
import com.tencent.mmkv.MMKV;

public final class DialogClickListener implements View.OnClickListener {
    public final byte action;
    public final SelectBeClonedActivity activity;

    /**
     * The transfer screens' disconnect tip: 0 (OK) leaves the screen, 1 (Cancel) only closes it.
     */
    public final Activity transferActivity;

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

    public DialogClickListener(Activity transferActivity, byte b) {
        this.action = b;
        this.activity = null;
        this.transferActivity = transferActivity;
        this.dialog = null;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
            return;
        }
        if (transferActivity != null) {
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

package unnamed;

import android.view.View;

import com.daldato.cloneapp.SelectBeClonedActivity;
import com.tencent.mmkv.MMKV;

public final class DialogClickListener implements View.OnClickListener {
    public final byte action;
    public final SelectBeClonedActivity activity;

    public DialogClickListener(SelectBeClonedActivity activity, byte b) {
        this.action = b;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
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

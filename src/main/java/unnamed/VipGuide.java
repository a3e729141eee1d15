package unnamed;

import android.app.Activity;

/** Shows the VIP upgrade dialog for a locked feature (AppUiHelper's). */
public final class VipGuide {
    private VipGuide() {
    }

    public static void show(Activity activity, FeatureKey feature, ConfirmCallback callback) {
        AppUiHelper.showVipUpgradeDialog(activity, feature, callback);
    }
}

package com.welrovex.chaos.plugin.stub;

import android.content.Intent;
import android.provider.Settings;

/**
 * The system's "add account" settings screen, as a clone may start it: the engine answers it with
 * its own account login (see CStub.createGoogleAccountLoginIntent).
 */
public final class AddAccountSettingsActivityStub {
    private AddAccountSettingsActivityStub() {
    }

    public static boolean isAddAccountIntent(Intent intent) {
        return intent != null && Settings.ACTION_ADD_ACCOUNT.equals(intent.getAction());
    }
}

/*
 * The service form of the same trampoline. Each start reads the final intent and user id from the
 * selector and applies sender fill-in and flag overrides if present. It then starts the intent
 * through BadgeManager for the selector's user and stops itself.
 */
package com.welrovex.capp.plugin.stub;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import lib.virtual.core.constants.ChaosConstants;
import lib.virtual.core.client.log.Logger;
import lib.virtual.core.server.manager.BadgeManager;

import com.welrovex.capp.parcel.IntentSenderData;
import com.welrovex.capp.parcel.IntentSenderExtData;

public class StubPendingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // The service is start-only, so binding returns no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent savedIntent, int flags, int startId) {
        Intent selector = savedIntent.getSelector();
        if (selector == null) {
            Logger.debug("FakePending", "StubPendingService selector is null " + savedIntent);
            return START_NOT_STICKY;
        }
        selector.setExtrasClassLoader(IntentSenderExtData.class.getClassLoader());
        Intent finalIntent = selector.getParcelableExtra(ChaosConstants.EXTRA_FINAL_INTENT);
        int userId = selector.getIntExtra(ChaosConstants.EXTRA_USER_ID, -1);
        if (finalIntent == null || userId == -1) {
            Logger.debug("FakePending", "StubPendingService userId or finalIntent error" + savedIntent);
            return START_NOT_STICKY;
        }
        IntentSenderExtData ext = IntentSenderExtData.getByExtra(savedIntent);
        Logger.debug("FakePending", "StubPendingService userId=" + userId + ",ext = " + ext + ",intent=" + finalIntent);
        if (ext != null && ext.sender != null) {
            IntentSenderData senderData = BadgeManager.getSenderData(ext.sender);
            if (ext.fillIn != null) {
                finalIntent.fillIn(ext.fillIn, senderData.flags);
            }
            // Uses the same mask rule as the activity form: grant flags are kept, and other masked
            // bits take their value from flagsValues.
            finalIntent.setFlags((finalIntent.getFlags() & ~(ext.flagsMask & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)))
                    | (ext.flagsValues & (ext.flagsMask & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION))));
        }
        // The sender's user id is not used here, and the launch runs under the selector's userId.
        BadgeManager.startIntent(null, finalIntent, null, userId);
        // Reached after every dispatch that gets this far. The early returns above skip it.
        stopSelf();
        return START_NOT_STICKY;
    }
}

/*
 * The receiver form of the pending-intent trampoline. It reads the final intent and user id from
 * the incoming intent's selector, applies the sender's fill-in and flag overrides when sender data
 * is present, and rebroadcasts the result. Unlike the activity form, both branches end in the same
 * broadcast, which ActivityStateFixer builds for the selector's user id.
 */
package com.welrovex.capp.plugin.stub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import lib.virtual.core.constants.ChaosConstants;
import lib.virtual.core.client.fixer.ActivityStateFixer;
import lib.virtual.core.client.log.Logger;
import lib.virtual.core.server.manager.BadgeManager;

import com.welrovex.capp.parcel.IntentSenderData;
import com.welrovex.capp.parcel.IntentSenderExtData;

public class StubPendingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent selector = intent.getSelector();
        // Checked before the try block, so a missing selector just results in a logged no-op.
        if (selector == null) {
            Logger.debug("FakePending", "StubPendingReceiver  selector is null " + intent);
            return;
        }
        try {
            selector.setExtrasClassLoader(IntentSenderExtData.class.getClassLoader());
            Intent finalIntent = selector.getParcelableExtra(ChaosConstants.EXTRA_FINAL_INTENT);
            int userId = selector.getIntExtra(ChaosConstants.EXTRA_USER_ID, -1);
            if (finalIntent == null || userId == -1) {
                Logger.debug("FakePending", "StubPendingReceiver userId or finalIntent error" + intent);
                return;
            }
            IntentSenderExtData ext = IntentSenderExtData.getByExtra(intent);
            Logger.debug("FakePending", "StubPendingReceiver userId=" + userId + ",ext = " + ext + ",intent=" + finalIntent);
            if (ext != null && ext.sender != null) {
                IntentSenderData senderData = BadgeManager.getSenderData(ext.sender);
                if (ext.fillIn != null) {
                    finalIntent.fillIn(ext.fillIn, senderData.flags);
                }
                // Uses the same masking as the activity form, so any URI-grant flags in flagsMask
                // are never altered.
                finalIntent.setFlags((finalIntent.getFlags() & ~(ext.flagsMask & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)))
                        | (ext.flagsValues & (ext.flagsMask & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION))));
            }
            // userId here comes from the selector even when sender data exists.
            Intent newIntent = ActivityStateFixer.buildBroadcastIntent(finalIntent, userId);
            context.sendBroadcast(newIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

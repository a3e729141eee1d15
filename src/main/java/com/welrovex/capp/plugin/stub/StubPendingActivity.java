/*
 * Launches the intent that a wrapped pending intent stands for, then closes itself at once. The
 * stored final intent and user id travel as extras on the launch intent's selector. When
 * IntentSenderExtData carries a sender, fill-in and flag overrides are applied and the launch goes
 * through BadgeManager under the sender's user; otherwise the intent starts without a sender.
 */
package com.welrovex.capp.plugin.stub;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import lib.virtual.core.constants.ChaosConstants;
import lib.virtual.core.client.log.Logger;
import lib.virtual.core.server.manager.BadgeManager;

import com.welrovex.capp.core.ChaosCore;
import com.welrovex.capp.parcel.IntentSenderData;
import com.welrovex.capp.parcel.IntentSenderExtData;

public class StubPendingActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Called first so the activity closes on every path, including the early returns and
            // any caught exception.
            finish();
            Intent savedIntent = getIntent();
            Intent selector = savedIntent.getSelector();
            if (selector == null) {
                Logger.debug("FakePending", "StubPendingActivity selector is null" + savedIntent);
                return;
            }
            // The extras hold parcelable types from this app, so the class loader must be set
            // before they are read.
            selector.setExtrasClassLoader(IntentSenderExtData.class.getClassLoader());
            Intent finalIntent = selector.getParcelableExtra(ChaosConstants.EXTRA_FINAL_INTENT);
            int userId = selector.getIntExtra(ChaosConstants.EXTRA_USER_ID, -1);
            if (finalIntent == null || userId == -1) {
                Logger.debug("FakePending", "StubPendingActivity userId or finalIntent error" + savedIntent);
                return;
            }
            IntentSenderExtData ext = IntentSenderExtData.getByExtra(savedIntent);
            Logger.debug("FakePending", "StubPendingActivity userId=" + userId + ",ext = " + ext + ",intent=" + finalIntent);
            if (ext != null && ext.sender != null) {
                IntentSenderData senderData = BadgeManager.getSenderData(ext.sender);
                if (ext.fillIn != null) {
                    finalIntent.fillIn(ext.fillIn, senderData.flags);
                }
                // Only bits in flagsMask are replaced from flagsValues, and the four URI grant
                // flags are removed from the mask first. Example: with mask NEW_TASK|GRANT_READ
                // and values NEW_TASK, the intent's grant bits are kept and NEW_TASK is set.
                finalIntent.setFlags((finalIntent.getFlags() & ~(ext.flagsMask & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)))
                        | (ext.flagsValues & (ext.flagsMask & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION))));

                ActivityInfo info = ChaosCore.instance.resolveActivityInfo(finalIntent, senderData.userId);
                int result = BadgeManager.startActivityForSender(finalIntent, info, ext.resultTo, ext.options, ext.resultWho, ext.requestCode, senderData.userId);

                Logger.debug("FakePending", "StubPendingActivity sender=" + ext.sender + ",info = " + info + ",ret = " + result + ",ext = " + ext);
                // A nonzero result means the start failed; if the caller asked for a result with a
                // positive request code, a reply is sent back to it.
                if (result != 0 && ext.resultTo != null && ext.requestCode > 0) {//startActivies 静默执行失败
                    BadgeManager.sendResultTo(ext.resultTo, ext.resultWho, ext.requestCode);
                }
            } else {
                BadgeManager.startIntentNoSender(finalIntent, userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

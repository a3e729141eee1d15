/*
 * Relays broadcasts received by a proxy receiver to the client identified by caller, through the
 * manager service. onReceive skips flagged or sticky-replay broadcasts and unwraps stub intents
 * into the real target intent. It drops actions blocked by CBlockSettings. It forwards only when
 * one of several package or action checks passes. Forwarding puts the broadcast into async mode,
 * and the pending result is handed to dispatchReceiver.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.welrovex.chaos.os.CBlockSettings;

import java.util.HashMap;

public final class ProxyBroadcastReceiver extends BroadcastReceiver {
    public final ChaosActivityManagerService manager;
    public final int userId;
    public final ClientInfo caller;

    public ProxyBroadcastReceiver(
            ChaosActivityManagerService manager, int userId, ClientInfo caller) {
        this.manager = manager;
        this.userId = userId;
        this.caller = caller;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        System.currentTimeMillis();

        try {
            // Broadcasts with the 0x40000000 flag bit set, and sticky broadcasts replayed at
            // registration, are ignored entirely.
            if ((intent.getFlags() & 0x40000000) == 0 && !isInitialStickyBroadcast()) {
                FlowParams flowParams = StubIntents.unwrapStubIntent(intent);
                ClientInfo caller = this.caller;

                Intent targetIntent;
                String callerPackageName;
                int effectiveUserId;
                boolean hasPackageRules;

                // The wrapped targetIntent is used only when neither targetPackage nor
                // targetComponent names something other than the caller. For example, a
                // targetPackage of another app keeps the outer stub intent as is.
                if (flowParams != null) {
                    String targetPackageName = (String) flowParams.targetPackage;
                    if (targetPackageName != null && !targetPackageName.equals(caller.component.getPackageName())) {
                        targetIntent = intent;
                    } else {
                        ComponentName componentName = (ComponentName) flowParams.targetComponent;
                        if (componentName != null && !componentName.equals(caller.component)) {
                            targetIntent = intent;
                        } else {
                            targetIntent = (Intent) flowParams.targetIntent;
                        }
                    }
                } else {
                    targetIntent = intent;
                }

                // A null action is never checked against the block list.
                if (targetIntent.getAction() != null &&
                        CBlockSettings.isBlockedAction(targetIntent.getAction())) {
                    return;
                }

                callerPackageName = caller.component.getPackageName();
                effectiveUserId = this.userId;

                HashMap packageLabels = GoogleServicesFilter.packageLabels;
                // Packages listed in packageLabels receive unwrapped stub broadcasts as user 0,
                // and that user is also used for the running-task check below.
                if (packageLabels.containsKey(callerPackageName) && flowParams != null) {
                    effectiveUserId = 0;
                }

                hasPackageRules = packageLabels.containsKey(callerPackageName);
                ChaosActivityManagerService manager = this.manager;

                boolean shouldForward = false;

                // Checks run in order and stop at the first that passes, so hasRunningTask is only
                // queried when the cheaper package and action checks fail.
                if (hasPackageRules) {
                    shouldForward = true;
                } else if (GoogleServicesFilter.c2dmIntents.contains(targetIntent.getAction())) {
                    shouldForward = true;
                } else if (PackageFilterLists.appPackages.equals(callerPackageName)) {
                    shouldForward = true;
                } else if (manager.hasRunningTask(effectiveUserId, callerPackageName)) {
                    shouldForward = true;
                }

                if (shouldForward) {
                    // goAsync keeps the broadcast open after onReceive returns, and the wrapped
                    // pending result travels with the dispatch.
                    BroadcastReceiver.PendingResult pendingResult = goAsync();
                    PendingResultState result = new PendingResultState(pendingResult);

                    ClientInfo callerInfo = this.caller;

                    boolean dispatched = manager.dispatchReceiver(
                            effectiveUserId,
                            callerInfo.component,
                            callerInfo.packageName,
                            result,
                            targetIntent
                    );

                    // If nothing was dispatched, no one else will finish the pending result, so it
                    // is finished here to release the broadcast.
                    if (!dispatched) {
                        pendingResult.finish();
                    }
                }
            }
        } catch (Throwable e) {
            // Failures while forwarding the broadcast are ignored.
        } finally {
            System.currentTimeMillis();
        }
    }
}

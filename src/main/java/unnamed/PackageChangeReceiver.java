/*
 * Forwards a broadcast delivered to the host on to a wrapped receiver, after unwrapping the inner
 * intent and filtering it. onReceive acts only when receiver and hostContext are set and CRuntime
 * has an app context. It unwraps the intent, drops blocked actions and package broadcasts about
 * the host itself, and may rewrite the UID extra. It then lends this receiver's pending result to
 * the wrapped one and calls its onReceive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welrovex.chaos.os.CRuntime;

import java.util.HashSet;

public final class PackageChangeReceiver extends BroadcastReceiver {
    public static final HashSet<String> packageActions;
    /**
     * Actions dropped when the named package is installed for userId; nothing is added to it here.
     */
    public static final HashSet<String> passthroughActions;
    /**
     * Passed to the wrapped receiver in place of the context Android supplied.
     */
    public Context hostContext;
    public BroadcastReceiver receiver;
    public int userId;

    static {
        HashSet<String> actions = new HashSet<>();
        packageActions = actions;
        CollectionUtils.addAll(actions, "android.intent.action.PACKAGE_FULLY_REMOVED", "android.intent.action.PACKAGE_REMOVED", "android.intent.action.PACKAGE_ADDED", "android.intent.action.PACKAGE_REPLACED");
        actions.add("android.intent.action.PACKAGE_RESTARTED");
        passthroughActions = new HashSet<>();
        actions.add("android.intent.action.PACKAGE_CHANGED");
        actions.add("android.intent.action.PACKAGE_DATA_CLEARED");
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String schemeSpecificPart;
        int userId = this.userId;
        Context hostContext = this.hostContext;
        BroadcastReceiver receiver = this.receiver;
        // If either field is unset, the broadcast is ignored without forwarding.
        if (receiver != null && hostContext != null) {
            if (CRuntime.getAppContext() == null) {
                return;
            }
            // Set before unwrapping so that extras of the wrapped receiver's own classes can be
            // unmarshalled.
            intent.setExtrasClassLoader(receiver.getClass().getClassLoader());
            // A null result means there is nothing to forward, so the broadcast is dropped.
            Intent targetIntent = IntentFactory.unwrap(intent, context.getPackageName());
            if (targetIntent != null) {
                IntentFactory.setClassLoader(targetIntent, receiver.getClass().getClassLoader());
                String action = targetIntent.getAction();
                if (action != null && FilterUtils.blockedActions.contains(targetIntent.getAction())) {
                    return;
                }
                if (!TextUtils.isEmpty(action)) {
                    HashSet<String> actions = packageActions;
                    if (actions.contains(action)) {
                        if (intent.getData() != null) {
                            schemeSpecificPart = intent.getData().getSchemeSpecificPart();
                            // A package broadcast about the host app itself is never forwarded.
                            if (TextUtils.equals(schemeSpecificPart, hostContext.getPackageName())) {
                                return;
                            }
                            // For a package installed for userId, an existing UID extra is
                            // replaced with this process's UID. If the extra is absent, none is
                            // added.
                            if (HostPolicyManager.get().isInstalled(userId, schemeSpecificPart) && targetIntent.hasExtra("android.intent.extra.UID")) {
                                targetIntent.putExtra("android.intent.extra.UID", android.os.Process.myUid());
                            }
                        }
                    } else {
                        HashSet<String> ignoredActions = passthroughActions;
                        if (ignoredActions.contains(action)) {
                            if (intent.getData() != null && (schemeSpecificPart = intent.getData().getSchemeSpecificPart()) != null) {
                                if (HostPolicyManager.get().isInstalled(userId, schemeSpecificPart)) {
                                    return;
                                }
                            }
                        } else {
                            "android.intent.action.DOWNLOAD_COMPLETE".equals(action);
                        }
                    }
                }
                try {
                    intent.getData();
                    // Lending the pending result lets the wrapped receiver call goAsync or set
                    // result data as if it had received the broadcast itself.
                    BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) ReceiverReflection.getPendingResult.invoke(this);
                    ReceiverReflection.setPendingResult.invoke(receiver, new Object[]{pendingResult});
                    receiver.onReceive(hostContext, targetIntent);
                } catch (Exception e) {
                    intent.getData();
                }
                // A null here means the wrapped receiver took the result through goAsync. Clearing
                // this receiver's result stops the framework from finishing the broadcast early.
                if (ReceiverReflection.getPendingResult.invoke(receiver) == null) {
                    ReceiverReflection.setPendingResult.invoke(this, new Object[]{null});
                }
            }
        }
    }
}

package unnamed;

import android.content.Context;

/** Work of the ad SDK that needs the context and the policy checker. */
public final class PolicyContextTask {
    public final Context context;
    public final AdPolicyChecker policyChecker;

    public PolicyContextTask(Context context, AdPolicyChecker policyChecker) {
        this.context = context;
        this.policyChecker = policyChecker;
    }
}

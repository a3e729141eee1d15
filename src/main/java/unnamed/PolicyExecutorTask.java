package unnamed;

import android.content.Context;

/** Policy work run on the ad SDK's executor; kind tells the callers' variants apart. */
public final class PolicyExecutorTask {
    public final AdPolicyChecker policyChecker;
    public final ListeningExecutorService executor;
    public final Context context;
    public final byte kind;

    public PolicyExecutorTask(AdPolicyChecker policyChecker, ListeningExecutorService executor, Context context, byte kind) {
        this.policyChecker = policyChecker;
        this.executor = executor;
        this.context = context;
        this.kind = kind;
    }
}

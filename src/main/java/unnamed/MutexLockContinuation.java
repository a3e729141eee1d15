package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class MutexLockContinuation extends BaseContinuation {
    public final SuspendHelper owner;
    public int label;
    public Mutex mutex;
    public Object result;

    public MutexLockContinuation(SuspendHelper suspendHelper, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = suspendHelper;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runLocked(this);
    }
}

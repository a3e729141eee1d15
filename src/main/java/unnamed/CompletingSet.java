/*
 * Hands the delegate set to ForwardingSet and, when told of an empty result, sends the
 * complete-empty call through dispatchToListeners.
 */
package unnamed;

import java.util.Set;

public final class CompletingSet extends ForwardingSet implements EmptyResultListener {

    @Override
    public final void completeEmpty() {
        dispatchToListeners(CommonConstants.COMPLETE_EMPTY_CALL);
    }

    public CompletingSet(Set delegate) {
        super(delegate);
    }

}

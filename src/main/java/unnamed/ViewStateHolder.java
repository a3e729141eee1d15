/*
 * Holds a parameter source, listener, target and index in final fields set at construction. The
 * overrides return them as given, with the ParameterSource served as the ParameterSet state. No
 * getter here exposes the listener.
 */
package unnamed;

public final class ViewStateHolder extends ViewStateBase {

    public final ParameterSource state;

    public final ListenerRef listener;

    public final TargetRef target;

    public final Integer index;

    public ViewStateHolder(ParameterSource parameterSource, ListenerRef listenerRef, TargetRef targetRef, Integer num) {
        this.state = parameterSource;
        this.listener = listenerRef;
        this.target = targetRef;
        this.index = num;
    }

    @Override
    public final ParameterSet getState() {
        return this.state;
    }

    @Override
    public final Integer getIndex() {
        return this.index;
    }

    @Override
    public final TargetRef getTarget() {
        return this.target;
    }
}

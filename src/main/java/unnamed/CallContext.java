package unnamed;

import java.util.HashMap;

/**
 * A script scope: its variables, the enclosing scope, and the evaluator that runs code in it.
 * Also the pending ad call a deferred listener keeps (loader, transaction, response, entry) until
 * its adapter is ready.
 */
public final class CallContext {
    public Object evaluator;
    public final CallContext parent;
    public final HashMap values = new HashMap();
    /** Names of this scope marked as exported (name -> Boolean.TRUE). */
    public final HashMap exported = new HashMap();

    public Object loader;
    public Object transaction;
    public Object response;
    public Object entry;
    public boolean flag;

    public CallContext() {
        this.parent = null;
    }

    public CallContext(CallContext parent, Object evaluator) {
        this.parent = parent;
        this.evaluator = evaluator;
    }

    public CallContext(Object loader, Object transaction, Object response, Object entry, boolean flag) {
        this.parent = null;
        this.loader = loader;
        this.transaction = transaction;
        this.response = response;
        this.entry = entry;
        this.flag = flag;
    }

    /** A new scope inside this one, run by the same evaluator. */
    public final CallContext createChild() {
        return new CallContext(this, evaluator);
    }

    /** A scope with the same enclosing scope, evaluator and variables, changed apart from this one. */
    public final CallContext copy() {
        CallContext copy = new CallContext(parent, evaluator);
        copy.values.putAll(values);
        return copy;
    }

    /** Declares name in this scope. */
    public final void declare(String name, JsValue value) {
        values.put(name, value);
    }

    /** Sets name where it is declared (this scope or an enclosing one), else declares it here. */
    public final void put(String name, JsValue value) {
        for (CallContext scope = this; scope != null; scope = scope.parent) {
            if (scope.values.containsKey(name)) {
                scope.values.put(name, value);
                return;
            }
        }
        values.put(name, value);
    }

    /** The value of name from the nearest scope that has it, else UNDEFINED_VALUE. */
    public final JsValue get(String name) {
        for (CallContext scope = this; scope != null; scope = scope.parent) {
            if (scope.values.containsKey(name)) {
                return (JsValue) scope.values.get(name);
            }
        }
        return JsValue.UNDEFINED_VALUE;
    }
}

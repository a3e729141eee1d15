/*
 * Script function value that keeps parameter names, body nodes and the scope it was created in.
 * call binds arguments in a child of that scope, then evaluates the body nodes in order until one
 * yields a ReturnValue.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LambdaFunction extends ObjectValue {
    /**
     * Parameter names in declaration order, taken from the string form of each parameter node.
     */
    public final ArrayList names;
    public final ArrayList bodies;
    /**
     * Scope captured at creation. Every call binds its parameters in a new child of this scope.
     */
    public final CallContext scope;

    public LambdaFunction(String name, ArrayList params, List body, CallContext callContext) {
        super(name);
        this.names = new ArrayList();
        this.scope = callContext;
        if (!params.isEmpty()) {
            for (Object param : params) {
                this.names.add(((JsValue) param).asString());
            }
        }
        this.bodies = new ArrayList(body);
    }

    @Override
    public final JsValue call(CallContext callContext, List list) {
        CallContext child = this.scope.createChild();
        ScriptEvaluator mediaInfoManager = (ScriptEvaluator) child.evaluator;
        // Arguments pair with names by position. Missing arguments become UNDEFINED_VALUE, and
        // extra arguments are never evaluated; for example, (a, b) called with one argument binds
        // b to undefined.
        for (int i = 0; i < this.names.size(); i++) {
            if (i < list.size()) {
                // Each argument is evaluated with the caller's evaluator and context, while the
                // body uses the child's evaluator.
                child.declare((String) this.names.get(i), ((ScriptEvaluator) callContext.evaluator).evaluate(callContext, (JsValue) list.get(i)));
            } else {
                child.declare((String) this.names.get(i), JsValue.UNDEFINED_VALUE);
            }
        }
        for (Object body : this.bodies) {
            JsValue jsValue = mediaInfoManager.evaluate(child, (JsValue) body);
            // a wrapped result is unwrapped to the value it holds
            if (jsValue instanceof ValueWrapper) {
                jsValue = ((ValueWrapper) jsValue).value;
            }
            if (jsValue instanceof ReturnValue) {
                return ((ReturnValue) jsValue).value;
            }
        }
        // If no body node yields a ReturnValue, the call returns UNDEFINED_VALUE.
        return JsValue.UNDEFINED_VALUE;
    }

    @Override
    public final JsValue copy() {
        return new LambdaFunction(this);
    }

    /**
     * The copy gets its own name and body lists, but their elements and the captured scope are
     * shared with the source.
     */
    public LambdaFunction(LambdaFunction lambdaFunction) {
        super(lambdaFunction.identifier);
        this.names = new ArrayList(lambdaFunction.names.size());
        this.names.addAll(lambdaFunction.names);
        this.bodies = new ArrayList(lambdaFunction.bodies.size());
        this.bodies.addAll(lambdaFunction.bodies);
        this.scope = lambdaFunction.scope;
    }
}

package unnamed;

/**
 * The script evaluator a CallContext carries (its evaluator): evaluates one statement or
 * expression in a context. The values this interpreter has (strings, booleans, null, undefined,
 * functions, control signals) are their own value; a wrapped value evaluates to what it wraps.
 */
public final class ScriptEvaluator {
    public JsValue evaluate(CallContext context, JsValue statement) {
        if (statement == null) {
            return JsValue.UNDEFINED_VALUE;
        }
        if (statement instanceof ValueWrapper) {
            return ((ValueWrapper) statement).value;
        }
        return statement;
    }
}

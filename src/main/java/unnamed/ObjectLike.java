package unnamed;

import java.util.ArrayList;

/** A script value with named properties (an object or a function). */
public interface ObjectLike {
    JsValue get(String key);

    boolean has(String key);

    void set(String key, JsValue value);

    /**
     * Calls member name of target: "hasOwnProperty" answers whether the (first) argument names
     * a property; any other name must be a property holding a function, which is called with args.
     */
    static JsValue invokeMember(ObjectLike target, StringValue name, CallContext context, ArrayList args) {
        String member = name.value;
        if ("hasOwnProperty".equals(member) && !target.has(member)) {
            if (args == null || args.size() != 1) {
                throw new IllegalArgumentException("hasOwnProperty takes one argument");
            }
            String key = ((JsValue) args.get(0)).asString();
            return target.has(key) ? JsValue.TRUE_VALUE : JsValue.FALSE_VALUE;
        }
        JsValue value = target.has(member) ? target.get(member) : null;
        if (value instanceof ObjectValue) {
            return ((ObjectValue) value).call(context, args);
        }
        throw new IllegalArgumentException(member + " is not a function");
    }
}

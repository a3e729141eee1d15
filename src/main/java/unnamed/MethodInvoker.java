package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * A method bound by ReflectionLoader. For an instance method the first argument is the receiver; for
 * a static one all arguments go to the method. Failures return null.
 */
public class MethodInvoker {
    private final ref.RefMethod<Object> method;

    public MethodInvoker(Class<?> cls, Field field) throws Exception {
        method = new ref.RefMethod<>(cls, field);
    }

    public Object invoke(Object... args) {
        Method m = method.method();
        if (Modifier.isStatic(m.getModifiers())) return method.invoke(null, args);
        if (args == null || args.length == 0) return null;
        Object[] rest = new Object[args.length - 1];
        System.arraycopy(args, 1, rest, 0, rest.length);
        return method.invoke(args[0], rest);
    }

    public Class<?>[] getParameterTypes() {
        return method.getParameterTypes();
    }
}

package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvoker extends StringUtils3 {
    public final Object receiver;
    public final Method method;

    public ReflectiveInvoker(Object receiver, Method method) {
        this.method = method;
        this.receiver = receiver;
    }

    @Override
    public Object newInstance(Class c) throws IllegalAccessException, InvocationTargetException {
        StringUtils3.checkInstantiable(c);
        Object[] args = new Object[]{c};
        return this.method.invoke(this.receiver, args);
    }
}

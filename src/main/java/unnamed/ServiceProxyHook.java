package unnamed;

import android.content.pm.ParceledListSlice;
import android.os.IInterface;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.IBinderImpl;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Base of the service-proxy hooks of the unnamed hook layer: a BinderProxy over the base
 * interface that sends each call to the hook registered under its method name. Subclasses name
 * the service and register their hooks in registerMethods().
 */
public abstract class ServiceProxyHook extends BinderProxy {
    /** The binder handed out for the proxied service; getIntf() is the proxy interface. */
    public IBinderImpl proxy;

    public ServiceProxyHook(IInterface base, String name, int flags) {
        super(base, name, flags != 0);
        proxy = binderImpl;
    }

    public ServiceProxyHook(HookContext getService, String name) {
        super(getService, name);
        proxy = binderImpl;
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    public String getProxyName() {
        return getServiceName();
    }

    /** Whether the wrapping binder is stored in ServiceManager's cache. */
    public boolean isCacheable() {
        return true;
    }

    @Override
    public boolean shouldCacheService() {
        return isCacheable();
    }

    @Override
    public void addMethodProxies() {
        registerMethods();
    }

    public abstract void registerMethods();

    public void addMethodHook(String name, MethodProxy hook) {
        putMethodProxy(name, hook);
    }

    public void registerMethod(String name, MethodProxy hook) {
        addMethodHook(name, hook);
    }

    public static int indexOfType(Object[] args, Class cls, int start) {
        return indexOfArgTypeFrom(args, cls, start);
    }

    public static int indexOf(Object[] args, Class cls, int start) {
        return indexOfArgTypeFrom(args, cls, start);
    }

    public static int findArg(Object[] args, Class cls, int start) {
        return indexOfArgTypeFrom(args, cls, start);
    }

    public static Class[] getInterfaces(Class cls) {
        return getAllInterfaces(cls);
    }

    /** The list inside a ParceledListSlice or List result, or null for anything else. */
    public static List toList(Object result) {
        if (result instanceof ParceledListSlice) {
            return ((ParceledListSlice) result).getList();
        }
        return result instanceof List ? (List) result : null;
    }

    /** Returns list in the form the method returns: wrapped in a ParceledListSlice or as is. */
    public static Object replaceList(Object result, Method method, List list) {
        if (result instanceof ParceledListSlice || method.getReturnType() == ParceledListSlice.class) {
            return new ParceledListSlice(list);
        }
        return list;
    }
}

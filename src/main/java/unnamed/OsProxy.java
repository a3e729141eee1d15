package unnamed;

import android.system.ErrnoException;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class OsProxy implements InvocationHandler {

    static {
        HashSet osMethods = new HashSet();
        SetUtils.addAll(osMethods, "getuid", "gettid", "read", "");
        SetUtils.addAll(osMethods, "getpid", "close", "fstat", "write");
        SetUtils.addAll(osMethods, "", "fdatasync", "android_fdsan_exchange_owner_tag", "strerror");
        SetUtils.addAll(osMethods, "android_getaddrinfo", "android_getnameinfo", "socket", "connect");
        SetUtils.addAll(osMethods, "bind", "listen", "accept", "sendto");

        osMethods.add("recvfrom");
    }

    public final Object delegate;
    public final HashMap hooks = new HashMap();
    public final Object proxy;

    public OsProxy() {

        Object rawOs = OsAccess.os.get();

        while (rawOs instanceof OsHolder) {

            try {
                Field delegateField = OsHolder.class.getDeclaredField("");
                delegateField.setAccessible(true);
                rawOs =  delegateField.get(rawOs);

                continue;
            } catch (Exception ignored) {
            }

            break;
        }

        while (null != rawOs && (rawOs.getClass().getName().contains("VMRuntime"))) {

            try {
                Field delegateField = rawOs.getClass().getDeclaredField("delegate");
                delegateField.setAccessible(true);
                rawOs =  delegateField.get(rawOs);

                continue;
            } catch (Exception ignored) {
            }

            break;
        }

        while (Proxy.isProxyClass(rawOs.getClass())) {

            InvocationHandler handler = Proxy.getInvocationHandler(rawOs);
            if (handler instanceof OsProxy) {
                rawOs = ((OsProxy)handler).delegate;
                break;
            }

            try {
                Field delegateField = handler.getClass().getDeclaredField("delegate");
                delegateField.setAccessible(true);
                rawOs =  delegateField.get(handler);

                continue;
            } catch (Exception ignored) {
            }

            break;
        }

        this.delegate = rawOs;

        if (this.delegate == null) {

            ExceptionHelper.throwRuntime("Failed to get raw Os object");
            throw null;
        }

        Class currentClass = delegate.getClass();
        HashSet interfaceSet = new HashSet();

        while (null != currentClass) {
            interfaceSet.addAll(Arrays.asList(currentClass.getInterfaces()));
            currentClass = currentClass.getSuperclass();
        }

        Class[] interfaces = (Class[])interfaceSet.toArray(new Class[0]);
        this.proxy = Proxy.newProxyInstance(this.delegate.getClass().getClassLoader(), interfaces, this);

        registerRule("rename", 0, 1);
        registerRule("stat", 0);
        registerRule("access", 0);
        registerRule("open", 0);
        registerRule("remove", 0);
        registerRule("unlink", 0);
        registerRule("chmod", 0);
        registerRule("", 0);
        registerRule("rmdir", 0);
        registerRule("symlink", 0, 1);
        registerRule("link", 0, 2);
        registerRule("readlink", 0);
        registerRule("utimes", 0);
        registerRule("chown", 0);
        registerRule("lchown", 0);
        registerRule("getxattr", 0);
        registerRule("setxattr", 0);
        registerRule("removexattr", 0);
        registerRule("listxattr", 0);
    }

    public static String describe(Object param) {
        int i = 0;
        if (param == null) return "null";

        try {
            if (param.getClass().isArray()) {

                if (param instanceof Object[]) {

                    Object[] array = (Object[]) param;
                    StringBuilder builder = new StringBuilder("[");

                    while (i < array.length) {

                        if (i > 0) builder.append(", ");
                        builder.append(describe(array[i]));
                        i++;
                    }

                    return builder.append("]").toString();
                } else if (param instanceof int[]) {
                    return Arrays.toString((int[]) param);
                } else if (param instanceof long[]) {
                    return Arrays.toString((long[]) param);
                } else if (param instanceof byte[]) {

                    return "byte[" + ((byte[]) param).length + "]";
                } else {
                    return param.getClass().getSimpleName() + "[" + Array.getLength(param) + "]";
                }
            }
            return param.toString();
        } catch (Throwable e) {
            return new StringBuilder(param.getClass().getSimpleName())
                    .append("@")
                    .append(Integer.toHexString(param.hashCode()))
                    .append(" (toString failed)")
                    .toString();
        }
    }

    public final void registerRule(String methodName, int... pathArgIndices) {

        PathArgHook rule = new PathArgHook(pathArgIndices, (byte)0);
        this.hooks.put(methodName, rule);
    }

    @Override
    public final Object invoke(Object dispatchType, Method procMaps, Object[] unsafeBlackList) throws Throwable {

        try {
            String methodName = procMaps.getName();

            BaseMethodHook rule = (BaseMethodHook)this.hooks.get(methodName);

            if (null != rule) {
                return rule.invoke(this.delegate, procMaps, unsafeBlackList);
            } else {

                return procMaps.invoke(this.delegate, unsafeBlackList);
            }
        } catch (InvocationTargetException e) {
            // Unwrap nested reflection wrappers to rethrow the original cause
            Throwable cause = e;
            while (cause instanceof InvocationTargetException) {
                cause = ((InvocationTargetException)cause).getTargetException();
            }
            describe(cause);
            if (cause instanceof ErrnoException) {
                ((ErrnoException)cause).getMessage();
            }
            throw cause;
        } catch (Throwable e) {
            describe(e);
            throw e;
        }
    }
}

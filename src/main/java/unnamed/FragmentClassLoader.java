/*
 * Resolves fragment classes by name through a two-level cache, first keyed by class loader and
 * then by class name, so each loader and name pair reaches Class.forName only once.
 * loadFragmentClass wraps lookup failures in BaseException2 with a message that names the class.
 */
package unnamed;

public final class FragmentClassLoader {
    public static final Handle classCache = new Handle();
    public final androidx.fragment.app.o host;

    public FragmentClassLoader(androidx.fragment.app.o host) {
        this.host = host;
    }

    public static Class loadClass(ClassLoader classLoader, String str) throws ClassNotFoundException {
        Handle handle = classCache;

        Handle handle2 = (Handle) handle.getOrDefault(classLoader, null);
        if (handle2 == null) {
            handle2 = new Handle();
            handle.put(classLoader, handle2);
        }
        Class cls = (Class) handle2.getOrDefault(str, null);
        if (cls == null) {
            // Passing false loads the class without running its static initializers. The result is
            // cached before it is returned.
            Class forName = Class.forName(str, false, classLoader);
            handle2.put(str, forName);
            return forName;
        }
        return cls;
    }

    public static Class loadFragmentClass(ClassLoader classLoader, String str) {
        try {
            return loadClass(classLoader, str);
        } catch (ClassNotFoundException e) {
            // A missing class and a class-cast failure each get their own message, and the
            // original exception is kept as the cause.
            throw new BaseException2(StringUtil.concat("Unable to instantiate fragment ", str, ": make sure class name exists"), e);
        } catch (ClassCastException e2) {
            throw new BaseException2(StringUtil.concat("Unable to instantiate fragment ", str, ": make sure class is a valid subclass of Fragment"), e2);
        }
    }
}

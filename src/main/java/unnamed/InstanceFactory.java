/*
 * Resolves one declared constructor of a class from parameter types named by annotations on a
 * field, and makes it accessible if it is not already. newInstance then calls that constructor.
 * Because the constructor is fixed at construction, every call uses the same signature. A
 * constructor that cannot be found makes the factory's own constructor throw
 * NoSuchMethodException.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * 实例构建器
 * 可根据注解构建实例
 */
public class InstanceFactory {
    private Constructor<?> constructor;

    /**
     * 创建实例构建器
     */
    public InstanceFactory(Class<?> clazz, Field field) throws NoSuchMethodException {
        // HiddenApi takes precedence over HiddenApiTypes, and both take precedence over the
        // fallback below.
        if (field.isAnnotationPresent(HiddenApi.class)) {
            constructor = (clazz.getDeclaredConstructor(field.getAnnotation(HiddenApi.class).value()));
        } else if (field.isAnnotationPresent(HiddenApiTypes.class)) {
            String[] strings = field.getAnnotation(HiddenApiTypes.class).value();
            Class<?>[] parameterTypes = new Class[strings.length];
            for (int i = 0; i < strings.length; i++) {
                try {
                    // A class name that fails to load is printed and leaves null in that slot, and
                    // the loop goes on with the next name.
                    parameterTypes[i] = (Class.forName(strings[i]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            constructor = (clazz.getDeclaredConstructor(parameterTypes));
        } else {
            // Types named by another annotation (ParamTypes, MethodParams); with none, the no-argument constructor.
            constructor = (clazz.getDeclaredConstructor(ref.RefClass.paramTypes(field)));
        }

        if (constructor != null && !constructor.isAccessible()) {
            constructor.setAccessible(true);
        }
    }

    /**
     * 构建实例
     *
     * @param args 构建实例所需的参数
     * @return 构建的实例
     */
    public Object newInstance(Object... args) {
        try {
            // Any failure, such as a wrong argument count or an exception thrown by the
            // constructor, is printed and turns into a null result, so callers must check for
            // null.
            return constructor.newInstance(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 构建实例
     */
    public Object newInstance() {
        try {
            // A null argument array counts as no arguments, so this works only with a no-argument
            // constructor. Unlike the varargs form, it returns null on failure without printing.
            return constructor.newInstance((Object[]) null);
        } catch (Exception e) {
            return null;
        }
    }

}

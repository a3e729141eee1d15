package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DefaultTypefaceLoader extends BaseTypefaceLoader {
    @Override // unnamed.BaseTypefaceLoader
    public final Typeface createTypeface(Object creator) {
        try {
            Object objNewInstance = Array.newInstance((Class<?>) fontFamilyClass, 1);
            Array.set(objNewInstance, 0, creator);
            return (Typeface) createFromFamiliesMethod.invoke(null, objNewInstance, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            ExceptionHelper.throwWrapped(e);
            return null;
        }
    }

    @Override // unnamed.BaseTypefaceLoader
    public final Method findCreateMethod(Class<?> typefaceClass) throws NoSuchMethodException {
        Method declaredMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", Array.newInstance(typefaceClass, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }
}

package unnamed;

import android.app.Notification;

import java.lang.reflect.Field;

/** A method of a framework class, bound by ReflectionLoader (ref.RefClass) by the holder field's name. */
public class MethodInvoker extends ref.RefMethod<Object> {
    /** Notification.setLatestEventInfo, where this Android has it. */
    public static MethodInvoker setLatestEventInfo;
    public static Class<?> TYPE = ReflectionLoader.load(MethodInvoker.class, Notification.class);

    public MethodInvoker(Class<?> cls, Field field) throws ReflectiveOperationException {
        super(cls, field);
    }
}

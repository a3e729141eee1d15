package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Builder of a generated (lite) message. Setters work on instance; every setter call is preceded
 * by copyOnWrite, so a message already handed out by build() is never changed afterwards: the
 * first write after a build copies the built message into a fresh instance.
 */
public class CopyOnWriteMessageBuilder extends GeneratedMessage2.Builder {
    private boolean built;

    public CopyOnWriteMessageBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }

    /** Makes instance safe to change: after a build, writes go to a copy of the built message. */
    public final void copyOnWrite() {
        if (!built) {
            return;
        }
        GeneratedMessage2 copy = (GeneratedMessage2) defaultInstance.dynamicMethod(GeneratedMessage2.METHOD_NEW_MUTABLE_INSTANCE, null);
        copyFields(instance, copy);
        instance = copy;
        built = false;
    }

    @Override
    public GeneratedMessage2 build() {
        built = true;
        return instance;
    }

    private static void copyFields(GeneratedMessage2 from, GeneratedMessage2 to) {
        for (Class<?> c = from.getClass(); c != null && c != GeneratedMessage2.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(to, field.get(from));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}

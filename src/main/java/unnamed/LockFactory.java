package unnamed;

import java.util.function.Function;

/** Makes the lock object of a key for Map.computeIfAbsent (one loader per URL at a time). */
public final class LockFactory implements Function<Object, Object> {
    public final byte kind;

    public LockFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object key) {
        return new Object();
    }
}

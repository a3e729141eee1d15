package unnamed;

import java.util.ArrayDeque;

public final class PooledHolder {
    public static final ArrayDeque POOL = new ArrayDeque<>(0);
    public Object value;

    /**
     * Only the poll is locked; the holder is filled after the lock is released. value must be
     * non-null, because equals and hashCode dereference it.
     */
    public static PooledHolder obtain(Object value) {
        PooledHolder holder;
        synchronized (POOL) {
            holder = (PooledHolder) POOL.poll();
        }
        if (holder == null) {
            holder = new PooledHolder();
        }
        holder.value = value;
        return holder;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof PooledHolder && this.value.equals(((PooledHolder) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}

/*
 * Wraps an object in a holder reused from a shared static pool, or a new one when the pool is
 * empty. Equality and hashing delegate to the wrapped object, so two holders match whenever their
 * contents do.
 */
package unnamed;

import java.util.ArrayDeque;

public final class PooledHolder {
    public static final ArrayDeque POOL = new ArrayDeque<>(0);
    public Object obj;

    public static PooledHolder obtain(Object obj) {
        PooledHolder holder;
        // Only the poll is locked; the holder is then the caller's alone, so filling it needs no
        // lock.
        synchronized (POOL) {
            holder = (PooledHolder) POOL.poll();
        }
        if (holder == null) {
            holder = new PooledHolder();
        }
        holder.obj = obj;
        return holder;
    }

    @Override
    public final boolean equals(Object obj) {
        // A holder whose wrapped object is null throws here, since equals is called on it.
        return obj instanceof PooledHolder && this.obj.equals(((PooledHolder) obj).obj);
    }

    @Override
    public final int hashCode() {
        return this.obj.hashCode();
    }
}

/*
 * Pooled lookup key pairing an array class with a size. Two keys are equal only when both the size
 * and the class match, and recycle() hands the key back to the pool it was built with so it can be
 * reused.
 */
package unnamed;

public final class ArrayPoolKey implements Recyclable {

    public final ArrayPool pool;
    public int size;
    public Class arrayClass;

    public ArrayPoolKey(ArrayPool pool) {
        this.pool = pool;
    }

    @Override
    public final void recycle() {
        pool.offer(this);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ArrayPoolKey) {
            ArrayPoolKey key = (ArrayPoolKey) other;
            return size == key.size && arrayClass == key.arrayClass;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: size 4 with a null arrayClass gives 4*31 + 0 = 124; a null class adds zero
        // instead of throwing.
        int i = size * 31;
        Class clazz = arrayClass;
        return i + (clazz != null ? clazz.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Key{size=" + size + "array=" + arrayClass + "}";
    }
}

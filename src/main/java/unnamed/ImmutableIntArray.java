package unnamed;

/**
 * A read-only run of ints: the first size values of array.
 */
public final class ImmutableIntArray {
    public static final ImmutableIntArray EMPTY = new ImmutableIntArray(new int[0], 0);
    public final int[] array;
    public final int size;

    public ImmutableIntArray(int[] array, int size) {
        this.array = array;
        this.size = size;
    }

    public int get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        }
        return array[index];
    }
}

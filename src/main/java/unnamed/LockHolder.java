package unnamed;

public final class LockHolder {

    public static final ObjectHolder LOCK;
    public final int value;

    static {
        Object o = new Object();
        LOCK = new ObjectHolder(o);
    }

    public LockHolder(int i) {
        this.value = i;
    }
}

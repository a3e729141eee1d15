package unnamed;

public final class LockHolder {

    public static final ObjectHolder LOCK;
    public final int value;
    /** The lock manager this holder stands for (the player's wake or wifi lock manager). */
    public Object lockManager;

    static {
        Object o = new Object();
        LOCK = new ObjectHolder(o);
    }

    public LockHolder(int i) {
        this.value = i;
    }
}

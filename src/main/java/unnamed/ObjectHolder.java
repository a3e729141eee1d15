package unnamed;

/** Holds one object (e.g. a lock shared by all instances of a class). */
public final class ObjectHolder {
    public final Object value;

    public ObjectHolder(Object value) {
        this.value = value;
    }
}

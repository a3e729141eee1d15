package unnamed;

/** The material of a key: value holds its KeyBytes. */
public class KeyMaterial {
    public Object value;

    public KeyMaterial() {
    }

    public KeyMaterial(Object value) {
        this.value = value;
    }
}

/*
 * Kinds of field, each marking whether it holds many values.
 */
package unnamed;

public enum FieldKind {
    SCALAR(false),
    VECTOR(true),
    PACKED_VECTOR(true),
    MAP(false);

    /**
     * True for VECTOR and PACKED_VECTOR, and false for SCALAR and MAP.
     */
    public final boolean repeated;

    FieldKind(boolean repeated) {
        this.repeated = repeated;
    }
}

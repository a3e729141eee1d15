package unnamed;

/** A container registered at a slot position; the position moves when slots are inserted or removed. */
public class MaskedContainer {
    public int position;

    public MaskedContainer(int position) {
        this.position = position;
    }
}

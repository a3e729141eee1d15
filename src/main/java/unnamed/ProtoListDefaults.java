package unnamed;

/** The shared empty repeated field. */
public final class ProtoListDefaults {
    public static final ProtoList EMPTY = new Empty();

    private ProtoListDefaults() {
    }

    private static final class Empty extends java.util.AbstractList implements ProtoList {
        @Override
        public Object get(int index) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:0");
        }

        @Override
        public int size() {
            return 0;
        }

        @Override
        public boolean isModifiable() {
            return false;
        }

        @Override
        public void makeImmutable() {
        }
    }
}

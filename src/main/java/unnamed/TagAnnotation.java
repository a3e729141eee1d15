package unnamed;

import java.lang.annotation.Annotation;

/** A @Protobuf(tag = n) value made in code, for field descriptors built without annotations. */
public final class TagAnnotation implements Protobuf {
    public final int tag;
    public final Protobuf.IntEncoding intEncoding;

    public TagAnnotation(int tag) {
        this(tag, Protobuf.IntEncoding.DEFAULT);
    }

    public TagAnnotation(int tag, Protobuf.IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Protobuf.IntEncoding intEncoding() {
        return intEncoding;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Protobuf && ((Protobuf) o).tag() == tag && ((Protobuf) o).intEncoding().equals(intEncoding);
    }

    @Override
    public int hashCode() {
        // as Annotation.hashCode: sum of (127 * name.hashCode()) ^ value.hashCode()
        return ((127 * "tag".hashCode()) ^ tag) + ((127 * "intEncoding".hashCode()) ^ intEncoding.hashCode());
    }

    @Override
    public String toString() {
        return "@" + Protobuf.class.getName() + "(tag=" + tag + ", intEncoding=" + intEncoding + ")";
    }
}

package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The protobuf field number of a described field, and how an int value is written. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Protobuf {
    int tag();

    IntEncoding intEncoding() default IntEncoding.DEFAULT;

    /** DEFAULT: varint; SIGNED: zigzag varint; FIXED: 4 or 8 little-endian bytes. */
    enum IntEncoding {
        DEFAULT,
        SIGNED,
        FIXED
    }
}

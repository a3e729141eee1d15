/*
 * Builds, once at class load, a fixed set of shared static adapter registrations that pair
 * standard Java types with ConstantPool instances chosen by a byte code. Reference types go into
 * TypeAdapterEntry with a trailing byte, primitive types go into PrimitiveAdapterEntry with both
 * the primitive and the boxed class, and a few pools and ConstantFactory or DateFactory objects
 * stand alone. Fields initialize in textual order, and none of them refers to another. Callers
 * read the fields directly, since no method ties them together.
 */
package unnamed;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Currency;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * Declared abstract with only static members, so it is never instantiated and only holds shared
 * constants.
 */
public abstract class BuiltInTypeAdapters {
    // Class
    public static final TypeAdapterEntry classAdapter =
            new TypeAdapterEntry(Class.class, new TypeHolder(new ConstantPool((byte) 12), (byte) 2), (byte) 0);

    // BitSet
    public static final TypeAdapterEntry bitSetAdapter =
            new TypeAdapterEntry(BitSet.class, new TypeHolder(new ConstantPool((byte) 22), (byte) 2), (byte) 0);

    /**
     * A standalone pool kept beside the boolean entry but built with a different code from the
     * pool inside that entry, so the two are separate objects.
     */
    public static final ConstantPool booleanFactory = new ConstantPool((byte) 24);
    public static final PrimitiveAdapterEntry booleanAdapter =
            new PrimitiveAdapterEntry(boolean.class, Boolean.class, new ConstantPool((byte) 23));

    public static final PrimitiveAdapterEntry byteAdapter =
            new PrimitiveAdapterEntry(byte.class, Byte.class, new ConstantPool((byte) 25));

    public static final PrimitiveAdapterEntry shortAdapter =
            new PrimitiveAdapterEntry(short.class, Short.class, new ConstantPool((byte) 26));

    public static final PrimitiveAdapterEntry integerAdapter =
            new PrimitiveAdapterEntry(int.class, Integer.class, new ConstantPool((byte) 27));

    public static final TypeAdapterEntry atomicIntegerAdapter =
            new TypeAdapterEntry(AtomicInteger.class, new TypeHolder(new ConstantPool((byte) 28), (byte) 2), (byte) 0);

    public static final TypeAdapterEntry atomicBooleanAdapter =
            new TypeAdapterEntry(AtomicBoolean.class, new TypeHolder(new ConstantPool((byte) 29), (byte) 2), (byte) 0);

    /**
     * The byte given to ConstantPool is only a selector; the same values also appear with
     * TypeHolder and ConstantFactory, and each class interprets its own.
     */
    public static final TypeAdapterEntry atomicIntegerArrayAdapter =
            new TypeAdapterEntry(AtomicIntegerArray.class, new TypeHolder(new ConstantPool((byte) 2), (byte) 2), (byte) 0);

    public static final ConstantPool numberFactory = new ConstantPool((byte) 3);
    public static final TypeAdapterEntry numberAdapter =
            new TypeAdapterEntry(Number.class, new ConstantPool((byte) 6), (byte) 0);

    public static final PrimitiveAdapterEntry characterAdapter =
            new PrimitiveAdapterEntry(char.class, Character.class, new ConstantPool((byte) 7));

    public static final ConstantPool stringAdapterFactory = new ConstantPool((byte) 9);
    public static final ConstantPool stringFactory = new ConstantPool((byte) 10);
    public static final TypeAdapterEntry stringAdapter =
            new TypeAdapterEntry(String.class, new ConstantPool((byte) 8), (byte) 0);

    public static final TypeAdapterEntry stringBuilderAdapter =
            new TypeAdapterEntry(StringBuilder.class, new ConstantPool((byte) 11), (byte) 0);

    public static final TypeAdapterEntry stringBufferAdapter =
            new TypeAdapterEntry(StringBuffer.class, new ConstantPool((byte) 13), (byte) 0);

    public static final TypeAdapterEntry urlAdapter =
            new TypeAdapterEntry(URL.class, new ConstantPool((byte) 14), (byte) 0);

    public static final TypeAdapterEntry uriAdapter =
            new TypeAdapterEntry(URI.class, new ConstantPool((byte) 15), (byte) 0);

    /**
     * This entry and the JsonElement entry pass 1 as the last argument; every other
     * TypeAdapterEntry passes 0.
     */
    public static final TypeAdapterEntry inetAddressAdapter =
            new TypeAdapterEntry(InetAddress.class, new ConstantPool((byte) 16), (byte) 1);

    public static final TypeAdapterEntry uuidAdapter =
            new TypeAdapterEntry(UUID.class, new ConstantPool((byte) 17), (byte) 0);

    public static final TypeAdapterEntry currencyAdapter =
            new TypeAdapterEntry(Currency.class, new TypeHolder(new ConstantPool((byte) 18), (byte) 2), (byte) 0);

    public static final ConstantFactory jsonFactory = new ConstantFactory((byte) 5);

    /**
     * DateFactory takes a pool plus a byte of its own, so it is built unlike either entry class.
     */
    public static final DateFactory dateFactory = new DateFactory(new ConstantPool((byte) 19), (byte) 3);

    public static final TypeAdapterEntry localeAdapter =
            new TypeAdapterEntry(Locale.class, new ConstantPool((byte) 20), (byte) 0);

    public static final TypeAdapterEntry jsonElementAdapter =
            new TypeAdapterEntry(JsonElement.class, new ConstantPool((byte) 21), (byte) 1);

    public static final ConstantFactory enumFactory = new ConstantFactory((byte) 6);
}

/*
 * Raw memory access built on sun.misc.Unsafe, copying bytes between native addresses and byte
 * arrays. It also checks at run time whether the Unsafe instance has the methods the accessor
 * calls. hasUnsafeMethods adds checks for object-plus-offset accessors on top of the parent's
 * check. isAvailable checks field offsets, the buffer address field and the address-only
 * accessors. Both checks return false instead of throwing.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe, byte tag) {
        super(unsafe, tag);
    }

    @Override
    public final void copyMemoryToArray(long address, byte[] array, long offset, long length) {
        // A null base object makes Unsafe treat the next value as an absolute address, while the
        // array side adds the array base offset, so offset 0 means array[0]; no bounds are
        // checked.
        this.unsafe.copyMemory((Object) null, address, array, UnsafeHelper.BYTE_ARRAY_BASE_OFFSET + offset, length);
    }

    @Override
    public final void copyMemoryFromArray(byte[] array, long offset, long address, long length) {
        // The mirror of copyMemoryToArray: it reads from array[offset] and writes length bytes to
        // the absolute address.
        this.unsafe.copyMemory(array, UnsafeHelper.BYTE_ARRAY_BASE_OFFSET + offset, (Object) null, address, length);
    }

    @Override
    public final boolean hasUnsafeMethods() {
        // The parent's check must pass first, and only then are the byte, boolean, float and
        // double accessors looked up.
        if (!super.hasUnsafeMethods()) {
            return false;
        }
        try {
            Class<?> unsafeClass = this.unsafe.getClass();
            Class[] objectAndOffset = {Object.class, Long.TYPE};
            // getMethod throws NoSuchMethodException when a method is missing, and the catch below
            // turns that into false.
            unsafeClass.getMethod("getByte", objectAndOffset);
            unsafeClass.getMethod("putByte", new Class[]{Object.class, Long.TYPE, Byte.TYPE});
            unsafeClass.getMethod("getBoolean", new Class[]{Object.class, Long.TYPE});
            unsafeClass.getMethod("putBoolean", new Class[]{Object.class, Long.TYPE, Boolean.TYPE});
            unsafeClass.getMethod("getFloat", new Class[]{Object.class, Long.TYPE});
            unsafeClass.getMethod("putFloat", new Class[]{Object.class, Long.TYPE, Float.TYPE});
            unsafeClass.getMethod("getDouble", new Class[]{Object.class, Long.TYPE});
            unsafeClass.getMethod("putDouble", new Class[]{Object.class, Long.TYPE, Double.TYPE});
            return true;
        } catch (Throwable error) {
            UnsafeHelper.logMissingMethod(error);
            return false;
        }
    }

    @Override
    public final boolean isAvailable() {
        Unsafe unsafe = this.unsafe;
        if (unsafe == null) {
            return false;
        }
        try {
            Class<?> unsafeClass = unsafe.getClass();
            unsafeClass.getMethod("objectFieldOffset", new Class[]{Field.class});
            Class[] objectAndOffset = {Object.class, Long.TYPE};
            unsafeClass.getMethod("getLong", objectAndOffset);
            // When UnsafeHelper finds no buffer address field, the accessor is also unavailable,
            // and nothing is logged for this case.
            if (UnsafeHelper.bufferAddressField() == null) {
                return false;
            }
        } catch (Throwable error) {
            UnsafeHelper.logMissingMethod(error);
            return false;
        }
        // The second probe checks the address-only forms, including both overloads of copyMemory
        // that the copy methods rely on.
        try {
            Class<?> unsafeClass = unsafe.getClass();
            Class[] addressOnly = {Long.TYPE};
            unsafeClass.getMethod("getByte", addressOnly);
            unsafeClass.getMethod("putByte", new Class[]{Long.TYPE, Byte.TYPE});
            unsafeClass.getMethod("getInt", addressOnly);
            unsafeClass.getMethod("putInt", new Class[]{Long.TYPE, Integer.TYPE});
            unsafeClass.getMethod("getLong", addressOnly);
            unsafeClass.getMethod("putLong", new Class[]{Long.TYPE, Long.TYPE});
            unsafeClass.getMethod("copyMemory", new Class[]{Long.TYPE, Long.TYPE, Long.TYPE});
            unsafeClass.getMethod("copyMemory", new Class[]{Object.class, Long.TYPE, Object.class, Long.TYPE, Long.TYPE});
            return true;
        } catch (Throwable error) {
            UnsafeHelper.logMissingMethod(error);
            return false;
        }
    }
}

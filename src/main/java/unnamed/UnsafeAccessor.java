/*
 * Wraps a sun.misc.Unsafe instance and forwards typed reads and writes to it. Each method takes
 * either an object with a field offset, or a raw memory address. The helpers reorder arguments, so
 * offset and object appear in a different order than in Unsafe. Before use, hasUnsafeMethods
 * checks by reflection that the instance has the methods needed. Subclasses supply the abstract
 * operations.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class UnsafeAccessor {

	/**
	 * Selects only which logger hasUnsafeMethods uses on failure.
	 */
	public final byte variant;
	public final Unsafe unsafe;

	public UnsafeAccessor(final Unsafe unsafe, final byte variant) {
		this.variant = variant;
		this.unsafe = unsafe;
	}

	public boolean getBoolean(final long offset, final Object obj) {
		// Takes offset before object, the reverse of Unsafe's own order.
		return unsafe.getBoolean(obj, offset);
	}

	public byte getByteAddress(final long address) {
		// Reads an absolute native address, so the caller must pass memory that is allocated and
		// readable, or the process may crash.
		return unsafe.getByte(address);
	}

	public byte getByte(final long offset, final Object obj) {
		return unsafe.getByte(obj, offset);
	}

	public double getDouble(final long offset, final Object obj) {
		return unsafe.getDouble(obj, offset);
	}

	public float getFloat(final long offset, final Object obj) {
		return unsafe.getFloat(obj, offset);
	}

	public long getLongAddress(final long address) {
		return unsafe.getLong(address);
	}

	public void putBoolean(final Object arg, final long offset, final boolean value) {
		unsafe.putBoolean(arg, offset, value);
	}

	public void putByteAddress(final byte value, final long address) {
		// Value comes first here, while Unsafe expects the address first.
		unsafe.putByte(address, value);
	}

	public void putByte(final long offset, final Object obj, final byte value) {
		unsafe.putByte(obj, offset, value);
	}

	public void putDouble(final Object arg, final long offset, final double value) {
		unsafe.putDouble(arg, offset, value);
	}

	public void putFloat(final Object arg, final long offset, final float value) {
		unsafe.putFloat(arg, offset, value);
	}

	/**
	 * Returns false when unsafe is null, or when any of the nine listed methods is missing from
	 * its class. getMethod throws NoSuchMethodException in that case, and any Throwable is caught
	 * and logged. Only the presence of the methods is checked, not whether they work.
	 */
	public boolean hasUnsafeMethods() {
		switch (this.variant) {
			case 0: {
				Unsafe unsafe = this.unsafe;
				if (unsafe != null) {
					try {
						Class<? extends Unsafe> unsafeClass = unsafe.getClass();
						unsafeClass.getMethod("objectFieldOffset", Field.class);
						unsafeClass.getMethod("arrayBaseOffset", Class.class);
						unsafeClass.getMethod("arrayIndexScale", Class.class);
						Class<Long> longClass = long.class;
						unsafeClass.getMethod("getInt", Object.class, longClass);
						unsafeClass.getMethod("putInt", Object.class, longClass, int.class);
						unsafeClass.getMethod("getLong", Object.class, longClass);
						unsafeClass.getMethod("putLong", Object.class, longClass, longClass);
						unsafeClass.getMethod("getObject", Object.class, longClass);
						unsafeClass.getMethod("putObject", Object.class, longClass, Object.class);
						return true;
					} catch (Throwable t) {
						// Variant 0 logs through the error logger.
						UnsafeErrorLogger.log(t);
					}
				}
				return false;
			}
			default: {
				Unsafe unsafe = this.unsafe;
				if (unsafe != null) {
					try {
						Class<? extends Unsafe> unsafeClass = unsafe.getClass();
						unsafeClass.getMethod("objectFieldOffset", Field.class);
						unsafeClass.getMethod("arrayBaseOffset", Class.class);
						unsafeClass.getMethod("arrayIndexScale", Class.class);
						Class<Long> longClass = long.class;
						unsafeClass.getMethod("getInt", Object.class, longClass);
						unsafeClass.getMethod("putInt", Object.class, longClass, int.class);
						unsafeClass.getMethod("getLong", Object.class, longClass);
						unsafeClass.getMethod("putLong", Object.class, longClass, longClass);
						unsafeClass.getMethod("getObject", Object.class, longClass);
						unsafeClass.getMethod("putObject", Object.class, longClass, Object.class);
						return true;
					} catch (Throwable t) {
						// Every other variant logs through the warning logger.
						UnsafeWarningLogger.log(t);
					}
				}
				return false;
			}
		}
	}

	public abstract double readDouble(final long offset, final Object obj);

	public abstract void writeDouble(final Object arg, final long offset, final double value);

	public abstract void writeFloat(final Object arg, final long offset, final float value);

	public abstract double readDoubleAt(final long address, final Object ref);

	public abstract void writeDoubleAt(final Object arg, final long address, final double value);

	public abstract void writeFloatAt(final Object arg, final long address, final float value);

	public abstract void writeDoubleRaw(final Object obj, final long offset, final double value);

	public abstract boolean getBooleanRaw(final long offset, final Object obj);

	public abstract void copyMemoryToArray(final long sourceAddress, final byte[] destArr, final long destOffset, final long length);

	public abstract void copyMemoryFromArray(final byte[] sourceArr, final long sourceOffset, final long destAddress, final long length);

	public abstract boolean isAvailable();

	public abstract double readDoubleRaw(final long offset, final Object obj);

	public abstract void putByteRaw(final long address, final Object ref, final byte value);

	public abstract boolean getBooleanField(final long offset, final Object obj);

	public abstract float getFloatField(final long offset, final Object obj);

	public abstract void putBooleanField(final Object arg, final long offset, final boolean value);

	public abstract boolean getBooleanVolatile(final long offset, final Object obj);

	public abstract float getFloatVolatile(final long offset, final Object obj);

	public abstract void putBooleanVolatile(final Object arg, final long offset, final boolean value);

	public abstract float getFloatRaw(final long offset, final Object obj);

	public abstract void putByteVolatile(final long address, final Object ref, final byte value);

	public abstract void putFloatRaw(final Object obj, final long offset, final float value);

}

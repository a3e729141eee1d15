/*
 * Holds a named flag with a default value and an optional supplier. register() adds new flags to
 * the shared FlagRegistry.allFlags under the static LOCK. Every accessor goes through getValue. A
 * non-null override wins; with no extension registry the default is returned. On the main thread
 * the result is the cached value or the default. On other threads every registered flag's cache is
 * first refreshed from its supplier, and then this flag's supplier is called again for the result.
 */
package unnamed;


public final class FlagValue {
    public static final Object LOCK = new Object();
    public final Object lock = new Object();
    public final String name;
    public final Object defaultValue;
    public final ValueSupplier2 supplier;
    public volatile Object cachedValue = null;

    public FlagValue(String name, Object defaultValue, ValueSupplier2 supplier) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.supplier = supplier;
    }

    /** The flag's current value (see getValue). */
    public final Object value() {
        return getValue(null);
    }

    public final Object currentValue() {
        return getValue(null);
    }

    public final Object get(Object override) {
        return getValue(override);
    }

    public final Object get() {
        return getValue(null);
    }

    /** Makes a flag and adds it to FlagRegistry.allFlags. */
    public static FlagValue register(String name, Object defaultValue) {
        FlagValue flag = new FlagValue(name, defaultValue, null);
        synchronized (LOCK) {
            FlagRegistry.allFlags.add(flag);
        }
        return flag;
    }

    public final Object getValue(Object obj) {
        synchronized (this.lock) {
        }
        if (obj != null) {
            return obj;
        }
        if (CompatUtils.extensionRegistry == null) {
            return this.defaultValue;
        }
        // the main thread only reads the cache; other threads refresh every flag first
        synchronized (LOCK) {
            // The main thread never calls suppliers and only sees values cached by an earlier
            // refresh on another thread.
            if (MediaPlatformAdapter.isMainThread()) {
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }
        try {
            for (FlagValue flagValue : FlagRegistry.allFlags) {
                if (MediaPlatformAdapter.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object value = null;
                try {
                    if (flagValue.supplier != null) {
                        value = flagValue.supplier.supply();
                    }
                } catch (IllegalStateException unused) {
                }
                synchronized (LOCK) {
                    flagValue.cachedValue = value;
                }
            }
        } catch (SecurityException unused2) {
        }
        // The result comes from a fresh supplier call, not the cache; a failure there gives the
        // default.
        if (this.supplier != null) {
            try {
                return this.supplier.supply();
            } catch (SecurityException | IllegalStateException unused3) {
                return this.defaultValue;
            }
        }
        return this.defaultValue;
    }
}

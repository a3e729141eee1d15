/*
 * Holds a named configuration: a table of record handlers keyed by record class, plus timeout,
 * attempt, retry and flag settings. Every mutator except setLocked checks the locked flag first
 * and returns without change when it is set, so locking freezes the configuration until
 * setLocked(false) is called. registerHandler also drops null arguments and any handler whose
 * container type was already registered, so the first handler for a type wins. Subclasses supply
 * validate.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public abstract class AbstractConfig {

  /**
   * Filled only by registerHandler, so no two entries added through it share a container type.
   */
  private final HashMap<Class<? extends AbstractRecord>, RecordHandler> handlers = new HashMap<>();

  /**
   * Container types of every handler accepted so far. Entries are never removed, even when a later
   * handler replaces a map entry for the same record class.
   */
  private final HashSet<String> seenKeys = new HashSet<>();

  private final String name;

  private ByteTransformer callback;
  /**
   * When locked is true, every setter except setLocked returns without changing anything.
   */
  private boolean enabled, sealed, locked;
  private Interceptor interceptor;
  /**
   * Defaults are a 3000 ms timeout, two attempts, and a retry count of 0 until setRetryCount is
   * called.
   */
  private long timeoutMillis = 3000;
  private int maxAttempts = 2, retryCount;
  private boolean verbose = false;

  public AbstractConfig(final String name) {
    this.name = name;
  }

  public void setRetryCount(final int retryCount) {
    if (locked) {
      return;
    }
    this.retryCount = retryCount;
  }

  public final ByteTransformer getCallback() {
    return callback;
  }

  public long getTimeoutMillis() {
    return timeoutMillis;
  }

  public int getMaxAttempts() {
    return maxAttempts;
  }

  /**
   * Ignores the call when locked, when either argument is null, or when the handler's container
   * type was seen before. For example, registering A with type "x" and then B with type "x" keeps
   * only A. A second handler for the same record class with a new type replaces A in the map.
   */
  public final AbstractConfig registerHandler(
      final Class<? extends AbstractRecord> recordClazz, final RecordHandler handler) {
    if (locked) {
      return this;
    }
    if (recordClazz == null || handler == null) {
      return this;
    }
    final String containerType = handler.getContainerType();
    if (seenKeys.contains(containerType)) {
      return this;
    }
    seenKeys.add(containerType);
    handlers.put(recordClazz, handler);
    return this;
  }

  public abstract boolean validate();

  public final HashMap<Class<? extends AbstractRecord>, RecordHandler> getHandlers() {
    return handlers;
  }

  public boolean isVerbose() {
    return verbose;
  }

  public final AbstractConfig setEnabled(final boolean enabled) {
    if (locked) {
      return this;
    }
    this.enabled = enabled;
    return this;
  }

  public AbstractConfig setVerbose(final boolean verbose) {
    if (locked) {
      return this;
    }
    this.verbose = verbose;
    return this;
  }

  public final boolean isSealed() {
    return sealed;
  }

  /**
   * Not guarded by the lock, so this is the only way to unlock again.
   */
  public final void setLocked(final boolean locked) {
    this.locked = locked;
  }

  public int getRetryCount() {
    return retryCount;
  }

  public final String getName() {
    return name;
  }

  public Interceptor getInterceptor() {
    return interceptor;
  }

  public final AbstractConfig setInterceptor(final Interceptor interceptor) {
    if (locked) {
      return this;
    }
    this.interceptor = interceptor;
    return this;
  }

  public final AbstractConfig setCallback(final ByteTransformer callback) {
    if (locked) {
      return this;
    }
    this.callback = callback;
    return this;
  }

  public final AbstractConfig setSealed(final boolean sealed) {
    if (locked) {
      return this;
    }
    this.sealed = sealed;
    return this;
  }

  public AbstractConfig setTimeoutMillis(final long timeoutMillis) {
    if (locked) {
      return this;
    }
    this.timeoutMillis = timeoutMillis;
    return this;
  }

  public AbstractConfig setMaxAttempts(final int maxAttempts) {
    if (locked) {
      return this;
    }
    this.maxAttempts = maxAttempts;
    return this;
  }
}

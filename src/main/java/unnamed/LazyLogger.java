/*
 * Holds a logger that is created on first use and then shared across threads. Both kinds act the
 * same: the constructor branches are identical, and getLogger runs the same double-checked locking
 * in each case. The logger is made from the name of the class given to the constructor.
 */
package unnamed;

import java.io.Serializable;
import java.util.logging.Logger;

public final class LazyLogger {
    public final byte kind;
    public volatile Logger logger;// created lazily in getLogger()
    public final Serializable lock;
    public final String loggerName;

    public LazyLogger(Class clazz, final byte kind) {
        this.kind = kind;
        // Both branches make a new private lock and keep the class name, so kind only picks a
        // branch in getLogger.
        switch (kind) {
            case 1: {
                this.lock = new SerializableLock();
                this.loggerName = clazz.getName();
                break;
            }
            default: {
                this.lock = new SerializableLock();
                this.loggerName = clazz.getName();
                break;
            }
        }
    }

    /**
     * The first read skips the lock once the logger is set; the second read inside the lock keeps
     * two racing callers from both assigning. The volatile field makes the assigned reference
     * visible to threads that take the unlocked path.
     */
    public final Logger getLogger() {
        switch (this.kind) {
            case 0: {
                Object obj = this.logger;
                if (obj == null) {
                    Serializable serializable = this.lock;
                    synchronized (serializable) {
                        Object obj2 = this.logger;
                        if (obj2 == null) {
                            Logger logger2 = Logger.getLogger(this.loggerName);
                            this.logger = logger2;
                            obj = logger2;
                        } else {
                            obj = obj2;
                        }
                    }
                }
                return (Logger) obj;
            }
            default: {
                Object obj3 = this.logger;
                if (obj3 == null) {
                    Serializable serializable = this.lock;
                    synchronized (serializable) {
                        Object obj2 = this.logger;
                        if (obj2 == null) {
                            Logger logger2 = Logger.getLogger(this.loggerName);
                            this.logger = logger2;
                            obj3 = logger2;
                        } else {
                            obj3 = obj2;
                        }
                    }
                }
                return (Logger) obj3;
            }
        }
    }
}

/*
 * Pairs a replaceable SlotTarget with an AtomicBoolean flag that starts false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * GuardedSlot - 持有一个目标对象和一个启动标志
 */
public final class GuardedSlot {
    public SlotTarget target;
    public final AtomicBoolean started = new AtomicBoolean(false);
}

package unnamed;

import java.io.Flushable;
import java.io.IOException;

/** Work run on an executor for its owner; the byte says which (6: flush the owner's pending writes). */
public final class FlushTask implements Runnable {
    public final Object owner;
    public final byte kind;

    public FlushTask(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (owner instanceof java.io.Flushable) {
            try {
                ((java.io.Flushable) owner).flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (owner instanceof Runnable) {
            ((Runnable) owner).run();
        }
    }
}

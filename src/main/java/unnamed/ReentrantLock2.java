package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/** A reentrant lock guarding a pair of matrices; the byte tells which. */
public final class ReentrantLock2 extends java.util.concurrent.locks.ReentrantLock {
    public final byte kind;

    public ReentrantLock2(byte kind) {
        this.kind = kind;
    }
}

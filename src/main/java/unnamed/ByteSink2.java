package unnamed;

import java.nio.ByteBuffer;

/**
 * Declares a callback contract whose implementers take ByteBuffer reads and writes keyed by an
 * int, pairs, ranges and rectangles, map indices to ints, report timed events, and expose a size,
 * a ready flag, release and reset steps and current, next and peeked items.
 */
public interface ByteSink2 {
    void setPair(int arg1, int arg2);

    void writeBuffer(int arg1, ByteBuffer arg2);

    void onFlag(int arg1);

    void onIndex(int arg1);

    void onRange(int arg1, int arg2);

    int mapIndex(int arg1, int arg2);

    int mapTriple(int arg1, int arg2, int arg3);

    void onTimed(int arg1, long arg2, long arg3);

    void onEvent(int arg1);

    void onRect(int arg1, int arg2, int arg3, int arg4, int arg5);

    void readBuffer(int arg1, ByteBuffer arg2);

    int size();

    boolean isReady();

    void release();

    void reset();

    Object currentItem();

    Object nextItem();

    Object peekItem();
}

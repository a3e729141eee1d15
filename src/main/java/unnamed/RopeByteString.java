package unnamed;

import java.util.ArrayList;

/**
 * Two ByteStrings joined without copying. A rope of depth d is balanced when it holds at least
 * minLength(d + 2) bytes, the Fibonacci bound of BAP95 that keeps the depth logarithmic.
 */
public final class RopeByteString extends ByteString {
    /** minLengthByDepth[d]: the least length of a balanced rope of depth d (1, 1, 2, 3, 5, ...). */
    public static final int[] minLengthByDepth;

    static {
        ArrayList lengths = new ArrayList();
        int f1 = 1;
        int f2 = 1;
        while (f2 > 0) {
            lengths.add(f2);
            int next = f1 + f2;
            f1 = f2;
            f2 = next;
        }
        lengths.add(Integer.MAX_VALUE);
        minLengthByDepth = new int[lengths.size()];
        for (int i = 0; i < minLengthByDepth.length; i++) {
            minLengthByDepth[i] = (Integer) lengths.get(i);
        }
    }

    public final ByteString left;
    public final ByteString right;
    public final int leftLength;
    public final int totalLength;
    public final int treeDepth;

    public RopeByteString(ByteString left, ByteString right) {
        this.left = left;
        this.right = right;
        this.leftLength = left.size();
        this.totalLength = leftLength + right.size();
        this.treeDepth = Math.max(left.getTreeDepth(), right.getTreeDepth()) + 1;
    }

    public static int minLength(int depth) {
        if (depth >= minLengthByDepth.length) {
            return Integer.MAX_VALUE;
        }
        return minLengthByDepth[depth];
    }

    @Override
    public int size() {
        return totalLength;
    }

    @Override
    public byte byteAt(int index) {
        if (index < 0 || index >= totalLength) {
            throw new ArrayIndexOutOfBoundsException("Index " + index + ", length " + totalLength);
        }
        return index < leftLength ? left.byteAt(index) : right.byteAt(index - leftLength);
    }

    @Override
    public int getTreeDepth() {
        return treeDepth;
    }

    @Override
    public boolean isBalanced() {
        return totalLength >= minLength(treeDepth);
    }
}

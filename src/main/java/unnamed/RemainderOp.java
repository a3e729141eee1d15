/*
 * Java % remainder: the sign follows a, so -7 % 3 is -1.
 */
package unnamed;

public final class RemainderOp extends IntOperation {
    public RemainderOp(byte b) {
        super(b);
    }
    @Override
    public final int remainder(int a, int b) {
        return a % b;
    }
}

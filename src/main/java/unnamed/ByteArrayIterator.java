/*
 * Walks a ByteString2 from index 0 up to the size read at construction, returning one byte per
 * nextByte call.
 */
package unnamed;

public final class ByteArrayIterator extends ByteIterator {
    public int position;
    public final int length;
    public final ByteString2 source;

    public ByteArrayIterator(ByteString2 source) {
        super(((byte)5));
        this.source = source;
        this.position = 0;
        this.length = source.size();
    }

    @Override
    public final byte nextByte() {
        if(this.position < this.length) {
            int current = this.position;
            this.position = current + 1;
            return this.source.byteAt(current);
        }

        // Past the end, Logger2.fail is called, and 0 is returned if that call comes back.
        Logger2.fail();
        return 0;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.length;
    }
}

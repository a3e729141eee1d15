package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class SubListView extends ListBase implements RandomAccess {
    public final ListBase source;
    public final int offset;
    public final int size;

    public SubListView(ListBase source, int fromIndex, int toIndex) {
        super(0);
        this.source = source;
        this.offset = fromIndex;
        Companion.checkRange(fromIndex, toIndex, source.size());
        this.size = toIndex - fromIndex;
    }

    @Override
    public Object get(int index) {
        Companion.checkIndex(index, this.size);
        return this.source.get(this.offset + index);
    }

    @Override
    public int getSize() {
        return this.size;
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        Companion.checkRange(fromIndex, toIndex, this.size);
        ListBase list = this.source;
        int start = this.offset;
        return new SubListView(list, fromIndex + start, start + toIndex);
    }
}

package unnamed;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

/** A read-only view of a list whose elements go through a mapper when read. */
public class MappingSourceList extends AbstractList implements RandomAccess {
    public final List source;
    public final ListMapper mapper;

    public MappingSourceList(List source, ListMapper mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public Object get(int index) {
        return mapper.map(source.get(index));
    }

    @Override
    public int size() {
        return source.size();
    }

    @Override
    public Object remove(int index) {
        return mapper.map(source.remove(index));
    }

    @Override
    public void clear() {
        source.clear();
    }
}

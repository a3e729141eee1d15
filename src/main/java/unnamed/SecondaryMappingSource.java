package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

/** A mapped view of a list that may be absent (then it is empty). */
public class SecondaryMappingSource extends AbstractList {
    public final List source;
    public final ListMapper mapper;

    public SecondaryMappingSource(List source, ListMapper mapper) {
        this.source = source != null ? source : Collections.emptyList();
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
}

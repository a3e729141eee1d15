package unnamed;

/** Maps an element of a source list to the element a view of it shows. */
public interface ListMapper {
    Object map(Object from);
}

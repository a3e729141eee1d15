package unnamed;

/** A provider that builds its product in create(); get() asks create(). */
public interface LazyFactory extends ContextProvider {
    @Override
    Object create();

    @Override
    default Object get() {
        return create();
    }
}

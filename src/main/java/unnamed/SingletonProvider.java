/*
 * Provider3 with one shared INSTANCE. The constructor wraps a new ObjectFactory in a LazyHolder,
 * and get returns the holder's value field cast to ObjectFactory.
 */
package unnamed;

public final class SingletonProvider implements Provider3 {
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final LazyHolder provider;

    public SingletonProvider() {
        ObjectFactory objectFactory = new ObjectFactory();
        this.provider = new LazyHolder(objectFactory);
    }

    @Override
    public final Object get() {
        return (ObjectFactory) this.provider.value;
    }
}

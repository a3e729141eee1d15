package unnamed;

/**
 * SingletonSupplier2 클래스는 단일 인스턴스를 생성하여 해당 인스턴스를 반환하는 Provider3의 구현체입니다.
 */
public final class SingletonSupplier2 implements Provider3 {

    public static final SingletonSupplier2 instance = new SingletonSupplier2();

    public final LazyHolder lazyValue;

    public SingletonSupplier2() {
        SuppliedValue valueSupplier = new SuppliedValue();
        this.lazyValue = new LazyHolder(valueSupplier);
    }

    @Override
    public final Object get() {
        // Every call on instance reads the same lazyValue holder, cast to SuppliedValue.
        return (SuppliedValue) this.lazyValue.value;
    }
}

package unnamed;

/** Hands out a value on request (a lazy or fixed supplier). */
public interface Provider3 {
    Object get();
}

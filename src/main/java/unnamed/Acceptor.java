package unnamed;

/** Accepts one value (the target a Consumer passes values on to). */
public interface Acceptor {
    void accept(Object value);
}

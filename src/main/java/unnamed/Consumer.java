package unnamed;

/** Takes values handed to it. */
public interface Consumer {
    void acceptValue(Object value);
}

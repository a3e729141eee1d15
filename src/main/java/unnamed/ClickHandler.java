package unnamed;

/** A value computed once on first get, then kept. */
public interface ClickHandler {
    Object get();
}

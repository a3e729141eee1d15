package unnamed;

/** Provides one value when asked (a registered provider in a holder's map). */
public interface Provider5 {
    Object get();
}

package unnamed;

/** Hands out an object, made or cached. */
public interface ObjectSource {
    Object fetch();
}

package unnamed;

/** Work to run on an opened database; the result is the function's own. */
public interface DatabaseFunction {
    Object applyTo(Object database);
}

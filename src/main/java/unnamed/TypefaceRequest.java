package unnamed;

/**
 * A pending font load; target is told the loaded typeface.
 */
public class TypefaceRequest {
    public Object target;
}

package unnamed;

/** A loaded resource (bitmap, drawable, bytes ...). */
public interface ResourceHandle {
    Object get();
}

package unnamed;

/** Keeps one resource for the code that made it, with the name it is known by. */
public class ResourceHolder {
    public final Object resource;
    public final String name;

    public ResourceHolder(Object resource, String name) {
        this.resource = resource;
        this.name = name;
    }
}

package unnamed;

/** The inputs an AdComponent is built from: the parent component and the ad's module. */
public class ComponentBuilder implements ComponentFactory {
    public final Object parent;
    public final Object module;

    public ComponentBuilder(Object parent, Object module) {
        this.parent = parent;
        this.module = module;
    }
}

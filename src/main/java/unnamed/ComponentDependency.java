package unnamed;

/** A dependency of a registered component on another interface. type: 1 required, 0 optional. */
public final class ComponentDependency {
    public final Class anInterface;
    public final int type;

    public ComponentDependency(Class anInterface, int type) {
        this.anInterface = anInterface;
        this.type = type;
    }

    public static ComponentDependency required(Class anInterface) {
        return new ComponentDependency(anInterface, 1);
    }

    public boolean isRequired() {
        return type == 1;
    }
}

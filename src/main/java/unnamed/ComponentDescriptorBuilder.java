package unnamed;

import java.util.HashSet;

/** Builds a ComponentDescriptor; a component may not depend on its own interface. */
public final class ComponentDescriptorBuilder {
    public final Class anInterface;
    public final HashSet dependencies = new HashSet();
    public boolean contributesToSet;
    public Object factory;

    public ComponentDescriptorBuilder(Class anInterface) {
        if (anInterface == null) {
            throw new NullPointerException("Null interface");
        }
        this.anInterface = anInterface;
    }

    public ComponentDescriptorBuilder add(ComponentDependency dependency) {
        if (dependency.anInterface == this.anInterface) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
        this.dependencies.add(dependency);
        return this;
    }

    public ComponentDescriptor build() {
        if (this.factory == null) {
            throw new IllegalStateException("Missing required property: factory.");
        }
        return new ComponentDescriptor(this.anInterface, this.dependencies, this.contributesToSet, this.factory);
    }
}

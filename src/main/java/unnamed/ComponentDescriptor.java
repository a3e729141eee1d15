package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A component registered in the app's component container: the interface it provides, the
 * interfaces it needs, the factory that makes it, and whether it joins a set of such components.
 */
public final class ComponentDescriptor {
    public final Class anInterface;
    public final Set dependencies;
    public final boolean contributesToSet;
    public final Object factory;

    public ComponentDescriptor(Class anInterface, Set dependencies, boolean contributesToSet, Object factory) {
        this.anInterface = anInterface;
        this.dependencies = Collections.unmodifiableSet(new HashSet(dependencies));
        this.contributesToSet = contributesToSet;
        this.factory = factory;
    }

    public static ComponentDescriptorBuilder builder(Class anInterface) {
        return new ComponentDescriptorBuilder(anInterface);
    }
}

package unnamed;

import android.content.ComponentName;

import java.util.Objects;

/** A component a host notification is bound to (a plugin's foreground service); equal by component. */
public final class ComponentKey {
    public ComponentName component;

    public ComponentKey() {
    }

    public ComponentKey(ComponentName component) {
        this.component = component;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ComponentKey && Objects.equals(component, ((ComponentKey) o).component);
    }

    @Override
    public int hashCode() {
        return component != null ? component.hashCode() : 0;
    }
}

/*
 * Groups a service handle, a link and a state into one immutable value. The constructor takes them
 * in a different order from the field declarations.
 */
package unnamed;

public final class ServiceBundle {
    public final ServiceState serviceState;
    public final ServiceHandle serviceHandle;
    public final ServiceLink serviceLink;

    public ServiceBundle(ServiceHandle handle, ServiceLink link, ServiceState state) {
        this.serviceHandle = handle;
        this.serviceLink = link;
        this.serviceState = state;
    }
}

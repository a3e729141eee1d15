/*
 * Reports servicediscovery as its service name and, in registerMethods, attaches a MimeGroupHook
 * to the connect method.
 */
package unnamed;

public final class ServiceDiscoveryChannel extends ServiceProxyHook {

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final String getServiceName() {
        return "servicediscovery";
    }

    @Override
    public final void registerMethods() {
        addMethodHook("connect", new MimeGroupHook((byte) 18,-1));
    }

    public ServiceDiscoveryChannel(HookContext context, String name) {
        super(context, name);
    }
}

package unnamed;

public final class CredentialManagerService extends ServiceProxyHook {

    public static final int VERSION;

    static {
        VERSION = 0;
    }

    public CredentialManagerService(HookContext context, String serviceName) {
        super(context, serviceName);
    }

    @Override
    public String getServiceName() {
        return "credential";
    }

    @Override
    public void registerMethods() {
        addMethodHook("executeGetCredential", new FacebookCredentialHook((byte) 18, -1));
        addMethodHook("executePrepareGetCredential", new MimeGroupHook(this));
        addMethodHook("executeCreateCredential", new BaseHook(2));
        addMethodHook("clearCredentialState", new BaseHook(2));
        addMethodHook("registerCredentialDescription", new MimeGroupHook((byte) 18, -1));
        addMethodHook("unregisterCredentialDescription", new MimeGroupHook((byte) 18, -1));
        addMethodHook("isEnabledCredentialProviderService", new MimeGroupHook((byte) 18, -1));
    }
}

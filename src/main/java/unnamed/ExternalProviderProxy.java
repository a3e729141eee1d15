/*
 * Proxies a content provider binder interface for one authority by registering a hook handler for
 * each provider method name. query, insert and call get their own handlers, and the other methods
 * share ActivityInfoHook built with false. refresh and the async canonicalize methods are hooked
 * only when VersionUtils reports support for them. isCacheable always returns false.
 */
package unnamed;

import android.os.IInterface;

public class ExternalProviderProxy extends ServiceProxyHook {

    public final String proxyName;
    public final String authority;

    @Override
    public void registerMethods() {
        addMethodHook("query", new BadgeInvocationHandler(this));
        addMethodHook("insert", new ProviderHook(false, (byte) 7));
        addMethodHook("bulkInsert", new ActivityInfoHook(false));
        addMethodHook("delete", new ActivityInfoHook(false));
        addMethodHook("update", new ActivityInfoHook(false));
        addMethodHook("openFile", new ActivityInfoHook(false));
        addMethodHook("openAssetFile", new ActivityInfoHook(false));
        addMethodHook("applyBatch", new ActivityInfoHook(false));
        addMethodHook("call", new ProviderHook(false, (byte) 8));
        addMethodHook("canonicalize", new ActivityInfoHook(false));
        addMethodHook("uncanonicalize", new ActivityInfoHook(false));
        addMethodHook("openTypedAssetFile", new ActivityInfoHook(false));
        if (VersionUtils.supportsProviderRefresh()) {
            addMethodHook("refresh", new ActivityInfoHook(false));
        }

        if (VersionUtils.supportsAsyncCanonicalize()) {
            addMethodHook("canonicalizeAsync", new ActivityInfoHook(false));
            addMethodHook("uncanonicalizeAsync", new ActivityInfoHook(false));
        }
    }

    @Override
    public String getProxyName() {
        return proxyName;
    }

    /**
     * Uses "IExternalProviderProxy" as the name returned by getProxyName.
     */
    public ExternalProviderProxy(IInterface baseProvider, String authority) {
        this(baseProvider, authority, "IExternalProviderProxy");
    }

    /**
     * Passes the authority and 0 to ServiceProxyHook and keeps the authority for this proxy as
     * well.
     */
    public ExternalProviderProxy(IInterface base, String authority, String name) {
        super(base, authority, 0);
        proxyName = name;
        this.authority = authority;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}

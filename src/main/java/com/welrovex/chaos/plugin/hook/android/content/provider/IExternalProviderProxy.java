package com.welrovex.chaos.plugin.hook.android.content.provider;

import android.os.IInterface;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;

/**
 * Wraps an IContentProvider of another app (outside the engine) that a clone holds. Every
 * provider call gets the caller rewritten to the host (ProviderCommonProxy); subclasses answer
 * some calls themselves. authority is the provider's authority.
 */
public class IExternalProviderProxy extends BinderProxy {

    public static final String[] PROVIDER_METHODS = {"query", "insert", "bulkInsert", "update", "delete",
            "call", "getType", "openFile", "openAssetFile", "openTypedAssetFile", "applyBatch",
            "canonicalize", "uncanonicalize", "refresh", "getStreamTypes", "checkUriPermission"};

    public String authority;
    private final String name;

    public IExternalProviderProxy(IInterface delegateObj, String authority, String name) {
        super(delegateObj, name);
        this.authority = authority;
        this.name = name;
    }

    public IExternalProviderProxy(IInterface delegateObj, String authority) {
        this(delegateObj, authority, "IExternalProviderProxy");
    }

    @Override
    public boolean shouldCacheService() {
        return false;
    }

    @Override
    public String getServiceName() {
        return name != null ? name : serviceName;
    }

    @Override
    public void addMethodProxies() {
        for (String method : PROVIDER_METHODS) {
            methodProxies.put(method, new ProviderCommonProxy());
        }
    }
}

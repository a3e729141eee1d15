package unnamed;

import java.lang.reflect.Method;

/**
 * Hook of one call on a wrapped content provider, told apart by kind. It does what the base
 * provider hook does (the caller is rewritten to the host); kinds 7 (insert) and 8 (call) of an
 * external provider also answer failures a caller can live with by an empty result
 * (ExceptionHandlerUtil) instead of throwing. provider is the proxy the hook belongs to, when given.
 */
public final class ProviderHook extends ActivityInfoHook {
    public final byte kind;
    public final ExternalProviderProxy provider;

    public ProviderHook(boolean flag, byte kind) {
        super(flag);
        this.kind = kind;
        this.provider = null;
    }

    public ProviderHook(byte kind) {
        super();
        this.kind = kind;
        this.provider = null;
    }

    public ProviderHook(ExternalProviderProxy provider, byte kind) {
        super();
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public Object invokeProxy(Object who, Method method, Object[] args) {
        try {
            switch (this.kind) {
                case 7:
                case 8:
                    try {
                        return super.invokeProxy(who, method, args);
                    } catch (Throwable e) {
                        if (ExceptionHandlerUtil.shouldIgnore(e)) {
                            ExceptionHandlerUtil.report("IExternalProviderProxy#" + method.getName(), e);
                            return ExceptionHandlerUtil.emptyResult(method, args);
                        }
                        throw e;
                    }
                default:
                    return super.invokeProxy(who, method, args);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package unnamed;

public final class HuaweiPhoneDevice extends ServiceProxyHook
{
    public static final int LEVEL;

    static {
        LEVEL = 0;
    }

    @Override
    public final String getName() {
        return "huaweiphone";
    }

    @Override
    public final void register() {
        PhoneStateHook.registerPhoneHooks(this);
    }

    public HuaweiPhoneDevice(final HookContext h, final String s) {
        super(h, s);
    }

}

package unnamed;

public final class MountDevice extends ServiceProxyHook
{
    public static final int LEVEL;

    static {
        LEVEL = 0;
    }

    @Override
    public final String getName() {
        return "mount";
    }

    @Override
    public final void register() {
        this.addHook("", new SystemServiceHook((byte)25));
        if (VersionUtils.isNewApi()) {
            this.addHook("getVolumeList", new SystemServiceHook((byte)26));
        }
    }

    public MountDevice(final HookContext h, final String s) {
        super(h, s);
    }
}

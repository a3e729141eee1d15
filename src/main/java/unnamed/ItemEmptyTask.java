package unnamed;

/** Worker (kind 13): removes a deleted clone's package and data from the engine. */
public final class ItemEmptyTask implements Runnable {
    public final ChaosPlugInfo info;
    public final byte kind;

    public ItemEmptyTask(ChaosPlugInfo info, byte kind) {
        this.info = info;
        this.kind = kind;
    }

    @Override
    public void run() {
        IoUtils.stopApp(info.userId, info.packageName);
        PluginManager.getInstance().uninstallPlugin(info.userId, info.packageName);
    }
}

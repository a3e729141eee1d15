package unnamed;

/** kind 0: switches the browser to tab tabId on the main thread. */
public final class TabSwitchRunnable implements Runnable {
    public final TabManager manager;
    public final int tabId;
    public final boolean restore;
    public final byte kind;

    public TabSwitchRunnable(TabManager manager, int tabId, boolean restore, byte kind) {
        this.manager = manager;
        this.tabId = tabId;
        this.restore = restore;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.switchTab(tabId, restore);
    }
}

package unnamed;

/** The refresh callback of one banner; callers hold its monitor while deciding. */
public class RefreshCallback {
    public final AdRefreshController controller;

    public RefreshCallback(AdRefreshController controller) {
        this.controller = controller;
    }
}

package unnamed;

public final class ReloadRunnable implements Runnable {
    public final com.ironsource.sdk.controller.v controller;

    public ReloadRunnable(com.ironsource.sdk.controller.v controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.a(1);
    }
}

/*
 * A Runnable that calls the static e.b with the stored sdk when action is 0, and e.c for any other
 * action value, not only 1.
 */
package unnamed;

public final class SdkDispatchRunnable implements Runnable {
    public final byte action;
    public final com.applovin.impl.sdk.e sdk;

    public SdkDispatchRunnable(com.applovin.impl.sdk.e sdk, byte action) {
        this.action = action;
        this.sdk = sdk;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                com.applovin.impl.sdk.e.b(this.sdk);
                return;
            default:
                com.applovin.impl.sdk.e.c(this.sdk);
                return;
        }
    }
}

/*
 * Runs one of four actions on a shared owner, chosen by the byte mode: tear down parts and
 * resource, announce readiness, mark completed, or update.
 */
package unnamed;

public final class GameSessionTask implements Runnable {
    public final byte mode;
    public final RtbAdOwner owner;

    /**
     * Mode 0 tears down, 1 notifies ready, 2 marks complete, and any other value updates.
     */
    public GameSessionTask(RtbAdOwner rtbAdOwner, byte b) {
        this.mode = b;
        this.owner = rtbAdOwner;
    }

    @Override
    public final void run() {
        RtbAdOwner rtbAdOwner = this.owner;
        switch (this.mode) {
            case 0:
                // Each part is stopped, and its target and target info are cleared together. Then
                // the owned resource is closed.
                for (OwnedPart part : rtbAdOwner.parts) {
                    part.stop(true);
                    if (part.target != null) {
                        part.target = null;
                        part.targetInfo = null;
                    }
                }
                ResourceHolder resourceHolder = rtbAdOwner.resourceHolder;
                ClosableResource closableResource = (ClosableResource) resourceHolder.resource;
                if (closableResource != null) {
                    closableResource.close();
                    resourceHolder.resource = null;
                }
                // The key is cleared even when no resource was held.
                resourceHolder.resourceKey = null;
                return;
            case 1:
                // Once the owner is released, the ready notification is skipped.
                if (!rtbAdOwner.released) {
                    rtbAdOwner.listener.onOwnerReady(rtbAdOwner);
                    return;
                }
                return;
            case 2:
                rtbAdOwner.completed = true;
                return;
            default:
                rtbAdOwner.update();
                return;
        }
    }
}

/*
 * A task that reads the media player's position for a video controller holder and stores the
 * larger of that value and lastKnownPosition. It then dispatches a progress update. Finally it
 * sends message 100 with zero delay to the holder's handler, when one exists.
 */
package unnamed;

public final class PositionUpdater implements Runnable {

    public long lastKnownPosition;
    public boolean paused;
    public final com.bytedance.sdk.openadsdk.core.kus.uq.rz holder;

    public PositionUpdater(com.bytedance.sdk.openadsdk.core.kus.uq.rz holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (VideoControllerAccess.getPlayer(this.holder) != null) {
            try {
                // While paused the stored position is left unchanged, but progress is still
                // dispatched.
                if (!this.paused) {
                    VideoPlayer player = (VideoPlayer) VideoControllerAccess.getPlayer(this.holder);

                    long realPos;
                    try {
                        // A failure to read the position is reported and treated as position 0, so
                        // the max below keeps lastKnownPosition.
                        realPos = player.mediaPlayer.getCurrentPosition();
                    } catch (Throwable t) {

                        com.bytedance.sdk.openadsdk.fpz.rz.kgy(
                                t,
                                "",
                                "",
                                "",
                                244
                        );
                        realPos = 0L;
                    }

                    // Taking the max keeps the stored position from dropping below
                    // lastKnownPosition: a last position of 5000 and a player position of 4800
                    // stores 5000.
                    VideoControllerAccess.setCurrentPosition(
                            this.holder,
                            Math.max(this.lastKnownPosition, realPos)
                    );
                }

                VideoControllerAccess.dispatchProgress(this.holder);

            } catch (Throwable t) {

                // Any error in the update or the dispatch is reported and swallowed, so the
                // handler message below is still sent.
                com.bytedance.sdk.openadsdk.fpz.rz.kgy(
                        t,
                        "",
                        "",
                        "",
                        1524
                );
                String m = t.toString();
            }
        }

        if (VideoControllerAccess.getHandler(this.holder) != null) {
            VideoControllerAccess.getHandler(this.holder)
                    .sendEmptyMessageDelayed(100, 0L);
        }
    }

}

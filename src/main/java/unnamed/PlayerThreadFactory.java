/*
 * Thread factory with two behaviors picked by kind. Kind 0 hands creation to
 * MessagingServiceImpl.e; any other kind makes a plain Thread with a fixed name for audio track
 * release work.
 */
package unnamed;

import com.applovin.impl.communicator.MessagingServiceImpl;

import java.util.concurrent.ThreadFactory;

public final class PlayerThreadFactory implements ThreadFactory {
    public final byte kind;

    public PlayerThreadFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable r) {
        switch (kind) {
            case 0:
                return MessagingServiceImpl.e(r);
            default:
                return new Thread(r, "ExoPlayer:AudioTrackReleaseThread");
        }
    }
}

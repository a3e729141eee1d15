/*
 * Runnable that performs one action, chosen by a byte code, on a zzcjj owner. Codes 0 to 6 act on
 * the zzcif held in the owner's g field and do nothing when it is null. Any other code applies a
 * volume derived from the owner's VolumeSettings to the player inside its MediaPlayerHolder, or
 * logs a message when there is no holder yet.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.internal.ads.zzcif;
import com.google.android.gms.internal.ads.zzcjj;

import java.io.IOException;

public final class PlayerActionTask implements Runnable {

    public final byte action;
    public final zzcjj owner;

    public PlayerActionTask(zzcjj owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {

        byte currentAction = this.action;
        zzcjj currentOwner = this.owner;

        int ignored;
        float volume;
        zzcif player;
        switch (currentAction) {
            case 0:
                player = currentOwner.g;
                if (player != null) {
                    player.e();
                }
                return;
            case 1:
                player = currentOwner.g;
                if (player != null) {
                    player.k();
                }
                return;
            case 2:
                player = currentOwner.g;
                if (player != null) {
                    player.h();
                }
                return;
            case 3:
                player = currentOwner.g;
                if (player != null) {
                    player.f();
                }
                return;
            case 4:
                player = currentOwner.g;
                if (player != null) {
                    player.g();
                }
                return;
            // Code 5 restarts the ProgressUpdater: it clears the cancelled flag and removes any
            // pending post so only one copy is queued. It then schedules the updater 250 ms later
            // and posts an AdPlayerTask with code 0 without delay.
            case 5:
                player = currentOwner.g;
                if (player != null) {
                    ProgressUpdater updater = player.e;
                    updater.cancelled = false;
                    Handler handler = zzs.zza;
                    handler.removeCallbacks(updater);
                    handler.postDelayed(updater, 250L);
                    handler.post(new AdPlayerTask(player, (byte) 0));
                }
                return;
            case 6:
                player = currentOwner.g;
                if (player != null) {
                    player.i();
                }
                return;
            default:
                // The volume is 0 when muted or not enabled, and settings.volume otherwise; for
                // example, muted with volume 0.8 sets 0.
                VolumeSettings settings = currentOwner.b;
                if (!settings.muted && settings.enabled) {
                    volume = settings.volume;
                } else {
                    volume = 0.0F;
                }

                MediaPlayerHolder holder = currentOwner.i;
                if (holder != null) {
                    try {
                        if (false) {
                            throw new IOException();
                        }
                        PlayerImpl internal = holder.player;
                        if (internal != null) {
                            // setVolume runs only after readyCondition.block() returns, and
                            // nothing is set when the holder has no player yet.
                            internal.readyCondition.block();
                            internal.delegate.setVolume(volume);
                        }

                    } catch (IOException exception) {
                        ignored = zze.zza;
                        zzo.zzj("", exception);
                    }
                } else {
                    // Without a holder the volume is not stored anywhere; only the message is
                    // logged.
                    ignored = zze.zza;
                    zzo.zzi("Trying to set volume before player is initialized.");
                }
                return;
        }

    }
}

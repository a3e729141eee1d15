/*
 * Runs one action on a video view, chosen by the action byte. Values 0 to 6 act on a nested view
 * only when it is present, and any other value pushes an effective volume to the player. Missing
 * nested objects are skipped, and a missing player holder is logged.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.internal.ads.zzcif;
import com.google.android.gms.internal.ads.zzcjj;

import java.io.IOException;

public final class VideoVolumeTask implements Runnable {
   public final byte action;
   public final zzcjj videoView;

   public VideoVolumeTask(zzcjj videoView, byte action) {
      this.action = action;
      this.videoView = videoView;
   }

   @Override
   public final void run() {
      switch(this.action) {
      case 0: {
         zzcif view = this.videoView.g;
         if(view != null) {
            view.e();
         }
         break;
      }
      case 1: {
         zzcif view = this.videoView.g;
         if(view != null) {
            view.k();
         }
         break;
      }
      case 2: {
         zzcif view = this.videoView.g;
         if(view != null) {
            view.h();
         }
         break;
      }
      case 3: {
         zzcif view = this.videoView.g;
         if(view != null) {
            view.f();
         }
         break;
      }
      case 4: {
         zzcif view = this.videoView.g;
         if(view != null) {
            view.g();
         }
         break;
      }
      case 5: {
         zzcif view = this.videoView.g;
         if(view != null) {
            // Rearms the progress updater. Removing pending callbacks first keeps one pending
            // post, which fires after 250 ms, while a VideoViewCallback is posted without delay.
            ProgressUpdater updater = view.e;
            updater.cancelled = false;
            Handler handler = zzs.zza;
            handler.removeCallbacks(updater);
            handler.postDelayed(updater, 250L);
            handler.post(new VideoViewCallback(view, (byte)0));
         }
         break;
      }
      case 6: {
         zzcif view = this.videoView.g;
         if(view != null) {
            view.i();
         }
         break;
      }
      default: {
         AudioSettings settings = this.videoView.b;
         float volume = 0.0F;
         // Muted or disabled settings give 0; e.g. enabled, not muted, volume 0.5 gives 0.5, while
         // disabled gives 0 whatever volume is stored.
         float requestedVolume = settings.muted ? 0.0F : settings.volume;
         if(settings.enabled) {
            volume = requestedVolume;
         }

         PlayerHolder holder = this.videoView.i;
         if(holder != null) {
            try {
               // keeps the IOException handler below valid
               if(false) {
                  throw (IOException) null;
               }
               PlayerCore player = holder.player;
               if(player != null) {
                  // The thread check runs before the engine is touched; a null player is skipped
                  // silently.
                  player.threadCheck.verify();
                  player.engine.setVolume(volume);
               }
            } catch (IOException e) {
               int logFlag = zze.zza;
               zzo.zzj("", e);
            }
         } else {
            // With no holder the volume is only logged as too early and not applied.
            int logFlag = zze.zza;
            zzo.zzi("Trying to set volume before player is initialized.");
         }
         break;
      }
      }

   }
}

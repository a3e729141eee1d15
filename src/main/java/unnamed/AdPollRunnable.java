/*
 * Runs one poll step for an AdLoaderImpl, using values captured when the runnable was built. It
 * may first reset the loader's request config, depending on two feature flags. It logs a "poll_ad"
 * timing when the current token started later than the previous one. It then either hands the
 * loader to its settings provider or schedules or runs the next poll, and finally may finish the
 * poll. Every decision reads the loader's fields when run, not when constructed.
 */
package unnamed;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzdx;
import com.google.android.gms.ads.internal.client.zzfp;

import java.util.concurrent.TimeUnit;

public final class AdPollRunnable implements Runnable {
   public final AdLoaderImpl loader;
   public final int pollMode;
   public final ExpiringToken currentToken;
   public final ExpiringToken previousToken;
   public final long timestamp;
   public final int initialCount;
   public final int currentCount;
   public final boolean finishAfterPoll;

   public AdPollRunnable(AdLoaderImpl loader, int pollMode, ExpiringToken currentToken, ExpiringToken previousToken, long timestamp, int initialCount, int currentCount, boolean finishAfterPoll) {
      this.loader = loader;
      this.pollMode = pollMode;
      this.currentToken = currentToken;
      this.previousToken = previousToken;
      this.timestamp = timestamp;
      this.initialCount = initialCount;
      this.currentCount = currentCount;
      this.finishAfterPoll = finishAfterPoll;
   }

   @Override
   public final void run() {
      AdLoaderImpl loader = this.loader;
      AdRequestConfig config = loader.requestConfig;
      FeatureFlag resetFlag = AdConfigKeys.RESET_ON_POLL;
      // With RESET_ON_POLL on, the first-poll-only flag limits the reset to runs whose pollMode is
      // 1; with that flag off, every run resets.
      if(((Boolean)zzba.zzc().a(resetFlag)).booleanValue()) {
         FeatureFlag firstPollOnlyFlag = AdConfigKeys.RESET_ON_FIRST_POLL_ONLY;
         if(((Boolean)zzba.zzc().a(firstPollOnlyFlag)).booleanValue()) {
            if(this.pollMode == 1) {
               config.reset();
            }
         } else {
            config.reset();
         }
      }

      ExpiringToken current = this.currentToken;
      if(current != null) {
         ExpiringToken previous = this.previousToken;
         if(previous != null) {
            zzfp adConfig = (zzfp)loader.configRef.get();
            AdFormat adFormat = AdFormat.getAdFormat(adConfig.zzb);
            zzdx responseInfo = loader.responseInfoFor(current.value);
            String identifier;
            // Only an AdResponseInfo carries an identifier; any other response info, or null,
            // leaves it null and skips the timing log.
            if(responseInfo instanceof AdResponseInfo) {
               identifier = ((AdResponseInfo)responseInfo).identifier;
            } else {
               identifier = null;
            }

            // An AdFormat is needed for the log; when getAdFormat finds none for the config's
            // value, nothing is logged.
            if(adFormat != null && identifier != null) {
               long previousStart = previous.startTime;
               long currentStart = current.startTime;
               // The previous token must have started strictly earlier, so equal start times log
               // nothing.
               if(previousStart < currentStart) {
                  AdRequestTimer timer = loader.timer;
                  PoolKey poolKey = loader.poolKey;
                  long timestamp = this.timestamp;
                  int initialCount = this.initialCount;
                  int currentCount = this.currentCount;
                  String loaderId = loader.getIdentifier();
                  timer.logTiming("poll_ad", "psvroc_ts", timestamp, initialCount, currentCount, identifier, poolKey, loaderId);
               }
            }
         }
      }

      AdSettingsProvider provider = loader.settingsProvider;
      // When a provider is present, the loader's own delay and polling below are skipped entirely.
      if(provider != null) {
         FeatureFlag skipFlag = AdConfigKeys.SKIP_PROVIDER_CALLBACK;
         if(!((Boolean)zzba.zzc().a(skipFlag)).booleanValue()) {
            provider.onLoaderReady(loader);
         }
      } else {
         long delay = loader.getPollDelay();
         // A negative delay is replaced by the DEFAULT_POLL_DELAY flag value; e.g. -1 with a
         // default of 0 polls at once, while a default of 500 schedules a LoaderPollTask 500 ms
         // later.
         if(delay < 0L) {
            FeatureFlag delayFlag = AdConfigKeys.DEFAULT_POLL_DELAY;
            delay = ((Long)zzba.zzc().a(delayFlag)).longValue();
         }

         if(delay > 0L) {
            loader.scheduler.schedule(new LoaderPollTask(loader, (byte)0), delay, TimeUnit.MILLISECONDS);
         } else {
            loader.pollNow();
         }
      }

      // finishPoll runs right after scheduling, before any delayed LoaderPollTask has run.
      if(this.finishAfterPoll) {
         loader.finishPoll();
      }
   }
}

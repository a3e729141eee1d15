/*
 * Builds ordered lists of non-empty string signals. collectSignalValues reads each key in
 * signalKeys and then appends experiment ids from a fixed set of flags. collectAllSignals extends
 * that result with the values for extraSignalKeys and one more experiment id. Each call returns a
 * new list.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.ArrayList;
import java.util.Iterator;

public final class FlagCollector {
   public final ArrayList extraSignalKeys;
   public final ArrayList pendingSignals;
   public final ArrayList signalKeys;

   public FlagCollector() {
      this.pendingSignals = new ArrayList();
      this.signalKeys = new ArrayList();
      this.extraSignalKeys = new ArrayList();
   }

   /**
    * The result order is: signalKeys values, then whatever the 22 flags in collectSignalValues
    * yield, then extraSignalKeys values, then ExtraFlags.experimentId.
    */
   public final ArrayList collectAllSignals() {
      ArrayList signals = this.collectSignalValues();
      Iterator iterator = this.extraSignalKeys.iterator();

      while(iterator.hasNext()) {
         // Each key is resolved through zzba.zzc().a and cast to String; TextUtils.isEmpty drops
         // both null and empty results.
         String value = (String)zzba.zzc().a((ConfigKey)iterator.next());
         if (!TextUtils.isEmpty(value)) {
            signals.add(value);
         }
      }

      // Ids are gathered in a separate list and appended in one step after all key values.
      ArrayList experimentIds = new ArrayList();
      FlagLists.addIfSet(experimentIds, ExtraFlags.experimentId);
      signals.addAll(experimentIds);
      return signals;
   }

   public final ArrayList collectSignalValues() {
      ArrayList signals = new ArrayList();
      Iterator iterator = this.signalKeys.iterator();

      while(iterator.hasNext()) {
         String value = (String)zzba.zzc().a((ConfigKey)iterator.next());
         if (!TextUtils.isEmpty(value)) {
            signals.add(value);
         }
      }

      ArrayList experimentIds = new ArrayList();
      // One inline ExperimentFlag and twenty-one Prefs ids are offered in this fixed order, and
      // whatever addIfSet keeps stays in that order.
      FlagLists.addIfSet(experimentIds, new ExperimentFlag(4, "", "gad:dynamite_module:experiment_id"));
      FlagLists.addIfSet(experimentIds, Prefs.firstExperimentId);
      FlagLists.addIfSet(experimentIds, Prefs.secondExperimentId);
      FlagLists.addIfSet(experimentIds, Prefs.thirdExperimentId);
      FlagLists.addIfSet(experimentIds, Prefs.fourthExperimentId);
      FlagLists.addIfSet(experimentIds, Prefs.fifthExperimentId);
      FlagLists.addIfSet(experimentIds, Prefs.sixthExperimentId);
      FlagLists.addIfSet(experimentIds, Prefs.seventhExperimentId);
      FlagLists.addIfSet(experimentIds, Prefs.eighthExperimentId);
      FlagLists.addIfSet(experimentIds, Prefs.ninthExperimentId);
      FlagLists.addIfSet(experimentIds, Prefs.tenthExperimentId);
      FlagLists.addIfSet(experimentIds, Prefs.eleventhExperimentId);
      FlagLists.addIfSet(experimentIds, Prefs.twelfthExperimentId);
      FlagLists.addIfSet(experimentIds, Prefs.thirteenthExperimentId);
      FlagLists.addIfSet(experimentIds, Prefs.fourteenthExperimentId);
      FlagLists.addIfSet(experimentIds, Prefs.fifteenthExperimentId);
      FlagLists.addIfSet(experimentIds, Prefs.sixteenthExperimentId);
      FlagLists.addIfSet(experimentIds, Prefs.seventeenthExperimentId);
      FlagLists.addIfSet(experimentIds, Prefs.eighteenthExperimentId);
      FlagLists.addIfSet(experimentIds, Prefs.nineteenthExperimentId);
      FlagLists.addIfSet(experimentIds, Prefs.twentiethExperimentId);
      FlagLists.addIfSet(experimentIds, Prefs.twentyFirstExperimentId);
      signals.addAll(experimentIds);
      return signals;
   }
}

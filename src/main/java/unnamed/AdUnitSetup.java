/*
 * Assembles one ad unit for the interstitial format in mediation mode. An ad-tools object is built
 * from format and mode, then combined with helper objects and a fresh AdUnitFactory into a config,
 * and seven config accessors plus the name feed the rb constructor.
 */
package unnamed;

import com.ironsource.E4;
import com.ironsource.L7;
import com.ironsource.M0;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronLog;

public final class AdUnitSetup {

   public final com.ironsource.rb adUnit;


   public AdUnitSetup(String name) {
      AdUnitFactory factory = new AdUnitFactory();
      IronSource.a adFormat = IronSource.a.INTERSTITIAL;
      M0.b mode = M0.b.MEDIATION;
      com.ironsource.x0 adTools = new com.ironsource.x0(adFormat, mode);
      com.ironsource.ob.c config = new com.ironsource.ob.c(adTools, new com.ironsource.u6(), com.ironsource.dc.x.d(),
            new E4.a(), L7.a, factory, new com.ironsource.f1());
      // Logs the name with config.d(), the same value rb receives as its second argument.
      IronLog.API.info("" + name + ", config: " + config.d());
      this.adUnit = new com.ironsource.rb(name, config.d(), config.b(), config.a(), config.g(), config.e(), config.f(), config.c());
   }
}

/*
 * Produces one object per invoke() call, chosen by the kind byte fixed at construction. As a
 * ValueFactory it can be passed to SynchronizedLazy, which calls invoke once and caches the
 * result. Kinds 0 to 28 each name a source: an accessor on K5.a, dc.x.d(), WebViewAdPlayer or
 * WebViewScreenCapture, or a new SDK object. Any other kind falls to the default case.
 */
package unnamed;

import com.ironsource.E8;
import com.ironsource.Ed;
import com.ironsource.F1;
import com.ironsource.Fe;
import com.ironsource.Gd;
import com.ironsource.Ie;
import com.ironsource.K5;
import com.ironsource.O1;
import com.ironsource.S;
import com.ironsource.Sd;
import com.ironsource.T3;
import com.ironsource.We;
import com.ironsource.ag$a;
import com.unity3d.ads.adplayer.WebViewAdPlayer;
import com.unity3d.ads.core.domain.WebViewScreenCapture;

public final class ObjectFactory implements ValueFactory {

   /**
    * Fixed for the factory's lifetime, so one factory always yields the same kind of object.
    */
   public final byte kind;


   public ObjectFactory(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Cases that call new return a fresh instance on every invoke; accessor cases return
      // whatever the callee returns.
      switch(this.kind) {
      case 0:
         return K5.a.n();
      case 1:
         return K5.a.q();
      case 2:
         return K5.a.o();
      case 3:
         return K5.a.g();
      case 4: {
         We.a companion = We.m;
         return com.ironsource.dc.x.d().k();
      }
      case 5:
         return new We(null, null, null, 7, null);
      case 6:
         return WebViewAdPlayer.g();
      case 7:
         return WebViewScreenCapture.a();
      case 8: {
         com.ironsource.ag agInstance = com.ironsource.ag.a;
         return new Fe(16, null, 2, null);
      }
      case 9: {
         com.ironsource.ag agInstance = com.ironsource.ag.a;
         TaskDispatcher dispatcher = DispatcherRegistry.dispatcher;
         // Kind 9 adds an ag$a element built from ContextKeys.DEFAULT to BaseContexts.base and
         // passes the combined context to ScopeFactory.create.
         return ScopeFactory.create(BaseContexts.base.plus(new ag$a(ContextKeys.DEFAULT)));
      }
      case 10:
         return new com.ironsource.dc();
      case 11: {
         com.ironsource.dc.a companion = com.ironsource.dc.x;
         return new O1();
      }
      case 12: {
         com.ironsource.dc.a companion = com.ironsource.dc.x;
         // Kinds 12 and 14 build the same Sd type and differ only in the ad unit type,
         // interstitial versus rewarded.
         return new Sd(AdUnitType.INTERSTITIAL, null, null, 6, null);
      }
      case 13: {
         com.ironsource.dc.a companion = com.ironsource.dc.x;
         return new com.ironsource.o5();
      }
      case 14: {
         com.ironsource.dc.a companion = com.ironsource.dc.x;
         return new Sd(AdUnitType.REWARDED, null, null, 6, null);
      }
      case 15: {
         com.ironsource.dc.a companion = com.ironsource.dc.x;
         return new com.ironsource.k9(null, null, null, 7, null);
      }
      case 16: {
         com.ironsource.dc.a companion = com.ironsource.dc.x;
         return new F1(null, null, null, null, null, null, null, null, null, 511, null);
      }
      case 17: {
         com.ironsource.dc.a companion = com.ironsource.dc.x;
         return new com.ironsource.rf();
      }
      case 18: {
         com.ironsource.dc.a companion = com.ironsource.dc.x;
         return new com.ironsource.r();
      }
      case 19: {
         com.ironsource.dc.a companion = com.ironsource.dc.x;
         return new Gd();
      }
      case 20: {
         com.ironsource.dc.a companion = com.ironsource.dc.x;
         return new T3(null, null, null, 7, null);
      }
      case 21: {
         com.ironsource.dc.a companion = com.ironsource.dc.x;
         return new com.ironsource.oi();
      }
      case 22: {
         com.ironsource.dc.a companion = com.ironsource.dc.x;
         return new Ed(null, null, 3, null);
      }
      case 23: {
         com.ironsource.dc.a companion = com.ironsource.dc.x;
         return new com.ironsource.le();
      }
      case 24: {
         com.ironsource.dc.a companion = com.ironsource.dc.x;
         return new com.ironsource.vf();
      }
      case 25: {
         com.ironsource.dc.a companion = com.ironsource.dc.x;
         return new S(null, 1, null);
      }
      case 26: {
         com.ironsource.dc.a companion = com.ironsource.dc.x;
         return new E8();
      }
      case 27: {
         com.ironsource.dc.a companion = com.ironsource.dc.x;
         return new Ie();
      }
      case 28: {
         com.ironsource.dc.a companion = com.ironsource.dc.x;
         return new com.ironsource.i6();
      }
      // Reached for every kind outside 0 to 28, including negative bytes, so an unexpected kind
      // still yields a q0 instead of failing.
      default: {
         com.ironsource.dc.a companion = com.ironsource.dc.x;
         return new com.ironsource.q0(null, null, null, null, null, null, 63, null);
      }
      }
   }
}

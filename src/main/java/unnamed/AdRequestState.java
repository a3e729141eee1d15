/*
 * Bundles the item list and settings taken from a server ad config with a listener, and keeps a
 * mutable flag recording whether the state has been consumed.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.client.zzv;

import java.util.List;

public final class AdRequestState {
   public boolean consumed;
   public final List items;
   public final AdListener2 listener;
   public final zzv settings;

   public AdRequestState(ServerAdConfig config, AdListener2 listener) {
      this.items = config.items;
      this.listener = listener;
      this.settings = config.settings;
   }
}

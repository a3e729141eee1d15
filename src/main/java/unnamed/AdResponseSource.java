package unnamed;

import com.google.android.gms.ads.internal.client.zzea;

/**
 * Supplies a {@link zzea}.
 */
public interface AdResponseSource {
  zzea getClient() throws AdSourceException;
}

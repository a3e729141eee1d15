/*
 * Turns an asynchronous outcome into a CacheKeyResult stored on the repository and returned to the
 * caller. Kind 0 treats the input as a failure: it logs it and falls back to a legacy key with no
 * connector. Any other kind treats the input as a ServiceConnector and builds a key from its
 * cacheKeyData.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;

public final class FlowResultMapper implements ValueFunction {
    public final byte kind;
    public final EmojiCompatMetadataRepo flow;

    public FlowResultMapper(EmojiCompatMetadataRepo emojiCompatMetadataRepo, byte b) {
        this.kind = b;
        this.flow = emojiCompatMetadataRepo;
    }

    @Override
    public final Object apply(Object object) {
        byte b = this.kind;
        EmojiCompatMetadataRepo emojiCompatMetadataRepo = this.flow;
        switch (b) {
            case 0:
                AdRequestFailure failure = (AdRequestFailure) object;
                int i = zze.zza;
                zzo.zzg("", failure);
                zze.zza("Failed to get a cache key, reverting to legacy flow.");
                // The result is stored before it is returned, so the repository keeps the legacy
                // fallback for later readers.
                emojiCompatMetadataRepo.cacheKeyResult = new CacheKeyResult(null, emojiCompatMetadataRepo.createLegacyKey());
                return emojiCompatMetadataRepo.cacheKeyResult;
            default:
                ServiceConnector connector = (ServiceConnector) object;
                emojiCompatMetadataRepo.cacheKeyResult = new CacheKeyResult(connector, new ConnectorCacheKey(connector.cacheKeyData));
                return emojiCompatMetadataRepo.cacheKeyResult;
        }
    }
}

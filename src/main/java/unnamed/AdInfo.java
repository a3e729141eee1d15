package unnamed;

import java.security.GeneralSecurityException;

/**
 * One minified name that the code uses in several roles: a serialized key (type URL, serialized
 * value, key material type, output prefix and id requirement: MultiOperationFactory, the key
 * parsers), the callback of an ad request pipeline (zzb with the result, zza / fail with the
 * failure), the holder of a component's listener map and of an output receiver, and the container
 * handed to the Firebase registrars.
 */
public final class AdInfo {
    public Object typeUrl;
    public Object typeKey;
    public Object value;
    public Object keyMaterialType;
    public Object outputPrefixType;
    public Integer idRequirement;
    public Object listeners;
    public Object delegate;
    public Object result;
    public Throwable failure;

    public static AdInfo create(String typeUrl, ByteString value, MatcherHolder keyMaterialType,
                                OutputPrefixType outputPrefix, Integer idRequirement) throws GeneralSecurityException {
        AdInfo info = new AdInfo();
        info.typeUrl = typeUrl;
        info.typeKey = typeUrl;
        info.value = value;
        info.keyMaterialType = keyMaterialType;
        info.outputPrefixType = outputPrefix;
        info.idRequirement = idRequirement;
        return info;
    }

    /** The request's result. */
    public void zzb(Object value) {
        result = value;
        if (delegate instanceof OutputReceiver) {
            ((OutputReceiver) delegate).accept(value);
        }
    }

    /** The request failed. */
    public void zza(Throwable t) {
        failure = t;
    }

    public void fail(Throwable t) {
        zza(t);
    }
}

package unnamed;

import java.security.GeneralSecurityException;

/** Serializes a Tink key object into its proto key serialization. */
public interface KeyFactory2 {
    AdInfo createPrimitive(Object key) throws GeneralSecurityException;
}

package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A two-way mapping (forward and backward maps); lookup fails for an unknown value. It also keeps
 * the completion sources still pending on it.
 */
public final class DigestMappingPair {
    public final Map forward;
    public final Map backward;
    public final Set pendingSources = Collections.synchronizedSet(new HashSet());

    public DigestMappingPair(Map forward, Map backward) {
        this.forward = forward;
        this.backward = backward;
    }

    public final Object lookup(Object key) throws GeneralSecurityException {
        Object value = forward.get(key);
        if (value == null) {
            throw new GeneralSecurityException("Unable to convert object enum: " + key);
        }
        return value;
    }

    public final Object reverseLookup(Object value) throws GeneralSecurityException {
        Object key = backward.get(value);
        if (key == null) {
            throw new GeneralSecurityException("Unable to convert proto enum: " + value);
        }
        return key;
    }
}

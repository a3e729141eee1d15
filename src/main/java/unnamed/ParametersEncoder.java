package unnamed;

import java.security.GeneralSecurityException;

/** Serializes Tink parameters into their proto form. */
public interface ParametersEncoder {
    ParametersRecord createPrivateKey(ParameterSet parameters) throws GeneralSecurityException;
}

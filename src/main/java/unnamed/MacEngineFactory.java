package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/** Gets a JCE engine (Mac, KeyAgreement, ...) for an algorithm, from a provider or the default lookup. */
public interface MacEngineFactory {
    Object getMacInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}

/*
 * Single-method lookup returning an X509Certificate for a given certificate, with the lookup left
 * to implementers.
 */
package unnamed;

import java.security.cert.X509Certificate;

public interface CertificateFinder {
    X509Certificate findByIssuerAndSignature(X509Certificate certificate);
}

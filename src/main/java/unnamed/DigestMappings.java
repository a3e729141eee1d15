/*
 * Builds, when the class loads, two read-only maps linking each of three digest algorithms to the
 * signature algorithm of the same name and back. It also creates two shared byte arrays, one empty
 * and one holding a single zero.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;

public abstract class DigestMappings implements DigestSource {
    public static final DigestMappingPair DIGEST_MAPPINGS;

    static {
        HashMap<DigestAlgorithm, SignatureAlgorithm> digestToSignature = new HashMap<>();
        HashMap<SignatureAlgorithm, DigestAlgorithm> signatureToDigest = new HashMap<>();
        digestToSignature.put(DigestAlgorithm.SHA256, SignatureAlgorithm.SHA256);
        signatureToDigest.put(SignatureAlgorithm.SHA256, DigestAlgorithm.SHA256);
        digestToSignature.put(DigestAlgorithm.SHA384, SignatureAlgorithm.SHA384);
        signatureToDigest.put(SignatureAlgorithm.SHA384, DigestAlgorithm.SHA384);
        digestToSignature.put(DigestAlgorithm.SHA512, SignatureAlgorithm.SHA512);
        signatureToDigest.put(SignatureAlgorithm.SHA512, DigestAlgorithm.SHA512);
        // The unmodifiable wrappers throw UnsupportedOperationException on writes. The backing
        // HashMaps are local to this block, so the mappings stay fixed.
        DIGEST_MAPPINGS = new DigestMappingPair(Collections.unmodifiableMap(digestToSignature), Collections.unmodifiableMap(signatureToDigest));
    }

    public static final byte[] EMPTY_BYTES;
    public static final byte[] SINGLE_ZERO_BYTE;

    static {
        // These arrays are shared and mutable. Writing to the element of SINGLE_ZERO_BYTE would
        // change it for every user.
        EMPTY_BYTES = new byte[0];
        SINGLE_ZERO_BYTE = new byte[]{0};
    }
}

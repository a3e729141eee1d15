package unnamed;

/**
 * Adding or reordering constants changes their ordinals, so keep the order if ordinals are stored.
 */
public enum NistCurve {

  /** NIST P-256 curve. */
  NIST_P256,

  /** NIST P-384 curve. */
  NIST_P384,

  /** NIST P-521 curve. */
  NIST_P521;
}

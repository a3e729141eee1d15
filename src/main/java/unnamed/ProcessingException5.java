package unnamed;

/**
 * Checked exception with no message or fields of its own.
 */
public final class ProcessingException5 extends Exception {
}

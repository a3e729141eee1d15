/*
 * Callback implementation that declares no members of its own, so it behaves exactly as the
 * interface defines.
 */
package unnamed;

public final class NoOpCallback implements Callback {
}

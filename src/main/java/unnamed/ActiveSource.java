/*
 * Reports a current status and whether the implementer is active.
 */
package unnamed;

public interface ActiveSource {
    Status getStatus();

    boolean isActive();
}

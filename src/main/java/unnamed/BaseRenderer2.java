/*
 * Abstract base that implements TrackOutput and adds no members of its own.
 */
package unnamed;

public abstract class BaseRenderer2 implements TrackOutput {
}

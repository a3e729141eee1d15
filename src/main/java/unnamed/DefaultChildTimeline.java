/*
 * Concrete ChildTimeline that adds nothing, so it behaves exactly as its base class.
 */
package unnamed;

public final class DefaultChildTimeline extends ChildTimeline {
}

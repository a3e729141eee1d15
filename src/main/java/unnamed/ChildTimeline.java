package unnamed;

/** A timeline that a composite timeline (concatenation, masking) is built from. */
public abstract class ChildTimeline extends Timeline {
}

package unnamed;

/**
 * Pairs a value with the ChildTimeline that describes it.
 */
public interface ValueWithDescriptor {
   Object getValue();
 
   ChildTimeline getDescriptor();
}

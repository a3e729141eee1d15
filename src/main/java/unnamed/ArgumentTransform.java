package unnamed;

/** A value computed by a ListenerNode for a target and its arguments. */
public interface ArgumentTransform {
}

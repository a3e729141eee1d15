package unnamed;

/** Changes a logged event (an EventMessage under construction) before it is sent. */
public interface LogEventModifier {
    void applyTo(ProtoBuilder builder);
}

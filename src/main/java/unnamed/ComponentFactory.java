package unnamed;

/** Builds the parts of one mediation ad load (see ComponentBuilder). */
public interface ComponentFactory {
}

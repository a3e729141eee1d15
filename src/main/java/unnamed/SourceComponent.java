package unnamed;

/** The source part of an ads component, handed out by its provider. */
public interface SourceComponent {
}

package unnamed;

/** The signal part of an ads component, handed out by its provider. */
public interface SignalComponent {
}

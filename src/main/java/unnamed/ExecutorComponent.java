package unnamed;

/** The executor part of an ads component, handed out by its provider. */
public interface ExecutorComponent {
}

package unnamed;

/** The event sent when the app's data-collection default changes. */
public final class DefaultChangeEvent {
    public static final DefaultChangeEvent INSTANCE = new DefaultChangeEvent();

    private DefaultChangeEvent() {
    }
}

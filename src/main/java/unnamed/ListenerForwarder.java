package unnamed;

/** Forwards load events to its parent's listener. */
public final class ListenerForwarder {
    public static final class Parent {
        public final Object listener;

        public Parent(Object listener) {
            this.listener = listener;
        }
    }

    public final Parent parent;

    public ListenerForwarder(Parent parent) {
        this.parent = parent;
    }
}

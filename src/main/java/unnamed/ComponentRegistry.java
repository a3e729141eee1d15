package unnamed;

/** Holds the receiver a scheduled time stamp is handed to, once the component is set up. */
public class ComponentRegistry {
    public interface Receiver {
        void updateTimestamp(long timeMs);
    }

    public Receiver receiver;

    /** Refuses to go on before the component has its receiver. */
    public static void checkInitialized(Object receiver) {
        if (receiver == null) {
            throw new IllegalStateException("Component not initialized");
        }
    }
}

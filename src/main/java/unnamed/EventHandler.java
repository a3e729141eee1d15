/*
 * A callback for an Event plus an int. The default variant ignores both arguments.
 */
package unnamed;

public interface EventHandler {
    void onEvent(Event event, int data);

    default void onEventDefault(Event event, int data) {
    }
}

package unnamed;

/** Handles a key (e.g. the one a tapped view stands for). */
public interface KeyHandler {
    void handle(String key);
}

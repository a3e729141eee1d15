package unnamed;

/** Something whose display mode is switched on or off from a posted task. */
public interface DisplayController {
    void setDisplayMode(boolean enabled);
}

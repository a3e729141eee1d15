package unnamed;

/** A bottom sheet's behavior and whether it takes the gesture insets too. */
public final class SheetInsetsConfig {
    public final Object behavior;
    public final boolean handleGestureInsets;

    public SheetInsetsConfig(Object behavior, boolean handleGestureInsets) {
        this.behavior = behavior;
        this.handleGestureInsets = handleGestureInsets;
    }
}

package unnamed;

/** Signal source for the screen. */
public final class ScreenSignal {
}

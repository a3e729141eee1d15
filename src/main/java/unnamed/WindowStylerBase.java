package unnamed;

/** Edge-to-edge window styling from Android 11 on (see BarStyler). */
public abstract class WindowStylerBase extends BarStyler {
}

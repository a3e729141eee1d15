package unnamed;

/** Edge-to-edge window styling for this Android level (see BarStyler). */
public final class BarStylerO extends BarStyler {
}

package unnamed;

/** Edge-to-edge window styling for this Android level (see BarStyler). */
public final class BarStylerPreO extends BarStyler {
}

package unnamed;

/** The shared lock object of the routers. */
public final class RouterDefaults {
}

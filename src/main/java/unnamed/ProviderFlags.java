package unnamed;

/** The version of the value providers. */
public final class ProviderFlags {
    public static final int version = 1;
}

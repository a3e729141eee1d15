package unnamed;

/** Signal source for the locale. */
public final class LocaleSignal {
}

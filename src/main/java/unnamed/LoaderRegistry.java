package unnamed;

/** The registry of model loaders by model class. */
public final class LoaderRegistry {
}

package unnamed;

/** Makes the loader of one kind of model for an image load registry (a model-loader factory). */
public interface LoaderFactory {
    ResourceLoaderFactory build(PendingIntentRegistry registry);
}

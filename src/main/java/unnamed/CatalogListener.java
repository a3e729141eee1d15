package unnamed;

/** The running update of the resource catalog (a thread started once per update). */
public interface CatalogListener {
    void start();
}

package unnamed;

/** Loads the ads config (started when initialization begins). */
public interface ConfigLoader {
    void start();
}

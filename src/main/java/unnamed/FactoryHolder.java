/*
 * Holds one shared logger, built once from a platform adapter created with code 18.
 */
package unnamed;

public interface FactoryHolder {

    CacheLogger defaultFactory = LoggerFactory.create(
            new MediaPlatformAdapter((byte) 18)
    );

}

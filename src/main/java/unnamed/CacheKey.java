package unnamed;

/** Identifies one cached item; its text form (toString) names the cache file through a hash. */
public interface CacheKey {
}

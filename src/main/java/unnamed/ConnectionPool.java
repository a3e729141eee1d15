package unnamed;

/**
 * The idle-connection limits of an HTTP client: at most maxIdle idle connections, each kept
 * keepAlive minutes. cleanup applies a change to the okhttp pool once one was made from it.
 */
public final class ConnectionPool {
    public int maxIdle = 5;
    public long keepAlive = 5;
    public okhttp3.ConnectionPool pool;

    public synchronized okhttp3.ConnectionPool toOkHttp() {
        if (pool == null) {
            pool = new okhttp3.ConnectionPool(maxIdle, keepAlive, java.util.concurrent.TimeUnit.MINUTES);
        }
        return pool;
    }

    /** Drops the made okhttp pool's idle connections, so the new limits take effect. */
    public synchronized void cleanup() {
        if (pool != null) {
            pool.evictAll();
            pool = null;
        }
    }
}

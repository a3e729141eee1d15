package unnamed;

/** An interceptor of the app's HTTP clients (okhttp's). */
public interface Interceptor extends okhttp3.Interceptor {
}

package unnamed;

import java.io.IOException;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The download client's default headers (kind 3): bodies are asked for unencoded, so their
 * length is the file's length and ranges stay byte-exact; a missing User-Agent is set to the
 * system's.
 */
public final class DefaultInterceptor implements Interceptor {
    public final byte kind;

    public DefaultInterceptor(byte kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (request.header("Accept-Encoding") == null) {
            builder.header("Accept-Encoding", "identity");
        }
        if (request.header("User-Agent") == null) {
            String agent = System.getProperty("http.agent");
            if (agent != null && !agent.isEmpty()) {
                builder.header("User-Agent", agent);
            }
        }
        return chain.proceed(builder.build());
    }
}

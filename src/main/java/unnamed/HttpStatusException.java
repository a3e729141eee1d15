/*
 * Network exception that keeps an HTTP response code, using error code 2004 and a message built
 * from the code.
 */
package unnamed;

import java.util.Map;

public final class HttpStatusException extends NetworkException {
    public final int responseCode;

    public HttpStatusException(int i, BaseNetworkException baseNetworkException, Map map) {
        super(2004, baseNetworkException, SetUtils.appendInt(i, "Response code: "));
        this.responseCode = i;
    }
}

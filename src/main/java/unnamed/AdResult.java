/*
 * Immutable holder that pairs a request, its config, an ad response and a nullable integer code,
 * and returns the request, response and code through the base class getters.
 */
package unnamed;

public final class AdResult extends AdResultBase{

    public final RequestParams request;
    public final AdConfig config;
    public final AdResponse response;
    public final Integer code;

    public AdResult(RequestParams request, AdConfig config, AdResponse response, Integer code) {
        this.request = request;
        this.config = config;
        this.response = response;
        this.code = code;
    }

    @Override
    public final Integer getCode() {
        return code;
    }

    @Override
    public final ParameterSet getRequest() {
        return request;
    }

    @Override
    public final AdResponse getResponse() {
        return response;
    }

}

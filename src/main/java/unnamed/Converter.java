package unnamed;

/**
 * Converts a request into a response.
 */
public interface Converter {

    /**
     * Throws RequestException when the request cannot be converted.
     */
    public ResponseData convert(NetworkRequest request)
            throws RequestException;
}

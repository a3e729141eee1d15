package unnamed;

/** The server refused the request's credentials (401, 403). */
public class AuthFailure extends RequestFailure {
    public AuthFailure() {
    }
}

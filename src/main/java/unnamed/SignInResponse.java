package unnamed;

/**
 * What the sign-in service answered: the outer result and, on success, the account resolution.
 */
public final class SignInResponse {
    public final PlayConnectionResult result;
    public final AccountResolution accountResolution;

    public SignInResponse(PlayConnectionResult result, AccountResolution accountResolution) {
        this.result = result;
        this.accountResolution = accountResolution;
    }
}

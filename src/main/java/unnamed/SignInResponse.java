package unnamed;

/**
 * What the sign-in service answered: the outer result and, on success, the account resolution.
 */
public final class SignInResponse {
    public final RemoteException2 result;
    public final AccountResolution accountResolution;

    public SignInResponse(RemoteException2 result, AccountResolution accountResolution) {
        this.result = result;
        this.accountResolution = accountResolution;
    }
}

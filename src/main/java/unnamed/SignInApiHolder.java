/*
 * At class load, builds the single ApiDescriptor named Auth.GOOGLE_SIGN_IN_API from a new ApiKey
 * and a kind-4 Preconditions2 builder, then constructs a zbd.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.internal.zbd;

public abstract class SignInApiHolder {
    public static final ApiDescriptor GOOGLE_SIGN_IN_API;

    static {
        ApiKey apiKey = new ApiKey();
        Preconditions2 builder = new Preconditions2((byte) 4);
        GOOGLE_SIGN_IN_API = new ApiDescriptor("Auth.GOOGLE_SIGN_IN_API", builder, apiKey);
        new zbd();
    }
}

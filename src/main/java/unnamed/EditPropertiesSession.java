package unnamed;

import android.accounts.IAccountManagerResponse;

/**
 * Session for editProperties: once bound, the authenticator is asked to edit the properties of
 * its account type (AccountAuthenticatorSession.sendEditProperties), and its answer goes back as is.
 */
public final class EditPropertiesSession extends AccountAuthenticatorSession {
    public EditPropertiesSession(ChaosAccountManagerService manager, int sessionId, String sessionTag,
            IAccountManagerResponse response, AccountConfig serviceHolder, boolean forwardIntentResults,
            boolean suppressAuthToken, String accountType, boolean recordLastAuthTime, boolean trackAuthentication) {
        super(manager, sessionId, sessionTag, response, serviceHolder, forwardIntentResults, suppressAuthToken,
                accountType, recordLastAuthTime, trackAuthentication);
    }
}

package unnamed;

import android.app.Application;

/** The consent SDK's view of the app: the application it runs in. */
public class ConsentClient {
    public final Application application;

    public ConsentClient(Application application) {
        this.application = application;
    }
}

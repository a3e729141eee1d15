// Stand-in for Firebase Remote Config's component (RemoteConfigComponent, minified vw3): c() gives the
// default remote config of its app.
package unnamed;

public class vw3 {
    public final jh1 app;
    private vh1 config;

    public vw3(jh1 app) {
        this.app = app;
    }

    public synchronized vh1 c() {
        if (config == null) config = new vh1();
        return config;
    }
}

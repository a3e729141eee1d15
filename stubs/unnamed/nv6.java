// Stand-in for the ads SDK's web view kept under its short name (nv6): loadData = load a page,
// zzE() = the view itself, zzP() = its client, whose h is told when the page has loaded.
package unnamed;

import android.view.View;

public interface nv6 {
    void loadData(String data, String mimeType, String encoding);

    View zzE();

    Client zzP();

    class Client {
        public Object h;
    }
}

// Stand-in for FirebaseRemoteConfig (minified vh1): b = the executor its work runs on, a() =
// fetchAndActivate(). There is no Remote Config backend here: the fetch fails, nothing is activated.
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class vh1 {
    public final Executor b = Executors.newSingleThreadExecutor();
    public bi1 settings = new bi1();

    public Task<Boolean> a() {
        return Tasks.forException(new IOException("Remote Config fetch failed: no backend"));
    }
}

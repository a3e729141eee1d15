package unnamed;

import android.os.Process;

import com.welrovex.chaos.host.IDaemon;

/**
 * Binder handed out by ForegroundService: lets plugin processes see that the host's keep-alive
 * process is up. Answering at all means it runs; the status is the host process id.
 */
public final class DaemonStub extends IDaemon.Stub {
    @Override
    public boolean isRunning() {
        return true;
    }

    @Override
    public int getStatus() {
        return Process.myPid();
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.filetransfer.FileTransferSenderActivity;

import java.util.ArrayList;

/**
 * One task for several posted steps; kind picks the step and what host is.
 * 0: the event a browser tab sends on the app's bus when it is closed (host is the tab's context,
 * requestId the tab id); it is only carried, not run.
 * 1: a font request failed with status requestId (host is the caller's font callback).
 * 2: the file-transfer sender sends item requestId of its batch (host is the sender screen).
 * 5: the main screen's clone list is loaded on a worker thread and handed to the main thread
 * (host is MainActivity, requestId the list-change count taken when the load started).
 * 12: a custom tab reported navigation event requestId (host is the web view holder).
 */
public final class NavigationTask implements Runnable {
    public final byte kind;
    public final Object host;
    public final int requestId;
    public final Object arg;

    public NavigationTask(Object host, int requestId, byte kind) {
        this.kind = kind;
        this.host = host;
        this.requestId = requestId;
        this.arg = null;
    }

    public NavigationTask(Object host, Object arg, byte kind) {
        this.kind = kind;
        this.host = host;
        this.requestId = 0;
        this.arg = arg;
    }

    /** The tab id of a kind 0 event. */
    public int getTabId() {
        return requestId;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ((FileTransferSenderActivity) host).sendNextItem(requestId);
                return;
            case 5: {
                ArrayList list;
                try {
                    // the clones of every user, with their badges, in install order
                    list = ConfigManager.getInstance().loadPackages(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    list = new ArrayList();
                }
                if (list == null) {
                    list = new ArrayList();
                }
                // the tools tile is part of the grid; its place is never saved and a new clone sorts
                // last (MainActivity), so it sorts before every clone, at each start alike
                ChaosPlugInfo tools = new ChaosPlugInfo();
                tools.packageName = "#PY#TOOLS#";
                tools.userId = -1;
                tools.status = 0;
                tools.webType = -1;
                list.add(tools);
                // TaskRunnable 13 applies the list on the main thread if nothing changed meanwhile
                new Handler(Looper.getMainLooper()).post(new TaskRunnable(list, this, (byte) 13));
                return;
            }
            default:
                // kinds 0, 1 and 12 carry data for their receivers; nothing runs here
        }
    }
}

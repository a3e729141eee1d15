package unnamed;

import com.google.android.gms.ads.internal.util.zzbl;

/** Runs the ad SDK's util work for a message on the given executor. */
public final class UtilMessageTask {
    public final zzbl util;
    public final MessageInfo messageInfo;
    public final ListeningExecutorService executor;

    public UtilMessageTask(zzbl util, MessageInfo messageInfo, ListeningExecutorService executor) {
        this.util = util;
        this.messageInfo = messageInfo;
        this.executor = executor;
    }
}

package unnamed;

import java.util.Map;

/** Sends an owner's parameter map (MessageBuilder3 kind 26) through its clock's reporter. */
public final class ParamTask implements Runnable {
    public final MessageBuilder3 owner;
    public final byte kind;

    public ParamTask(MessageBuilder3 owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        Map params = (Map) owner.primary;
        if (params.isEmpty()) {
            return;
        }
        ParamReporter reporter = ((ClockSource) owner.secondary).reporter;
        reporter.pinger.zzc(reporter.urlGenerator.generateUrl(params), null);
    }
}

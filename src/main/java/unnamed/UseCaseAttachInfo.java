/*
 * Holds what is needed to attach one camera use case: its session config, use-case config, stream
 * spec and capture types. It also carries two mutable flags, attached and active, which both start
 * false. toString prints all six values in field order.
 */
package unnamed;

import java.util.List;

public final class UseCaseAttachInfo {
    public boolean attached;
    public boolean active;
    public final SessionConfig sessionConfig;
    public final UseCaseConfig useCaseConfig;
    public final StreamSpec streamSpec;
    public final List captureTypes;

    public UseCaseAttachInfo(SessionConfig sessionConfig, UseCaseConfig useCaseConfig, StreamSpec streamSpec, List list) {
        this.attached = false;
        this.active = false;
        this.sessionConfig = sessionConfig;
        this.useCaseConfig = useCaseConfig;
        this.streamSpec = streamSpec;
        this.captureTypes = list;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UseCaseAttachInfo{mSessionConfig=");
        sb.append(this.sessionConfig);
        sb.append(", mUseCaseConfig=");
        sb.append(this.useCaseConfig);
        sb.append(", mStreamSpec=");
        sb.append(this.streamSpec);
        sb.append(", mCaptureTypes=");
        sb.append(this.captureTypes);
        sb.append(", mAttached=");
        sb.append(this.attached);
        sb.append(", mActive=");
        // The active flag and the closing brace are appended by the shared helper, which finishes
        // the string.
        return CommonUtils.appendBooleanAndChar(sb, this.active, '}');
    }
}

package unnamed;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.Collections;
import java.util.Set;

public final class DynamicRangeSupport implements DynamicRangeResolver {
    public static final TaggedHolder provider;
    public static final Set<DynamicRangeSpec> SUPPORTED_SET;

    static {
        provider = new TaggedHolder(new DynamicRangeSupport(), (byte) 6);
        SUPPORTED_SET = Collections.singleton(DynamicRangeSpec.STANDARD);
    }

    @Override
    public Set<DynamicRangeSpec> getCompatibleDynamicRanges(final DynamicRangeSpec dynamicRange) {
        final StringBuilder sb = new StringBuilder();
        sb.append("DynamicRange is not supported: ");
        sb.append(dynamicRange);
        Preconditions3.checkArgument(sb.toString(), DynamicRangeSpec.STANDARD.equals(dynamicRange));
        return DynamicRangeSupport.SUPPORTED_SET;
    }

    @Override
    public Set<DynamicRangeSpec> getSupportedDynamicRanges() {
        return DynamicRangeSupport.SUPPORTED_SET;
    }

    @Override
    public DynamicRangeProfiles unwrap() {
        return null;
    }
}

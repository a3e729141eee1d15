package unnamed;

import com.google.common.base.Function;

/** What a failed step gives instead of its value: DEFAULT gives nothing (null). */
public final class FallbackFunction implements Function<Throwable, Object> {
    public static final FallbackFunction DEFAULT = new FallbackFunction();

    @Override
    public Object apply(Throwable failure) {
        return null;
    }
}

package unnamed;

import android.util.Range;
import android.util.Size;

/** What the camera streams for a use case: the resolution and the frame-rate range it expects. */
public final class StreamSpec {
    public final Size resolution;
    public final Range expectedFrameRateRange;

    public StreamSpec(Size resolution, Range expectedFrameRateRange) {
        this.resolution = resolution;
        this.expectedFrameRateRange = expectedFrameRateRange;
    }

    @Override
    public String toString() {
        return "StreamSpec{resolution=" + resolution + ", expectedFrameRateRange=" + expectedFrameRateRange + "}";
    }
}

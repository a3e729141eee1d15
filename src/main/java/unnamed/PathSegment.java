package unnamed;

import androidx.core.graphics.PathParser;

/** One command of SVG path data with its numbers. */
public final class PathSegment {
    public final PathParser.PathDataNode node;

    public PathSegment(PathParser.PathDataNode node) {
        this.node = node;
    }
}

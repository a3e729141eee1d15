package unnamed;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/** Parses SVG path data ("M0,0 C0.4,0 0.2,1 1,1") and draws it into a Path. */
public final class PathDataParser {
    public static PathSegment[] parse(String pathData) {
        PathParser.PathDataNode[] nodes = PathParser.createNodesFromPathData(pathData);
        if (nodes == null) {
            return null;
        }
        PathSegment[] segments = new PathSegment[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            segments[i] = new PathSegment(nodes[i]);
        }
        return segments;
    }

    public static void applyTo(PathSegment[] segments, Path path) {
        if (segments == null) {
            return;
        }
        PathParser.PathDataNode[] nodes = new PathParser.PathDataNode[segments.length];
        for (int i = 0; i < segments.length; i++) {
            nodes[i] = segments[i].node;
        }
        PathParser.PathDataNode.nodesToPath(nodes, path);
    }
}

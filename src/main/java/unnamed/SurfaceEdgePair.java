/*
 * Immutable value holding two required surface edges and a list of output configurations, with
 * field-wise equals and hashCode and a readable toString.
 */
package unnamed;

import java.util.ArrayList;

public final class SurfaceEdgePair {
    public final SurfaceEdge primarySurfaceEdge;
    public final SurfaceEdge secondarySurfaceEdge;
    public final ArrayList outConfigs;

    public SurfaceEdgePair(final SurfaceEdge primarySurfaceEdge, final SurfaceEdge secondarySurfaceEdge, final ArrayList outConfigs) {
        if (primarySurfaceEdge == null) {
            ErrorReporter.reportNull("Null primarySurfaceEdge");
            // If reportNull returns, throw null raises NullPointerException, so construction never
            // completes with a null edge.
            throw null;
        }
        this.primarySurfaceEdge = primarySurfaceEdge;
        if (secondarySurfaceEdge == null) {
            ErrorReporter.reportNull("Null secondarySurfaceEdge");
            throw null;
        }
        this.secondarySurfaceEdge = secondarySurfaceEdge;
        // outConfigs is stored by reference without a check, and equals and hashCode call methods
        // on it, so it must be non-null.
        this.outConfigs = outConfigs;
    }

    @Override
    public final boolean equals(final Object o) {
        return o == this || (o instanceof SurfaceEdgePair && this.primarySurfaceEdge.equals(((SurfaceEdgePair) o).primarySurfaceEdge) && this.secondarySurfaceEdge.equals(((SurfaceEdgePair) o).secondarySurfaceEdge) && this.outConfigs.equals(((SurfaceEdgePair) o).outConfigs));
    }

    @Override
    public final int hashCode() {
        // Mixes the three hashes by xor and by multiplication by 1000003; 0xF4243 is that same
        // number.
        return (((this.primarySurfaceEdge.hashCode() ^ 0xF4243) * 1000003 ^ this.secondarySurfaceEdge.hashCode()) * 1000003 ^ this.outConfigs.hashCode());
    }

    @Override
    public final String toString() {
        return "In{primarySurfaceEdge=" + this.primarySurfaceEdge + ", secondarySurfaceEdge=" + this.secondarySurfaceEdge + ", outConfigs=" + this.outConfigs + "}";
    }
}

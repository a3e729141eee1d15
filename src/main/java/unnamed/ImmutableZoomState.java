/*
 * Holds four zoom values in final fields and serves them through the ZoomState getters. copyOf
 * snapshots any ZoomState by reading each getter once, so later changes to the source do not show
 * through. Equality and hashing both work on the raw float bits, which keeps them consistent.
 */
package unnamed;

/** Immutable copy of a zoom state. */
public final class ImmutableZoomState implements ZoomState {
  public final float zoomRatio;
  public final float maxZoomRatio;
  public final float minZoomRatio;
  public final float linearZoom;

  public ImmutableZoomState(
      float zoomRatio,
      float maxZoomRatio,
      float minZoomRatio,
      float linearZoom) {
    this.zoomRatio = zoomRatio;
    this.maxZoomRatio = maxZoomRatio;
    this.minZoomRatio = minZoomRatio;
    this.linearZoom = linearZoom;
  }

  public static ImmutableZoomState copyOf(ZoomState state) {
    return new ImmutableZoomState(
        state.getZoomRatio(),
        state.getMaxZoomRatio(),
        state.getMinZoomRatio(),
        state.getLinearZoom());
  }

  @Override
  public final float getMaxZoomRatio() {
    return maxZoomRatio;
  }

  @Override
  public final float getLinearZoom() {
    return linearZoom;
  }

  @Override
  public final float getMinZoomRatio() {
    return minZoomRatio;
  }

  @Override
  public final float getZoomRatio() {
    return zoomRatio;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImmutableZoomState) {
      ImmutableZoomState other = (ImmutableZoomState) o;
      // Comparing bits makes NaN equal to NaN but 0.0f unequal to -0.0f, unlike ==.
      if (Float.floatToIntBits(zoomRatio) == Float.floatToIntBits(other.zoomRatio)
          && Float.floatToIntBits(maxZoomRatio) == Float.floatToIntBits(other.maxZoomRatio)
          && Float.floatToIntBits(minZoomRatio) == Float.floatToIntBits(other.minZoomRatio)
          && Float.floatToIntBits(linearZoom) == Float.floatToIntBits(other.linearZoom)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The bits of each field are folded in with xor and multiplied by 1000003 in turn, in the same
    // field order that equals checks. Equal objects have equal bits and so equal hashes.
    int hash = (((Float.floatToIntBits(zoomRatio) ^ 0xf4243) * 1000003
        ^ Float.floatToIntBits(maxZoomRatio)) * 1000003
        ^ Float.floatToIntBits(minZoomRatio)) * 1000003;
    return Float.floatToIntBits(linearZoom) ^ hash;
  }

  @Override
  public final String toString() {
    return "ImmutableZoomState{zoomRatio=" + zoomRatio + ", maxZoomRatio=" + maxZoomRatio
        + ", minZoomRatio=" + minZoomRatio + ", linearZoom=" + linearZoom + "}";
  }
}

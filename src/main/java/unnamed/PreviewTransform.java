/*
 * Holds a camera frame's resolution, crop rect, rotation and mirroring settings and turns them
 * into android.graphics.Matrix transforms for a preview surface. hasValidSize gates the rest:
 * three methods pass its result to Preconditions3.checkState, and getInverseMatrix returns null
 * when it is false. getTransformMatrix maps the crop rect onto the surface, and getMappedCropRect
 * and getInverseMatrix build on its result.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

/** Mutable snapshot of camera capture geometry and requested preview cropping. */
public final class PreviewTransform {
  public Size resolution;
  public Rect cropRect;
  public int rotationDegrees;
  public Matrix sensorToBufferTransform;

  public int lensFacing;

  public boolean mirroringAllowed;
  public boolean mirroring;
  public PreviewScaleType scaleType;

  private static final String TAG = "PreviewTransform";

  public final boolean hasValidSize() {
    // Mirroring needs lensFacing to be set to something other than -1.
    boolean allowed = !(mirroring && lensFacing == -1);
    return cropRect != null && resolution != null && allowed;
  }

  public final Size getRotatedSize() {
    // Needs a non-null cropRect. For example, a 1920x1080 crop with a rotation that
    // ImageUtil.isRotated accepts yields 1080x1920.
    return ImageUtil.isRotated(rotationDegrees) ? new Size(cropRect.height(), cropRect.width())
        : new Size(cropRect.width(), cropRect.height());
  }

  public final RectF getMappedCropRect(Size targetSize, int displayRotation) {
    Preconditions3.checkState(null, hasValidSize());
    Matrix output = getTransformMatrix(targetSize, displayRotation);
    // The whole resolution rect is mapped, not the crop rect, so the result shows where the full
    // frame lands on the target.
    RectF result = new RectF(0f, 0f, resolution.getWidth(), resolution.getHeight());
    output.mapRect(result);
    return result;
  }

  /**
   * The parameters rotationDegrees and cropRect shadow the fields. The rotation goes to
   * getTransformMatrix as its second argument, and cropRect only sizes the final normalisation.
   */
  public final Matrix getInverseMatrix(int rotationDegrees, Rect cropRect, Size targetSize) {
    if (!hasValidSize()) {
      return null;
    }
    Matrix output = new Matrix();
    android.graphics.Matrix current = null;
    if (hasValidSize()) {
      current = new android.graphics.Matrix(sensorToBufferTransform);
      android.graphics.Matrix transform = getTransformMatrix(targetSize, rotationDegrees);
      // Sensor-to-buffer runs first and the surface transform after it, so the inverse maps
      // surface points back to sensor coordinates.
      current.postConcat(transform);
    }
    // If current cannot be inverted, Matrix.invert leaves output as the identity.
    current.invert(output);

    android.graphics.Matrix postRead = new Matrix();
    // Scales crop-sized coordinates into the unit square. With a 1000x500 crop, the point (500,
    // 250) becomes (0.5, 0.5).
    postRead.setRectToRect(
        new RectF(0, 0, cropRect.width(), cropRect.height()),
        new RectF(0, 0, 1.0f, 1.0f),
        android.graphics.Matrix.ScaleToFit.FILL);
    output.postConcat(postRead);

    return output;
  }

  public final Matrix getSensorMatrix() {
    Preconditions3.checkState(null, hasValidSize());
    RectF sourceRect =
        new RectF(0f, 0f, resolution.getWidth(), resolution.getHeight());
    // When mirroring, the rotation is the negated value of ScriptArgChecks.toDegrees(lensFacing)
    // instead of the field.
    int rotationDegrees =
        mirroring
            ? -ScriptArgChecks.toDegrees(lensFacing)
            : this.rotationDegrees;
    Matrix output =
        ImageUtil.computeTransformMatrix(
            sourceRect, sourceRect, rotationDegrees, false);
    return output;
  }

  public final Matrix getTransformMatrix(Size surfaceSize, int layoutDirection) {
    Preconditions3.checkState(null, hasValidSize());

    RectF sourceRect;
    // When the surface already has the rotated crop's aspect ratio, the whole surface is the
    // target and no fit or fill scaling runs.
    if (ImageUtil.hasSameAspectRatio(surfaceSize, true,
            getRotatedSize())) {
      sourceRect = new RectF(0, 0, surfaceSize.getWidth(), surfaceSize.getHeight());
    } else {
      RectF surface = new RectF(0, 0, surfaceSize.getWidth(),
          surfaceSize.getHeight());
      Size rotated = getRotatedSize();
      sourceRect = new RectF(0, 0, rotated.getWidth(), rotated.getHeight());
      android.graphics.Matrix scaling = new android.graphics.Matrix();

      // Ordinals 0-2 and 3-5 use the same alignment.
      android.graphics.Matrix.ScaleToFit scaleType;
      switch (this.scaleType.ordinal()) {
        case 0:
          scaleType = android.graphics.Matrix.ScaleToFit.START;
          break;
        case 1:
          scaleType = android.graphics.Matrix.ScaleToFit.CENTER;
          break;
        case 2:
          scaleType = android.graphics.Matrix.ScaleToFit.END;
          break;
        case 3:
          scaleType = android.graphics.Matrix.ScaleToFit.START;
          break;
        case 4:
          scaleType = android.graphics.Matrix.ScaleToFit.CENTER;
          break;
        case 5:
          scaleType = android.graphics.Matrix.ScaleToFit.END;
          break;
        default:
          PremiumGate.warn(TAG, "Unexpected crop rect: " + this.scaleType);
          scaleType = android.graphics.Matrix.ScaleToFit.FILL;
      }

      // FIT types map the crop into the surface so that it fits inside. The others map the surface
      // into the crop and invert, so the crop covers the surface. For example, a 1080x1920 crop on
      // a 1000x1000 surface with centre alignment fits as 562.5x1000 at left 218.75, or fills as
      // 1000x1777.8 at top -388.9.
      if (this.scaleType != PreviewScaleType.FIT_CENTER
          && this.scaleType != PreviewScaleType.FIT_START
          && this.scaleType != PreviewScaleType.FIT_END) {
        scaling.setRectToRect(surface, sourceRect, scaleType);
        scaling.invert(scaling);
      } else {
        scaling.setRectToRect(sourceRect, surface, scaleType);
      }
      scaling.mapRect(sourceRect);
      // Mirror horizontally within the surface width.
      if (layoutDirection == 1) {
        // For example, at width 1000 a START-aligned fit from 0 to 562.5 becomes 437.5 to 1000.
        sourceRect =
            new RectF(
                surfaceSize.getWidth() / 2f + surfaceSize.getWidth() / 2f - sourceRect.right,
                sourceRect.top,
                surfaceSize.getWidth() / 2f + surfaceSize.getWidth() / 2f - sourceRect.left,
                sourceRect.bottom);
      }
    }

    Matrix expected =
        ImageUtil.computeTransformMatrix(
            new RectF(cropRect),
            sourceRect,
            rotationDegrees,
            false);

    if (mirroringAllowed && mirroring) {
      boolean requiresFlip = ImageUtil.isRotated(rotationDegrees);
      // preScale flips in crop coordinates before the rotation. When the rotation swaps axes, the
      // crop's y axis ends up horizontal, so y is flipped to mirror left-right.
      if (requiresFlip) {
        expected.preScale(1.0f, -1.0f, cropRect.centerX(), cropRect.centerY());
      } else {
        expected.preScale(-1.0f, 1.0f, cropRect.centerX(), cropRect.centerY());
      }
    }

    return expected;
  }
}

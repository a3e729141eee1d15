/*
 * Plain holder of camera capture settings: preview and capture sizes, format, sensor orientation
 * and target frame source.
 */
package unnamed;

import android.util.Size;

public final class CaptureParams {

	public Size previewSize;

	public Size captureSize;

	public short format;

	public int sensorOrientation;

	public FrameSource target;
}

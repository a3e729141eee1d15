/*
 * Immutable 2D float point with value equality, a distance helper that delegates to
 * Prefs.distance, and an "(x,y)" text form.
 */
package unnamed;

public class FloatPoint
{
	public final float x;
	public final float y;
	
	public FloatPoint(final float x, final float y) {
		this.x = x;
		this.y = y;
	}
	
	public static float distance(final FloatPoint floatPoint, final FloatPoint floatPoint2) {
		return Prefs.distance(floatPoint.x, floatPoint.y, floatPoint2.x, floatPoint2.y);
	}
	
	@Override
	public final boolean equals(final Object o) {
		return o instanceof FloatPoint && x == ((FloatPoint)o).x && y == ((FloatPoint)o).y;
	}
	
	@Override
	public final int hashCode() {
		// Both 0.0f and -0.0f hash to 0, because equals uses == and treats them as equal.
		return 31 * (x == 0.0f ? 0 : Float.floatToIntBits(x)) + (y == 0.0f ? 0 : Float.floatToIntBits(y));
	}
	
	@Override
	public final String toString() {
		return "(" + x + "," + y + ")";
	}
}

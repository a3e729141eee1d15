/*
 * Draws a rounded corner as a quarter arc from 180 to 270 degrees inside a square of side 2 × f2 ×
 * f. The path's current point and angle are left at the end of the arc.
 */
package unnamed;

public final class RoundedCornerTreatment extends AppIconUtil {
    @Override // unnamed.AppIconUtil
    public final void buildPath(PathBuilder shapePath, float f, float f2) {
        shapePath.addArc(0.0f, f2 * f, 180.0f, 90.0f);
        float f3 = f2 * 2.0f * f;
        ArcPath arcPath = new ArcPath(0.0f, 0.0f, f3, f3);
        arcPath.startAngle = 180.0f;
        arcPath.sweepAngle = 90.0f;
        shapePath.arcs.add(arcPath);
        ArcPath arcPath2 = arcPath;
        ArcEdge arcEdge = new ArcEdge(arcPath2);
        shapePath.setAngle(180.0f);
        shapePath.edges.add(arcEdge);
        shapePath.currentAngle = 270.0f;
        // These are the centre and the radius of the arc's bounding square. For example, f3 = 4
        // gives centre 2 and radius 2, so the end point at 270 degrees is (2, 0).
        float f7 = (0.0f + f3) * 0.5f;
        float f8 = (f3 - 0.0f) / 2.0f;
        shapePath.currentX = (((float) Math.cos(Math.toRadians(270.0))) * f8) + f7;
        shapePath.currentY = f8 * ((float) Math.sin(Math.toRadians(270.0))) + f7;
    }
}

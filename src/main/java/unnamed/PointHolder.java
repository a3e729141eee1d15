/*
 * A plain mutable holder for two short offsets and a byte kind.
 */
package unnamed;

public final class PointHolder {

    public short xOffset;

    public short yOffset;

    public byte kind;
}

/*
 * Plain mutable holder for one record's label, name, payload bytes, type and two-part version.
 */
package unnamed;

public final class ParsedRecord {
    public String label;
    public String name;
    public byte[] payload;
    public byte type;
    public short majorVersion;
    public short minorVersion;
}

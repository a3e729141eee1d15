// Stand-in for the ads SDK's JavaScript engine factory kept under its short name (gz1): c = the
// context, d = the script path or HTML, e = the SDK version (VersionInfoParcel).
package unnamed;

public class gz1 {
    public Object c;
    public Object d;
    public Object e;
}

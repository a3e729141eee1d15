// Stand-in for a transforming future of the ads SDK kept under its short name (sb0): g = the input
// future, cleared once it is done.
package unnamed;

public abstract class sb0 extends aq1 {
    public Object g;
}

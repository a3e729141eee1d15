// Stand-in for a future of the ads SDK kept under its short name (cb6): only whether it was
// cancelled is read.
package unnamed;

public interface cb6 {
    boolean isCancelled();
}

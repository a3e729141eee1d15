// Stand-in for the menu kept under its short name (d13, plain: MenuBuilder): e = the callback told
// when the menu changes mode.
package unnamed;

public class d13 {
    public Callback e;

    public interface Callback {
        void b(d13 menu);
    }
}

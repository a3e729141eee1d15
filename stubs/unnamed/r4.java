// Stand-in for the menu presenter kept under its short name (r4, plain: ActionMenuPresenter):
// c = the menu, h = the menu view, s = the open overflow popup, u = the pending open runnable.
package unnamed;

public class r4 {
    public d13 c;
    public Object h;
    public o4 s;
    public Runnable u;
}

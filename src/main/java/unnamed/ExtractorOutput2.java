package unnamed;

/**
 * One small object for several roles, told apart by kind:
 * kind 9, the binding of a pick page: root (its FrameLayout) and pickPanel (the panel's binding);
 * kind 11, a value node of a toString helper (ExecutorHolder2): name, value and the next node;
 * kind 15, a download's listener: listener (told about the download) and url;
 * kind 17, the wait for a Play services update: owner (the task that asked) and dialog (shown
 * meanwhile), with flag saying whether the update already arrived.
 */
public final class ExtractorOutput2 {
    public final byte kind;
    public final boolean flag;
    public Object root;
    public Object pickPanel;
    public Object listener;
    public String url;
    public Object owner;
    public Object dialog;
    public String name;
    public Object value;
    public ExtractorOutput2 next;

    public ExtractorOutput2(byte kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public ExtractorOutput2(Object owner, Object dialog, boolean flag, byte kind) {
        this.kind = kind;
        this.flag = flag;
        this.owner = owner;
        this.dialog = dialog;
    }

    public ExtractorOutput2(Object first, Object second, byte kind) {
        this.kind = kind;
        this.flag = false;
        if (kind == 15) {
            this.listener = first;
            this.url = (String) second;
        } else {
            this.root = first;
            this.pickPanel = second;
        }
    }
}

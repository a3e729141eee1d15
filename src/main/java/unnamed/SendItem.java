package unnamed;

/**
 * One row of the sender's transfer list: the picked app (CPlugApp) or media (LocalMediaInfo), its
 * index on the wire, status (0 waiting, 1 sending, 2 received) and percent.
 */
public class SendItem {
    public int index;
    public Object item;
    public byte status;
    public int progress;
}

package unnamed;

/** How the last product query ended: 2 answered, 3 answered with "item already owned". */
public class PurchaseState {
    public static volatile int state;
}

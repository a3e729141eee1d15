package unnamed;

/** How many days in a row the app was opened (the last day as yyyyMMdd), and whether it was rated. */
public final class ReviewState {
    public int count;
    public String lastDate;
    public boolean reviewed;
}

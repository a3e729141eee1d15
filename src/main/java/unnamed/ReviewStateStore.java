package unnamed;

/** The review prompt's state, kept in the app settings (REVIEW_COUNT, REVIEW_DATE, REVIEW_DONE). */
public final class ReviewStateStore {
    private static final ReviewStateStore INSTANCE = new ReviewStateStore();

    private ReviewStateStore() {
    }

    public static ReviewStateStore getInstance() {
        return INSTANCE;
    }

    /** The saved state, or null when nothing has been saved yet. */
    public synchronized ReviewState get() {
        String date = Prefs.getString("REVIEW_DATE");
        if (date == null || date.isEmpty()) {
            return null;
        }
        ReviewState state = new ReviewState();
        state.lastDate = date;
        state.count = Prefs.getInt("REVIEW_COUNT", 0);
        state.reviewed = Prefs.getInt("REVIEW_DONE", 0) == 1;
        return state;
    }

    public synchronized void put(ReviewState state) {
        Prefs.putString("REVIEW_DATE", state.lastDate == null ? "" : state.lastDate);
        Prefs.putInt(state.count, "REVIEW_COUNT");
        Prefs.putInt(state.reviewed ? 1 : 0, "REVIEW_DONE");
    }
}

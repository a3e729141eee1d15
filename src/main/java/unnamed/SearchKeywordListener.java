package unnamed;

/** Told which search suggestion was picked. */
public interface SearchKeywordListener {
    void onKeywordClicked(SearchKeyword keyword);
}

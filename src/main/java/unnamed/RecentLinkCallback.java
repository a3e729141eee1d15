package unnamed;

/** The recent-links list of the link opener: taps open the link, long taps offer to remove it. */
public final class RecentLinkCallback implements RecentLinksHost {
    public final Object activity;

    public RecentLinkCallback(com.daldato.cloneapp.linkopener.LinkOpenerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openRecentLink(RecentLink link) {
        com.daldato.cloneapp.linkopener.LinkOpenerActivity opener = (com.daldato.cloneapp.linkopener.LinkOpenerActivity) activity;
        opener.binding.urlInput.setText(link.url);
        opener.openEnteredUrl();
    }

    @Override
    public void onRecentLinkLongClick(RecentLink link) {
        ((com.daldato.cloneapp.linkopener.LinkOpenerActivity) activity).confirmRemoveRecent(link);
    }
}

package unnamed;

/** The screen showing recent links: opens one, or offers to remove it. */
public interface RecentLinksHost {
    void openRecentLink(RecentLink link);

    void onRecentLinkLongClick(RecentLink link);
}

package unnamed;

/** The screen offering apps to open a link: opens the link with the app picked. */
public interface LinkOpenListener {
    void openWith(LinkAppInfo app);
}

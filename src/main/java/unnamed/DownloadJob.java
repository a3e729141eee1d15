package unnamed;

/** The download state of a game as the game center reads it (see DownloadRecord). */
public class DownloadJob extends DownloadRecord {
}

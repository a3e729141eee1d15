package unnamed;

/** The download state of a game as SharedState.startDownload makes it (see DownloadRecord). */
public class DownloadState extends DownloadJob {
}

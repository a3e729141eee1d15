package unnamed;

import java.util.List;

/** The server's list of games (fn=mini_recommand): status and the games. */
public final class RecommendedGamesResponse {
    public int status;
    public List<DownloadInfo> data;
}

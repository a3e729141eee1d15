/*
 * Handles the three buttons of the recommendation banner on the "my games" page, chosen by kind.
 * The dismiss button writes today's date and the app language to a private file, which then
 * records that the banner was closed. The play button opens the game screen for the fragment's
 * recommended game, and the remaining kind reloads the game list.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.py.game.GameActivity;
import com.py.game.MyGamesFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The recommendation banner of "my games": 0 closes it for today (in this language), 2 plays the
 * recommended game, 3 (the empty page's link) reloads the list.
 */
public final class GameRecommendClickListener implements View.OnClickListener {
    public final MyGamesFragment fragment;
    public final byte kind;

    public GameRecommendClickListener(MyGamesFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        if (kind == 0) {
            // The date is written as yyyy-MM-dd and joined to the language with "|". Closing the
            // banner again on the same day in the same language writes the same text.
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            // The stream is closed by try-with-resources. An I/O failure is only printed, and the
            // banner is still hidden below.
            try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "game_recommend_dismiss"))) {
                out.write((today + "|" + LanguageUtils.getAppLanguage(context)).getBytes("UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.recommendLayout.setVisibility(View.GONE);
        } else if (kind == 2) {
            DownloadInfo game = fragment.recommendedGame;
            if (game != null) {
                context.startActivity(GameActivity.createIntent(context, ResultUtils.getGamePath(context, String.valueOf(game.id)),
                        game.id, game.name, game.iconUrl, game.shareText));
            }
        } else {
            fragment.loadMyGames();
        }
    }
}

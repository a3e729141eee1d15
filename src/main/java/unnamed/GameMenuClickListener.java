/*
 * Click handler for the game menu dialog in MyGamesFragment, with one instance per menu entry
 * chosen by the action byte. Each branch first dismisses the fragment's dialog and logs an
 * analytics event where it has one. It then shares the game, creates a home-screen shortcut on a
 * background thread, or opens a delete confirmation.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.daldato.cloneapp.R;
import com.py.game.MyGamesFragment;

public final class GameMenuClickListener implements View.OnClickListener {

    public final byte action;
    public final MyGamesFragment fragment;
    public final Context context;
    public final DownloadInfo game;

    public GameMenuClickListener(MyGamesFragment fragment, Context context, DownloadInfo game, byte action) {
        this.action = action;
        this.fragment = fragment;
        this.context = context;
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        // Any action value other than 0 or 1 takes the delete branch.
        switch (action) {
            case 0:
                fragment.dialog.dismiss();
                FirebaseAnalyticsBridge.logFirebaseEvent("GameMenu_Share");
                AppUiHelper.shareGame(context, game.id, game.shareText);
                break;
            case 1:
                fragment.dialog.dismiss();
                FirebaseAnalyticsBridge.logFirebaseEvent("GameMenu_Shortcut");
                // A shortcut is only made for a game that is installed; otherwise a short toast
                // tells the user why.
                if (!ResultUtils.isInstalled(game, context)) {
                    Toast.makeText(context, R.string.game_not_installed_shortcut, Toast.LENGTH_SHORT).show();
                } else {
                    Bundle b = new Bundle();
                    b.putInt("id", game.id);
                    FirebaseAnalyticsBridge.logFirebaseEventWithParams(b, "Game_Shortcut");
                    // The shortcut work runs on a new plain thread through DispatchTask4, not on
                    // the thread handling the click.
                    new Thread(new DispatchTask4(game, context, (byte) 9)).start();
                }
                break;
            default:
                fragment.dialog.dismiss();
                // The message is the delete label, the game name in quotes and a full-width
                // question mark, and a DeleteAction is passed as the confirm action.
                MyGamesFragment.showConfirmDialog(context, fragment.getString(R.string.delete), String.valueOf(fragment.getString(R.string.delete)) + " \"" + game.name + "\" \uff1f", fragment.getString(R.string.delete), new DeleteAction(fragment, context, game, (byte) 26));
        }
    }
}

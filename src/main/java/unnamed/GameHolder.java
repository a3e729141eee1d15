/*
 * Holds a single final reference to a MyGamesFragment instance.
 */
package unnamed;

import com.py.game.MyGamesFragment;

  public final class GameHolder {
      public final MyGamesFragment game;

     public GameHolder(MyGamesFragment game) {
      this.game = game;
    }
  }

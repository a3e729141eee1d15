/*
 * Supplies a Context together with navigator, policy, session store and config objects.
 */
package unnamed;

import android.content.Context;

public interface ContextHost {

  Context getContext();

  MessageInfo getNavigator();

  Policy getPolicy();

  ExecutorHolder getSessionStore();

  Config getConfig();
}

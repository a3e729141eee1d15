/*
 * Dismisses one of three PrivacyAlbumFragment dialogs on click, chosen by the action code given at
 * construction.
 */
package unnamed;

import android.view.View;

public final class DialogButtonClickListener
    implements View.OnClickListener {
  public final byte action;
  public final PrivacyAlbumFragment owner;

  public DialogButtonClickListener(PrivacyAlbumFragment owner, byte action) {
    this.action = action;
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        owner.revertDialog.dismiss();
        break;
      case 1:
        owner.hideTipDialog.dismiss();
        break;
      // Any code other than 0 or 1 dismisses the delete dialog.
      default:
        owner.deleteDialog.dismiss();
        break;
    }
  }
}

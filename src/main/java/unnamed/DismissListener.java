/*
 * Dialog dismiss listener whose action depends on mode. In mode 0 it treats target as a
 * HidePwdActivity, empties and focuses its password field, and posts a ClearPasswordTask after 500
 * ms. In any other mode it treats target as a BrowserHomeFragment and clears Glide's request on
 * the given ImageView.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.daldato.cloneapp.hide.HidePwdActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {
   public final byte mode;
   public final Object target;
   public final KeyEvent.Callback view;

   public DismissListener(Object target, KeyEvent.Callback view, byte mode) {
      this.mode = mode;
      this.target = target;
      this.view = view;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      // The casts are unchecked, so a target of the wrong type for its mode throws
      // ClassCastException.
      switch (mode) {
         case 0:
            HidePwdActivity activity = (HidePwdActivity) this.target;
            int state = HidePwdActivity.defaultMode;
            activity.binding.et.setText((CharSequence) "");
            activity.binding.et.requestFocus();
            activity.handler.postDelayed(new ClearPasswordTask(this, (byte) 6), 500L);
            return;
         default:
            ImageView iv = (ImageView) this.view;
            // A null view skips the Glide call, and any exception from Glide.with or clear is
            // printed and swallowed.
            if (iv != null) {
               try {
                  com.bumptech.glide.RequestManager manager = com.bumptech.glide.Glide.with(((BrowserHomeFragment) this.target).getHostActivity());
                  manager.clear(iv);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
      }
   }
}

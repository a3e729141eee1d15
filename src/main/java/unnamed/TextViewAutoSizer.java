/*
 * ViewHelper that binds to one AppCompatTextView and passes each of two integer values on to that
 * view, the first through AppCompatTextView.e and the second through AppCompatTextView.d.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextViewAutoSizer extends ViewHelper {
   public final AppCompatTextView textView;

   @Override
   public final void forwardSecondValue(int value) {
      AppCompatTextView.d(this.textView, value);
   }

   public TextViewAutoSizer(AppCompatTextView view) {
      super(view, (byte)2);
      this.textView = view;
   }

   @Override
   public final void forwardFirstValue(int value) {
      AppCompatTextView.e(this.textView, value);
   }
}

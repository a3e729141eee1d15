/*
 * Static bridge between View's platform receive-content calls and the compat types. It reads a
 * view's accepted MIME types and unwraps a ContentInfoCompat for performReceiveContent, then
 * rewraps what is left. It also installs or clears a listener adapter.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public abstract class ViewReceiveContentCompat {
   @Nullable
   public static String[] getMimeTypes(@NonNull View view) {
      return view.getReceiveContentMimeTypes();
   }
 
   @Nullable
   public static ContentInfoCompat receiveContent(@NonNull View view, @NonNull ContentInfoCompat payload) {
      ContentInfo platformInfo = payload.wrapped.toPlatform();
      Objects.requireNonNull(platformInfo);
      ContentInfo result = view.performReceiveContent(platformInfo);
      // Null means the view consumed everything. Getting back the same instance returns the
      // original payload instead of a new wrapper.
      if (result == null) {
         return null;
      }
      if (result == platformInfo) {
         return payload;
      }
      return new ContentInfoCompat(new TaggedHolder(result));
   }
 
   public static void setReceiveListener(
      @NonNull View view, @Nullable String[] mimeTypes, @Nullable ReceiveListener listener
   ) {
      // A null listener clears the view's platform listener for these MIME types.
      if (listener == null) {
         view.setOnReceiveContentListener(mimeTypes, null);
      } else {
         view.setOnReceiveContentListener(mimeTypes, new ReceiveListenerAdapter(listener));
      }
   }
}

/*
 * Runnable that passes a bitmap and an image view to one of two external image helpers, chosen by
 * which constructor built it. The (ImageView, Bitmap) form sets variant 0 and the (Bitmap,
 * ImageView) form sets variant 1.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.applovin.impl.sdk.utils.ImageViewUtils;

public final class BitmapImageTask implements Runnable {
   // 0 when built as (ImageView, Bitmap), 1 when built as (Bitmap, ImageView)
   public final byte variant;
   public final Bitmap bitmap;
   public final ImageView imageView;

   public BitmapImageTask(Bitmap bitmap, ImageView imageView) {
      this.variant = 1;
      this.bitmap = bitmap;
      this.imageView = imageView;
   }

   @Override
   public final void run() {
      byte variant = this.variant;
      ImageView imageView = this.imageView;
      Bitmap bitmap = this.bitmap;
      // Any value other than 0 takes the second helper, but only the two constructors set variant,
      // and they set it to 0 or 1.
      switch(variant) {
      case 0:
         ImageViewUtils.a(bitmap, imageView);
         break;
      default:
         com.mbridge.msdk.config.dynamic.utils.image.b.c(bitmap, imageView);
      }

   }

   public BitmapImageTask(ImageView imageView, Bitmap bitmap) {
      this.variant = 0;
      this.imageView = imageView;
      this.bitmap = bitmap;
   }
}

/*
 * Glide decoder that turns a WebP ByteBuffer into a resource showing one decoded frame. handles
 * accepts the buffer only when the DISABLE_ANIMATION option is false and the detected image type
 * is 6. decode copies the buffer into a byte array, builds a WebpImage, and picks a sample size
 * for the requested size. It then advances a frame sequence once and wraps the current bitmap in
 * Glide resource layers.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.integration.webp.WebpImage;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class WebpBitmapDecoder implements DataDecoder {
   /**
    * Defaults to false, so handles accepts matching buffers unless a caller sets this option to
    * true.
    */
   public static final DecodeOption DISABLE_ANIMATION = DecodeOption.of(Boolean.valueOf(false), "com.bumptech.glide.integration.webp.decoder.ByteBufferWebpDecoder.DisableAnimation");
   public final Context appContext;
   public final ErrorTask frameCache;

   public WebpBitmapDecoder(Context context, BufferPool bufferPool, BitmapStore bitmapStore) {
      this.appContext = context.getApplicationContext();
      this.frameCache = new ErrorTask(bitmapStore, bufferPool, false, (byte) 9);
   }

   @Override
   public final boolean handles(Object object, DecodeOptions options) throws IOException {
      ByteBuffer byteBuffer = (ByteBuffer)object;
      if ((Boolean)options.get(DISABLE_ANIMATION)) {
         return false;
      } else {
         int imageType;
         // A null buffer is given type 7, which never equals 6, so it is rejected without
         // inspection.
         if (byteBuffer == null) {
            imageType = 7;
         } else {
            imageType = ConfigFlags.detectType(new ByteBufferStream(byteBuffer));
         }
         return imageType == 6;
      }
   }

   @Override
   public final ResourceHandle decode(Object object, int i, int k, DecodeOptions options) {
      ByteBuffer byteBuffer = (ByteBuffer)object;
      // Reading with get moves the buffer's position to its limit, and that same buffer is still
      // passed to the frame sequence afterwards.
      int l = byteBuffer.remaining();
      byte[] arr = new byte[l];
      byteBuffer.get(arr, 0, l);
      WebpImage webpImage = WebpImage.create(arr);
      // The sample size is computed from the image's own width and height against the requested i
      // by k.
      int m = SampleSizeCalc.getSampleSize(webpImage.getWidth(), webpImage.getHeight(), i, k);
      BitmapFormat bitmapFormat = (BitmapFormat)options.get(FrameBitmapDecoder.DECODE_FORMAT);
      WebpFrameSequence webpframe = new WebpFrameSequence(frameCache, webpImage, byteBuffer, m, bitmapFormat);
      webpframe.advance();
      Bitmap bitmap = webpframe.getCurrentFrame();
      return new ResourceWrapper(new TransformWrapper(new ResourceChain(new FrameBitmapDecoder(com.bumptech.glide.a.a(appContext), webpframe, i, k, bitmap), (byte) 2)), (byte) 2);
   }
}

/*
 * Wraps one Drawable as a cache resource whose handling depends on the type byte. In recycle,
 * getSize and getResourceClass, 1 means a plain drawable, 0 an AnimatedImageDrawable, and every
 * other value an AnimatedImageDrawable2. initialize warms the bitmap drawn first. get hands out a
 * fresh drawable that shares the same constant state. getSize estimates the bytes held. recycle
 * stops an animated drawable and returns its frames, bitmaps and buffers to their pools.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableResource implements Resource, Initializable {
   // 0 and 2 select the two animated drawable kinds, any other value a plain drawable
   public final byte type;

   /**
    * Checked for null at construction; get may return copies built from its constant state rather
    * than this instance.
    */
   public final Drawable drawable;

   /**
    * Calls prepareToDraw on the bitmap that will be shown first, so it is ready before drawing.
    * Types 0 and 2 cast straight to their animated class; other types check the runtime class
    * first.
    */
   public void initialize() {
      switch (this.type) {
         case 0:
            ((AnimatedImageState)((AnimatedImageDrawable)this.drawable).wrapper.state).firstFrame.prepareToDraw();
            break;
         // Every type other than 0 and 2, including 1, lands here. A drawable that is neither a
         // BitmapDrawable nor an AnimatedImageDrawable gets no preparation.
         default:
            if (this.drawable instanceof BitmapDrawable) {
               ((BitmapDrawable)this.drawable).getBitmap().prepareToDraw();
            } else if (this.drawable instanceof AnimatedImageDrawable) {
               ((AnimatedImageState)((AnimatedImageDrawable)this.drawable).wrapper.state).firstFrame.prepareToDraw();
            }
            break;
         case 2:
            ((AnimatedImageState2)((AnimatedImageDrawable2)this.drawable).wrapper.state).firstFrame.prepareToDraw();
      }
   }

   /**
    * Type 1 returns at once, since a plain drawable holds no pooled frames or buffers.
    */
   @Override
   public void recycle() {
      Drawable drawable = this.drawable;
      switch (this.type) {
         case 0:
            AnimatedImageDrawable animated = (AnimatedImageDrawable)drawable;
            animated.stop();
            animated.recycled = true;
            AnimatedImageState state = (AnimatedImageState)animated.wrapper.state;
            FrameLoader loader = state.loader;
            state.frames.clear();
            if (state.firstFrame != null) {
               // The first frame goes back to the bitmap pool and the field is nulled, so a later
               // pass skips it.
               state.bitmapPool.put(state.firstFrame);
               state.firstFrame = null;
            }

            state.running = false;
            if (state.frame1 != null) {
               // Each of the three held frames is released through the loader only if present,
               // then cleared.
               loader.release(state.frame1);
               state.frame1 = null;
            }

            if (state.frame2 != null) {
               loader.release(state.frame2);
               state.frame2 = null;
            }

            if (state.frame3 != null) {
               loader.release(state.frame3);
               state.frame3 = null;
            }

            FrameState frameState = state.frameState;
            TaggedHolder2 holder = frameState.holder;
            frameState.currentFrame = null;
            byte[] bufferA = frameState.bufferA;
            if (bufferA != null) {
               // Byte and int buffers go back to the ArrayCache in holder.secondary; when no cache
               // is set, they are not returned anywhere.
               ArrayCache arrayCache = (ArrayCache)holder.secondary;
               if (arrayCache != null) {
                  arrayCache.put(bufferA);
               }
            }

            int[] intBuffer = frameState.intBuffer;
            if (intBuffer != null) {
               ArrayCache arrayCache = (ArrayCache)holder.secondary;
               if (arrayCache != null) {
                  arrayCache.put(intBuffer);
               }
            }

            Bitmap bitmap = frameState.bitmap;
            if (bitmap != null) {
               ((BitmapCache)holder.primary).put(bitmap);
            }

            frameState.bitmap = null;
            frameState.buffer = null;
            frameState.decodeState = null;
            byte[] bufferB = frameState.bufferB;
            if (bufferB != null) {
               ArrayCache arrayCache = (ArrayCache)holder.secondary;
               if (arrayCache != null) {
                  arrayCache.put(bufferB);
               }
            }

            // isRecycled is set only after every frame and buffer has been handed back.
            state.isRecycled = true;
            return;
         case 1:
            return;
         default:
            AnimatedImageDrawable2 animated2 = (AnimatedImageDrawable2)drawable;
            animated2.stop();
            animated2.recycled = true;
            AnimatedImageState2 state2 = (AnimatedImageState2)animated2.wrapper.state;
            FrameLoader loader2 = state2.loader;
            state2.frames.clear();
            if (state2.firstFrame != null) {
               state2.bitmapPool.put(state2.firstFrame);
               state2.firstFrame = null;
            }

            state2.running = false;
            if (state2.frame1 != null) {
               loader2.release(state2.frame1);
               state2.frame1 = null;
            }

            if (state2.frame2 != null) {
               loader2.release(state2.frame2);
               state2.frame2 = null;
            }

            if (state2.frame3 != null) {
               loader2.release(state2.frame3);
               state2.frame3 = null;
            }

            // For this type the frame state clears itself in one call, instead of the
            // field-by-field release used for type 0.
            state2.frameState.clear();
            state2.isRecycled = true;
            break;
      }

   }

   private void clearState() {
   }

   /**
    * A drawable with no constant state is returned as the same instance; otherwise each call
    * builds a new instance from the shared state.
    */
   @Override
   public Object get() {
      Drawable drawable = this.drawable;
      Drawable.ConstantState constantState = drawable.getConstantState();
      if (constantState == null) {
         return drawable;
      } else {
         Drawable copy = constantState.newDrawable();
         return copy;
      }
   }

   /**
    * Type 1 reports the wrapped drawable's runtime class; the animated types report their fixed
    * classes.
    */
   @Override
   public Class getResourceClass() {
      switch (this.type) {
         case 0:
            return AnimatedImageDrawable.class;
         case 1:
            return this.drawable.getClass();
         default:
            return AnimatedImageDrawable2.class;
      }
   }

   /**
    * Type 0 adds the buffer limit, bufferA length, four bytes per int in intBuffer, and
    * state.size. For example, 1000 + 500 + 100×4 gives 1900, plus state.size.
    */
   @Override
   public int getSize() {
      switch (this.type) {
         case 0:
            AnimatedImageState state = (AnimatedImageState)((AnimatedImageDrawable)this.drawable).wrapper.state;
            FrameState frameState = state.frameState;
            int bufferSize = frameState.buffer.limit() + frameState.bufferA.length;
            return frameState.intBuffer.length * 4 + bufferSize + state.size;
         case 1:
            int width = this.drawable.getIntrinsicWidth();
            int height = this.drawable.getIntrinsicHeight();
            // Four bytes per pixel, floored at 1. For example, 10×20 gives 800. An intrinsic width
            // of -1 with a height of 20 gives -80, which becomes 1.
            return Math.max(1, width * height * 4);
         default:
            AnimatedImageState2 state2 = (AnimatedImageState2)((AnimatedImageDrawable2)this.drawable).wrapper.state;
            return state2.frameState.sizeSource.getSizeInBytes() + state2.size;
      }
   }

   /**
    * type is stored before drawable is checked, and drawable is assigned only after the check.
    */
   public DrawableResource(Drawable drawable, byte type) {
      super();
      this.type = type;
      Checks.checkNotNull(drawable, "Argument must not be null");
      this.drawable = drawable;
   }
}

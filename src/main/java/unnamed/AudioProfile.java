/*
 * Describes an audio format with the most channels it supports. That limit is either given as a
 * plain count, or derived from a frozen set of channel masks. DEFAULT uses format 2. On API 33 and
 * above it is built from the masks that AudioFormats.channelMaskForCount returns for counts 1 to
 * 10. Below API 33 it is built from a bare count of 10. Equality, hashing and the string form all
 * cover format, count and masks. So profiles from the two constructors never compare equal,
 * because only the count constructor leaves masks null.
 */
package unnamed;

import android.os.Build;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class AudioProfile {
   public static final AudioProfile DEFAULT;
   public final FrozenSet channelMasks;
   public final int format;
   public final int maxChannelCount;

   static {
      AudioProfile profile;
      if (Build.VERSION.SDK_INT >= 33) {
         FrozenSetBuilder builder = new FrozenSetBuilder(4);

         for(int count = 1; count <= 10; ++count) {
            builder.add(AudioFormats.channelMaskForCount(count));
         }

         profile = new AudioProfile(2, builder.build());
      } else {
         profile = new AudioProfile(2, 10);
      }

      DEFAULT = profile;
   }

   public AudioProfile(int format, int maxChannelCount) {
      this.format = format;
      this.maxChannelCount = maxChannelCount;
      // Null marks a profile known only by its count; equals, hashCode and toString each handle
      // null here.
      this.channelMasks = null;
   }

   public AudioProfile(int format, Set<Integer> masks) {
      this.format = format;
      this.channelMasks = FrozenSet.copyOf(masks);
      Iterator iterator = this.channelMasks.elementIterator();

      // the channel count is the largest number of bits set in any mask
      int maxCount;
      for(maxCount = 0; iterator.hasNext(); maxCount = Math.max(maxCount, Integer.bitCount((Integer)iterator.next()))) {
      }

      // For masks with 2 and 6 bits set, maxCount ends at 6; an empty set leaves it at 0.
      this.maxChannelCount = maxCount;
   }

   public final boolean equals(Object other) {
      boolean same = true;
      if (this == other) {
         return true;
      } else if (!(other instanceof AudioProfile)) {
         return false;
      } else {
         AudioProfile profile = (AudioProfile)other;
         if (this.format != profile.format || this.maxChannelCount != profile.maxChannelCount || !Objects.equals(this.channelMasks, profile.channelMasks)) {
            same = false;
         }

         return same;
      }
   }

   public final int hashCode() {
      FrozenSet masks = this.channelMasks;
      int masksHash;
      if (masks == null) {
         masksHash = 0;
      } else {
         masksHash = masks.hashCode();
      }

      // Null masks contribute 0. For example, format 2, count 10 and null masks give (2*31+10)*31
      // = 2232.
      return (this.format * 31 + this.maxChannelCount) * 31 + masksHash;
   }

   public final String toString() {
      String masks = String.valueOf(this.channelMasks);
      int format = this.format;
      int maxChannelCount = this.maxChannelCount;
      // The 54 is the length of the four fixed labels: 20 + 18 + 15 + 1.
      StringBuilder builder = new StringBuilder(masks.length() + 54 + String.valueOf(format).length() + String.valueOf(maxChannelCount).length());
      StringHelpers.appendTwoValues(builder, "AudioProfile[format=", format, ", maxChannelCount=", maxChannelCount);
      return ProtoInternal.appendAndBuild(", channelMasks=", masks, "]", builder);
   }
}

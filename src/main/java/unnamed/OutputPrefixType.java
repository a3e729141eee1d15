/*
 * Holds six named constants and also builds codec strings from a byte buffer. Constants carry kind
 * 0 and print their name. parseCodecString returns a new kind-1 instance holding the codec text in
 * name, and toString on it falls back to Object's default.
 */
package unnamed;

public final class OutputPrefixType {

   public static final OutputPrefixType UNKNOWN_PREFIX = new OutputPrefixType("UNKNOWN_PREFIX", (byte)0);
   public static final OutputPrefixType TINK = new OutputPrefixType("TINK", (byte)0);
   public static final OutputPrefixType LEGACY = new OutputPrefixType("LEGACY", (byte)0);
   public static final OutputPrefixType RAW = new OutputPrefixType("RAW", (byte)0);
   public static final OutputPrefixType CRUNCHY = new OutputPrefixType("CRUNCHY", (byte)0);
   public static final OutputPrefixType WITH_ID_REQUIREMENT = new OutputPrefixType("WITH_ID_REQUIREMENT", (byte)0);
   public final byte kind;
   public final String name;


   public OutputPrefixType(String name, byte kind) {
      this.kind = kind;
      this.name = name;
   }

   // Builds a codec string from the profile and level bits; returns null for an unsupported profile.
   public static OutputPrefixType parseCodecString(ParsableBytes buffer) {
      // The third byte holds the profile in its top seven bits and the level's high bit in its
      // lowest bit. The fourth byte's top five bits give the level's low bits.
      buffer.skipBytes(2);
      int header = buffer.readUnsignedByte();
      int profile = header >> 1;
      int levelHighBit = header & 1;
      int levelLowBits = buffer.readUnsignedByte() >> 3;
      String prefix;
      // Only profiles 4, 5, 7, 8, 9 and 10 pass; 9 gets the dvav prefix, and anything else returns
      // null.
      if(profile != 4 && profile != 5 && profile != 7 && profile != 8) {
         if(profile == 9) {
            prefix = "dvav";
         } else {
            if(profile != 10) {
               return null;
            }
            prefix = "";
         }
      } else {
         prefix = "";
      }

      // Level runs from 0 to 63. For example, bytes 0x11 then 0x18 give profile 8, high bit 1, low
      // bits 3 and level 35, so the codec is the prefix followed by .08.35.
      int level = levelLowBits | levelHighBit << 5;
      String levelSeparator = ".";
      String profileSeparator;
      // Values below 10 are padded to two digits by the leading 0 in the separator, for the
      // profile here and for the level just below.
      if(profile < 10) {
         profileSeparator = ".0";
      } else {
         profileSeparator = ".";
      }

      int baseLength = profileSeparator.length() + 4;
      int profileLength = String.valueOf(profile).length();
      int levelLength = String.valueOf(level).length();
      if(level < 10) {
         levelSeparator = ".0";
      }

      // Capacity only presizes the builder; the appended parts alone decide the text.
      int capacity = SizeUtil.capacityWith(baseLength + profileLength, levelLength, levelSeparator);
      String codec = new StringBuilder(capacity).append(prefix).append(profileSeparator).append(profile).append(levelSeparator).append(level).toString();
      return new OutputPrefixType(codec, (byte)1);
   }

   @Override
   public String toString() {
      switch(this.kind) {
      case 0:
         return this.name;
      default:
         return super.toString();
      }
   }
}

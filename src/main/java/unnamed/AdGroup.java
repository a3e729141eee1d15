/*
 * Holds one group of entries as parallel arrays indexed by entry: states, formats, durations,
 * languages and DRM data, plus a position. The constructor checks the lengths that must match and
 * derives a URI for each entry from its format. equals and hashCode compare groups by value over
 * the position and every array except the derived URIs.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;

public final class AdGroup {
    public final int position;
    public final int[] states;
    public final Timeline2[] formats;
    public final long[] durationsUs;
    public final Uri[] uris;
    public final String[] languages;
    public final DrmInitData[] drmInitData;

    static {
        String info = ArraySearch.NAME;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
        Integer.toString(2, 36);
        Integer.toString(3, 36);
        Integer.toString(4, 36);
        Integer.toString(5, 36);
        Integer.toString(6, 36);
        Integer.toString(7, 36);
        Integer.toString(8, 36);
        Integer.toString(9, 36);
        Integer.toString(10, 36);
        Integer.toString(11, 36);
    }

    /**
     * Only states, formats and drmInitData must have equal length; durationsUs and languages are
     * not checked. Every array is kept by reference, so later changes by the caller show through
     * this object.
     */
    public AdGroup(int position, int[] states, Timeline2[] formats, long[] durationsUs, String[] languages, DrmInitData[] drmInitData) {
        int length = states.length;
        int length1 = formats.length;
        ToastUtil2.checkArgument(length == length1);
        ToastUtil2.checkArgument(length == drmInitData.length);
        this.position = position;
        this.states = states;
        this.formats = formats;
        this.durationsUs = durationsUs;
        // uris gets one slot per format, and a null format yields a null URI instead of an
        // exception.
        this.uris = new Uri[length1];
        for (int i = 0; i < this.uris.length; i++) {
            Timeline2 timeline2 = formats[i];
            this.uris[i] = timeline2 == null ? null : timeline2.source.uri;
        }
        this.languages = languages;
        this.drmInitData = drmInitData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AdGroup.class != obj.getClass()) {
            return false;
        }
        AdGroup adGroup = (AdGroup) obj;
        // uris is left out because the constructor derives it from formats.
        return this.position == adGroup.position && Arrays.equals(this.formats, adGroup.formats) && Arrays.equals(this.states, adGroup.states) && Arrays.equals(this.durationsUs, adGroup.durationsUs) && Arrays.equals(this.languages, adGroup.languages) && Arrays.equals(this.drmInitData, adGroup.drmInitData);
    }

    @Override
    public final int hashCode() {
        // For example, position 0 gives (0 * 31 - 1) * 961 = -961 before the array hashes are
        // folded in. uris is not hashed, which matches equals.
        int hashCode = ((this.position * 31) - 1) * 961;
        hashCode = (Arrays.hashCode(this.formats) + hashCode) * 31;
        hashCode = (Arrays.hashCode(this.states) + hashCode) * 31;
        hashCode = ((Arrays.hashCode(this.durationsUs) + hashCode) * 29791 + Arrays.hashCode(this.languages)) * 31;
        return (Arrays.hashCode(this.drmInitData) + hashCode) * 31;
    }
}

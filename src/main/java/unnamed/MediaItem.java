/*
 * Groups a list of HLS segments with their duration, size, source playlist and labels. It builds a
 * CacheRequest that describes the middle segment.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class MediaItem {
	public float duration;
	public HlsMasterPlaylist source;
	public String key;
	public ArrayList<HlsSegment> items;
	public HashSet labels;
	public long size;

	// Builds thumbnail info from the middle item, with the cover taken from the first item.
	public final CacheRequest middleThumbnail() {
		// For 5 items the index is 5 / 2 = 2. An empty list gives null instead of a request.
		HlsSegment m = items.size() > 0 ? items.get(items.size() / 2) : null;
		if (m != null) {
			CacheRequest result = new CacheRequest();
			result.isVideo = m.isVideo;
			result.path = m.path;
			result.uri = m.uri;
			result.mimeType = m.mimeType;
			result.name = m.name;
			result.rotation = m.rotation;
			result.coverPath = items.size() > 0 ? items.get(0).coverPath : null;
			return result;
		}
		return null;
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof MediaItem))
			return false;
		MediaItem m = (MediaItem) o;
		// Equality depends only on key. An item with a null key is never equal to anything, not
		// even itself.
		return key != null && key.equals(m.key);
	}

	@Override
	public final String toString() {
		// Requires items to be non-null. An empty list prints the thumbnail as null.
		return "{duration:" + ViewFinder.formatDuration(duration) + ",size:" + StringUtils3.formatSize(size, false) + ",list:" + items.size() + ",thubnail:" + middleThumbnail() + "}";
	}

}

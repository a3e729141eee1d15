package unnamed;

/**
 * One media segment of an HLS playlist (HlsPlaylistParser): its URL, duration, key and init map,
 * plus the media fields MediaItem.middleThumbnail copies from it.
 */
public final class HlsSegment {
	public int index;
	public String url;
	public float duration;
	public boolean encrypted;
	public String keyMethod;
	public String keyUri;
	public String keyIv;
	public boolean hasInit;
	public String initUri;
	public boolean isVideo;
	public String path;
	public String uri;
	public String mimeType;
	public String name;
	public int rotation;
	public String coverPath;
}

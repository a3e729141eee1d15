package unnamed;

/** The measurement service's upload side: uploader = what compresses the payloads it sends. */
public class UploadManager {
    public PayloadUploader uploader;
}

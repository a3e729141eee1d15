package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Sends measurement payloads (EmbraveAdRunnable kind 2): host = the service state (worker, log),
 * manager = the upload side; compress gzips a payload before it is sent.
 */
public class PayloadUploader {
    public Object host;
    public UploadManager manager;

    public byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(data);
        gzip.close();
        out.close();
        return out.toByteArray();
    }
}

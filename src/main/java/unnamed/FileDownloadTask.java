package unnamed;

import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one file of a DownloadRequest with its HTTP client, appending to what is already on
 * disk when the request is resumable, and tells the listener in kind-15 ExtractorOutput2 about it
 * (progress at most once per throttle interval, then completion or error).
 */
public final class FileDownloadTask implements Runnable {
    public final DownloadRequest request;
    public final ExtractorOutput2 output;

    public FileDownloadTask(DownloadRequest request, ExtractorOutput2 output) {
        this.request = request;
        this.output = output;
    }

    @Override
    public void run() {
        DownloadListener listener = (DownloadListener) output.listener;
        DownloadItem item = new DownloadItem();
        item.url = request.url;
        item.mimeType = request.mimeType;
        item.name = request.file.getName();
        item.filePath = request.file.getAbsolutePath();
        item.createTime = System.currentTimeMillis();
        long start = request.resumable && request.file.exists() ? request.file.length() : 0L;
        Request.Builder builder = new Request.Builder().url(request.url).tag(request.tag);
        if (start > 0) {
            builder.header("Range", "bytes=" + start + "-");
        }
        OkHttpClient client = ((HttpClient) request.client).client;
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            // A server that ignores the range sends the whole file again.
            boolean append = start > 0 && response.code() == 206;
            long done = append ? start : 0L;
            long length = response.body().contentLength();
            item.fileSize = length < 0 ? -1 : done + length;
            item.status = 1;
            byte[] buffer = new byte[request.bufferSize];
            try (InputStream in = response.body().byteStream();
                 FileOutputStream out = new FileOutputStream(request.file, append)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    item.setDownloadedBytes(done);
                    if (listener != null && request.progressThrottle.shouldReport(System.currentTimeMillis())) {
                        listener.onStatusChanged(item);
                    }
                }
            }
            item.status = 3;
            item.finishTime = System.currentTimeMillis();
            if (listener != null) {
                listener.onComplete(item, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            item.status = -1;
            if (listener != null) {
                listener.onError(item);
            }
        }
    }
}

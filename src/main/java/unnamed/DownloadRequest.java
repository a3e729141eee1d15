package unnamed;

import java.io.File;

/** One file download: where from, where to, and how it reports progress. */
public class DownloadRequest {
    public java.text.SimpleDateFormat dateFormat;
    public Object client;
    public PluginCreatedRepo repo;
    public FileHelper fileHelper;
    public boolean resumable;
    public int bufferSize;
    public ProgressThrottle progressThrottle;
    public File file;
    public String mimeType;
    public Object mediaType;
    public String url;
    public String tag;
    public Object listener;
    public Object callback;
}

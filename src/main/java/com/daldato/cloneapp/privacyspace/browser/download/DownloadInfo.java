/*
 * Plain record of one video download: public fields, a getter and setter for each, and a second
 * set of read-only getters under other names. The fields are not checked against each other.
 * Nothing here keeps downSize at or below fileSize, or status within the values listed below.
 */
package com.daldato.cloneapp.privacyspace.browser.download;

/**
 * A video download, one row of DownloadInfo. status: -1 error, 0 paused, 1 downloading, 2 waiting,
 * 3 finished.
 */
public class DownloadInfo {
    public String id;
    public String url;
    public String sourceUrl;
    public String mimeType;
    public String fileName;
    public String savePath;
    public float duration;
    public long fileSize;
    public long downSize;
    /**
     * The thumbnail is kept as a byte array rather than a Bitmap.
     */
    public byte[] thumbnail;
    public long createTime;
    public long finishTime;
    public int status;
    public String audioUrl;
    public String thumbUrl;
    /**
     * Request headers are stored as bytes; how they are encoded is decided by whoever writes them,
     * not here.
     */
    public byte[] requestHeaders;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getSourceUrl() { return sourceUrl; }
    public void setSourceUrl(String sourceUrl) { this.sourceUrl = sourceUrl; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getSavePath() { return savePath; }
    public void setSavePath(String savePath) { this.savePath = savePath; }
    public float getDuration() { return duration; }
    public void setDuration(float duration) { this.duration = duration; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public long getDownSize() { return downSize; }
    public void setDownSize(long downSize) { this.downSize = downSize; }
    public byte[] getThumbnail() { return thumbnail; }
    public void setThumbnail(byte[] thumbnail) { this.thumbnail = thumbnail; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public long getFinishTime() { return finishTime; }
    public void setFinishTime(long finishTime) { this.finishTime = finishTime; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getAudioUrl() { return audioUrl; }
    public void setAudioUrl(String audioUrl) { this.audioUrl = audioUrl; }
    public String getThumbUrl() { return thumbUrl; }
    public void setThumbUrl(String thumbUrl) { this.thumbUrl = thumbUrl; }
    public byte[] getRequestHeaders() { return requestHeaders; }
    public void setRequestHeaders(byte[] requestHeaders) { this.requestHeaders = requestHeaders; }
    /**
     * Read-only aliases of the fields above: getFilePath is savePath, getPageUrl is sourceUrl,
     * getVideoUrl is url, getTitle is fileName, getTotalSize is fileSize, getDownloadedSize is
     * downSize and getState is status. They have no setters of their own, so changes go through
     * the setters above.
     */
    public String getFilePath() { return savePath; }
    public String getPageUrl() { return sourceUrl; }
    public String getVideoUrl() { return url; }
    public String getTitle() { return fileName; }
    public long getTotalSize() { return fileSize; }
    public long getDownloadedSize() { return downSize; }
    public int getState() { return status; }
}

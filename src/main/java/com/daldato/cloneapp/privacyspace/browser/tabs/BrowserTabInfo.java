/*
 * Stores one browser tab's id, last title and address, its times and a screenshot as bytes.
 * Several accessors are second names for the same field: getId and getTabId, getTitle and
 * getLastTitle, getUrl and getLastUrl, getSnapshot and getScreenshot, and setCreatedTime and
 * setCreateTime.
 */
package com.daldato.cloneapp.privacyspace.browser.tabs;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * One browser tab, one row of BrowserTabInfo. The screenshot is kept as JPEG bytes.
 */
public class BrowserTabInfo {
    public int tabId;
    public String lastTitle;
    public String lastUrl;
    public long createTime;
    public long lastUpdateTime;
    public byte[] screenshot;

    public int getId() { return tabId; }
    public int getTabId() { return tabId; }
    public void setId(int id) { tabId = id; }
    public String getLastTitle() { return lastTitle; }
    public String getTitle() { return lastTitle; }
    public void setLastTitle(String lastTitle) { this.lastTitle = lastTitle; }
    public String getLastUrl() { return lastUrl; }
    public String getUrl() { return lastUrl; }
    public void setLastUrl(String lastUrl) { this.lastUrl = lastUrl; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public void setCreatedTime(long createTime) { this.createTime = createTime; }
    public long getLastUpdateTime() { return lastUpdateTime; }
    public void setLastUpdateTime(long lastUpdateTime) { this.lastUpdateTime = lastUpdateTime; }
    public byte[] getScreenshot() { return screenshot; }
    public byte[] getSnapshot() { return screenshot; }
    public void setScreenshot(byte[] screenshot) { this.screenshot = screenshot; }

    /**
     * Compresses the bitmap as JPEG at quality 80 and keeps only the bytes; null clears the
     * screenshot. A bare null argument needs a cast, because it also matches the byte[] overload.
     */
    public void setScreenshot(Bitmap bitmap) {
        if (bitmap == null) {
            screenshot = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        screenshot = out.toByteArray();
    }
}

/*
 * Stores a package name, a file path and a timestamp through setters, with getters only for path
 * and timestamp.
 */
package com.daldato.cloneapp.entity;

/**
 * 用于缓存
 */
public class RemoteCache {
    String pkgName;
    String path;
    long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public String getPath() {
        return path;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}

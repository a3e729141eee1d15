/*
 * Builds a receive task from a ParcelableTask by copying its index, type, duration, title and
 * thumbnail, and adds received and total counters.
 */
package com.daldato.cloneapp.filetransfer;

public class FileReceiveTask extends ParcelableTask {
    int receivedCount;
    int totalCount;

    public FileReceiveTask(ParcelableTask t) {
        this.index = t.index;
        this.type = t.type;
        this.duration = t.duration;
        this.title = t.title;
        this.thumbnail = t.thumbnail;
    }
}

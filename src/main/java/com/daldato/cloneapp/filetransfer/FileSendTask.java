/*
 * A mutable holder for one outgoing task's id, kind, payload object and state.
 */
package com.daldato.cloneapp.filetransfer;

public class FileSendTask {
    public int taskId;
    public int kind;
    public Object payload;
    public int state;
}

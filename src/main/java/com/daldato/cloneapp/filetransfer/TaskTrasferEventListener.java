/*
 * Callbacks that report a task's start, its progress and its finish.
 */
package com.daldato.cloneapp.filetransfer;

public interface TaskTrasferEventListener {
    //发送传输任务，然后的事件,比如加载数据0%向其它类似的事件,回调到前面的进度监听类
    void onTaskStarted(int taskId);
    void onProgress(int taskId, int currentProgress);
    void onTaskFinished(int taskId);
}

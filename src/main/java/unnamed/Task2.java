/*
 * Contract for a task started with options and a callback, which can be cancelled and released.
 */
package unnamed;

public interface Task2 {
    Class getTaskClass();

    void cancel();

    void release();

    void start(TaskOptions options, TaskCallback callback);

    int getSourceType();
}

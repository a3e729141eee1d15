/*
 * Runs tasks from many queues on a shared executor, and a queue leaves the ready list while its
 * one active task runs. runTask executes a task on a worker thread and then, under the monitor,
 * finishTask frees the queue, reschedules the task if it asked to repeat, and returns the queue to
 * readyQueues if work is pending. nextTask, called under the monitor, takes the first due task and
 * may start another worker. If nothing is due, one caller becomes the coordinator and waits until
 * the earliest deadline. scheduleQueue refreshes a queue's ready state and then wakes the
 * coordinator or starts a worker.
 */
package unnamed;

import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * Runs HttpTaskQueue tasks on a thread pool. A queue is either busy, running its activeTask, or
 * ready, with pending futureTasks. nextTask and scheduleQueue call wait and notify, so callers
 * must hold this monitor.
 */
public final class HttpTaskRunner {
  /**
   * Shared runner whose threads are named with the common prefix followed by " TaskRunner".
   */
  public static final HttpTaskRunner DEFAULT;

  public static final Logger LOG = Logger.getLogger(HttpTaskRunner.class.getName());

  static {
    final String name = StringBuilderUtils.concatStrings(new StringBuilder(), OkHttpUtil.threadNamePrefix, " TaskRunner");
    final FixedNameThreadFactory namedThreadFactory = new FixedNameThreadFactory((byte) 1, name, true);
    final ApkRefresher threadRegistry = new ApkRefresher(namedThreadFactory);
    DEFAULT = new HttpTaskRunner(threadRegistry);
  }

  public final ApkRefresher executor;
  /**
   * Queues whose activeTask is running; readyQueues holds idle queues with pending tasks, scanned
   * in insertion order.
   */
  public final ArrayList busyQueues = new ArrayList();
  public final ArrayList readyQueues = new ArrayList();
  public final DispatchRunnable4 runnable = new DispatchRunnable4(this, (byte) 15);
  /**
   * Read and incremented under the monitor in newQueue, so each queue gets a distinct id.
   */
  public int nextQueueId = 10000;
  /**
   * True while one thread sits in nextTask's timed wait; coordinatorWakeupAt is that wait's
   * absolute System.nanoTime deadline.
   */
  public boolean coordinatorWaiting;
  public long coordinatorWakeupAt;

  public HttpTaskRunner(ApkRefresher backend) {
    this.executor = backend;
  }

  /**
   * Caller must hold the monitor; a delay of -1 means the task does not repeat, and any task other
   * than its queue's active one fails the check. Reading and clearing cancelFlag here means a
   * cancel made during the run blocks only this reschedule.
   */
  public final void finishTask(QueuedTask task, long nextExecuteNanos) {
    byte[] bytes = OkHttpUtil.byteArray;

    HttpTaskQueue queue = task.queue;
    if (queue.activeTask == task) {
      boolean cancelActiveTask = queue.cancelFlag;
      queue.cancelFlag = false;
      queue.activeTask = null;
      busyQueues.remove(queue);
      if (nextExecuteNanos != -1L && !cancelActiveTask && !queue.shutdown) {
        queue.reschedule(task, nextExecuteNanos, true);
      }
      // The queue becomes ready again only if something is pending, such as the task just
      // rescheduled.
      if (!queue.futureTasks.isEmpty()) {
        readyQueues.add(queue);
      }
      return;
    }
    CheckErrors.fail("Check failed.");
  }

  /**
   * Returns null when no queue is ready, or when another thread is already coordinating and
   * nothing is due.
   */
  public final QueuedTask nextTask() {
    byte[] bytes = OkHttpUtil.byteArray;

    while (true) {
      if (this.readyQueues.isEmpty()) {
        return null;
      }

      long now = System.nanoTime();
      int size = this.readyQueues.size();
      long minDelayNanos = Long.MAX_VALUE;
      int position = 0;
      QueuedTask result = null;
      boolean multipleTasksReady;

      // Pick the first due task; a second due task means another thread should be started.
      while (true) {
        if (position >= size) {
          multipleTasksReady = false;
          break;
        }
        HttpTaskQueue queue = (HttpTaskQueue) this.readyQueues.get(position);
        position++;
        QueuedTask candidate = (QueuedTask) queue.futureTasks.get(0);
        // A task due 5 ms from now gives a delay of 5,000,000 ns and lowers minDelayNanos. An
        // overdue task clamps to 0 and counts as due.
        long delay = Math.max(0L, candidate.scheduledAt - now);
        if (delay > 0L) {
          minDelayNanos = Math.min(delay, minDelayNanos);
        } else {
          if (result != null) {
            multipleTasksReady = true;
            break;
          }
          result = candidate;
        }
      }

      if (result != null) {
        byte[] bytesCheck = OkHttpUtil.byteArray;
        result.scheduledAt = -1L;

        HttpTaskQueue queue = result.queue;
        queue.futureTasks.remove(result);
        this.readyQueues.remove(queue);
        queue.activeTask = result;
        this.busyQueues.add(queue);
        // A second due task, or pending queues with no waiting coordinator, needs another thread
        // to run or to wait for them.
        if (multipleTasksReady || !this.coordinatorWaiting && !this.readyQueues.isEmpty()) {
          this.executor.executor.execute(this.runnable);
        }

        return result;
      }

      if (this.coordinatorWaiting) {
        // If the coordinator sleeps until 10 ms from now but a task is due in 2 ms, it is woken to
        // rescan.
        if (minDelayNanos < this.coordinatorWakeupAt - now) {
          this.notify();
        }
        return null;
      }

      this.coordinatorWaiting = true;
      this.coordinatorWakeupAt = now + minDelayNanos;

      try {
        // Splits the delay for wait(long, int): 2,500,000 ns gives 2 ms plus 500,000 ns.
        // Afterwards the outer loop rescans.
        long ms = minDelayNanos / 1000000L;
        long ns = minDelayNanos - 1000000L * ms;
        if (ms > 0L || minDelayNanos > 0L) {
          this.wait(ms, (int) ns);
        }
      } catch (InterruptedException interrupted) {
        // On interrupt, every queue is cancelled. Walking backwards lets remove(index) drop
        // emptied ready queues without skipping entries.
        for (int index = this.busyQueues.size() - 1; -1 < index; --index) {
          HttpTaskQueue queue = (HttpTaskQueue) this.busyQueues.get(index);
          queue.cancelAll();
        }

        for (int index = this.readyQueues.size() - 1; -1 < index; --index) {
          HttpTaskQueue queue = (HttpTaskQueue) this.readyQueues.get(index);
          queue.cancelAll();
          if (queue.futureTasks.isEmpty()) {
            this.readyQueues.remove(index);
          }
        }
      } finally {
        // Clears the flag whether the wait timed out, was notified or was interrupted.
        this.coordinatorWaiting = false;
      }
    }
  }

  /**
   * Caller must hold the monitor. A busy queue keeps its list membership, because finishTask
   * re-adds it.
   */
  public final void scheduleQueue(HttpTaskQueue queue) {
    // Throws NullPointerException for a null queue before any state changes.
    queue.getClass();
    byte[] bytes = OkHttpUtil.byteArray;

    if (queue.activeTask == null) {
      if (!queue.futureTasks.isEmpty()) {
        if (!this.readyQueues.contains(queue)) {
          this.readyQueues.add(queue);
        }
      } else {
        this.readyQueues.remove(queue);
      }
    }

    if (this.coordinatorWaiting) {
      this.notify();
    } else {
      this.executor.executor.execute(this.runnable);
    }
  }

  public final HttpTaskQueue newQueue() {
    int queueId;
    synchronized (this) {
      queueId = this.nextQueueId++;
    }

    return new HttpTaskQueue(this, SetUtils.joinInt(queueId, "Q"));
  }

  /**
   * The thread carries the task's name only while it runs. A throwing task is finished with -1 so
   * it never repeats, and the exception is rethrown.
   */
  public final void runTask(QueuedTask task) {
    byte[] bytes = OkHttpUtil.byteArray;

    Thread currentThread = Thread.currentThread();
    String oldName = currentThread.getName();
    String newName = task.name;
    currentThread.setName(newName);

    long delayNanos;
    try {
      delayNanos = task.execute();
    } catch (Throwable e) {
      synchronized (this) {
        this.finishTask(task, -1L);
      }

      currentThread.setName(oldName);
      throw e;
    }

    synchronized (this) {
      this.finishTask(task, delayNanos);
    }

    currentThread.setName(oldName);
  }
}

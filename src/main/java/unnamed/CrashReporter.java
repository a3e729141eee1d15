/*
 * Builds and sends error and metrics reports. The constructor queues an executor task on the
 * holder's executor, and reportEvent waits on a latch shared by all instances before it reads the
 * static sender and the instance flag. Each report is a MetricsEvent carrying the package name, a
 * timestamp and an optional message and stack trace. It is serialized to bytes and sent through a
 * ReportRequest tagged with a category and an optional code.
 */
package unnamed;

import android.os.ConditionVariable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;

public final class CrashReporter {

    /**
     * Static, so one opening releases reportEvent callers on every instance.
     */
    public static final ConditionVariable readyLatch = new ConditionVariable();
    public static volatile ReportSender reporter = null;
    public static volatile Random random = null;
    /**
     * Boxed and read only after the latch opens; if it is still null there, unboxing throws and
     * the catch drops the report.
     */
    public volatile Boolean enabled;
    public final AppHolder holder;

    public CrashReporter(AppHolder holder) {
        this.holder = holder;
        holder.executor.execute(new ExecutorTask(this, (byte) 6));
    }

    public final void reportEvent(int category, int code, long timestamp, String message, Exception exception) {
        try {
            // Blocks with no timeout until readyLatch is opened elsewhere.
            readyLatch.block();
            if (enabled && reporter != null) {
                CopyOnWriteMessageBuilder builder = MetricsEvent.newBuilder();
                String packageName = holder.context.getPackageName();
                // Each setter is preceded by copyOnWrite so that the builder mutates its own copy
                // of the instance.
                builder.copyOnWrite();
                ((MetricsEvent) builder.instance).setPackageName(packageName);
                builder.copyOnWrite();
                ((MetricsEvent) builder.instance).setTimestamp(timestamp);
                if (message != null) {
                    builder.copyOnWrite();
                    ((MetricsEvent) builder.instance).setMessage(message);
                }
                if (exception != null) {
                    StringWriter writer = new StringWriter();
                    exception.printStackTrace(new PrintWriter(writer));
                    String stackTrace = writer.toString();
                    builder.copyOnWrite();
                    ((MetricsEvent) builder.instance).setStackTrace(stackTrace);
                    String exceptionName = exception.getClass().getName();
                    builder.copyOnWrite();
                    ((MetricsEvent) builder.instance).setExceptionName(exceptionName);
                }
                // Reads the volatile reporter once, so the request is built with a single sender
                // value.
                ReportSender sender = reporter;
                byte[] payload = ((MetricsEvent) builder.build()).toByteArray();
                ReportRequest request = new ReportRequest(sender, payload);
                request.category = category;
                // -1 means no code; request.code then keeps whatever value ReportRequest gives it.
                if (code != -1) {
                    request.code = code;
                }
                request.send();
            }
        } catch (Exception ignored) {
        }
    }
}

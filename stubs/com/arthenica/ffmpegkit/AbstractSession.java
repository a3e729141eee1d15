// Stand-in for FFmpegKit's AbstractSession (com.arthenica:ffmpeg-kit is not served): one run of the
// ffmpeg program (Debian package ffmpeg) with the session's arguments, output kept, cancellable by id.
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

public class AbstractSession implements Session {
    static final AtomicLong NEXT_ID = new AtomicLong(3000);

    public final long sessionId = NEXT_ID.incrementAndGet();
    public final String[] arguments;
    public volatile ReturnCode returnCode;
    public volatile boolean cancelled;
    volatile Process process;
    final StringBuilder output = new StringBuilder();
    final CountDownLatch done = new CountDownLatch(1);

    public AbstractSession(String[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public ReturnCode g() {
        return returnCode;
    }

    @Override
    public String e() {
        return output();
    }

    public String output() {
        synchronized (output) {
            return output.toString();
        }
    }

    public void await() throws InterruptedException {
        done.await();
    }

    // Runs ffmpeg to its end on the calling thread.
    void execute() {
        try {
            List<String> cmd = new ArrayList<>();
            cmd.add("ffmpeg");
            cmd.add("-nostdin");
            cmd.add("-hide_banner");
            for (String a : arguments) {
                cmd.add(a);
            }
            ProcessBuilder builder = new ProcessBuilder(cmd).redirectErrorStream(true);
            synchronized (this) {
                if (cancelled) {
                    returnCode = new ReturnCode(ReturnCode.CANCEL);
                    return;
                }
                process = builder.start();
            }
            InputStream in = process.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            int exit = process.waitFor();
            synchronized (output) {
                output.append(buf.toString("UTF-8"));
            }
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : exit);
        } catch (Exception e) {
            synchronized (output) {
                output.append(e);
            }
            returnCode = new ReturnCode(1);
        } finally {
            FFmpegKitConfig.SESSIONS.remove(sessionId);
            done.countDown();
        }
    }

    synchronized void cancel() {
        cancelled = true;
        if (process != null) {
            process.destroy();
        }
    }
}

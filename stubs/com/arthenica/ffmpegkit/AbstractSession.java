// Stand-in for FFmpegKit's AbstractSession (com.arthenica:ffmpeg-kit is not served): one run of the
// ffmpeg program (Debian package ffmpeg) with the session's arguments, output kept, cancellable by id.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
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

    // each line ffmpeg prints, as it prints it
    protected void onLog(String line) {
    }

    // Runs ffmpeg to its end on the calling thread.
    void execute() {
        try {
            List<String> cmd = new ArrayList<>();
            cmd.add("ffmpeg");
            cmd.add("-nostdin");
            cmd.add("-hide_banner");
            for (int k = 0; k < arguments.length; k++) {
                String a = arguments[k];
                // Android's encoders (the device's hardware codec, the bundled OpenH264) do not
                // exist on this host; its H.264 encoder takes their place
                if (k > 0 && ("-c:v".equals(arguments[k - 1]) || "-vcodec".equals(arguments[k - 1]))
                        && ("h264_mediacodec".equals(a) || "libopenh264".equals(a))) {
                    a = "libx264";
                }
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
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String line;
            // ffmpeg ends its progress lines with '\r'; readLine splits on it too
            while ((line = in.readLine()) != null) {
                synchronized (output) {
                    output.append(line).append('\n');
                }
                onLog(line);
            }
            int exit = process.waitFor();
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

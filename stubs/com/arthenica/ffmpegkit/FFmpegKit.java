// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit is not served): runs the ffmpeg program.
package com.arthenica.ffmpegkit;

public class FFmpegKit {
    // execute: runs the command on the calling thread and returns its finished session
    public static AbstractSession a(String command) {
        AbstractSession session = new AbstractSession(FFmpegKitConfig.parseArguments(command));
        FFmpegKitConfig.b(session);
        return session;
    }
}

// Stand-in for FFmpegKit's Session (com.arthenica:ffmpeg-kit is not served).
package com.arthenica.ffmpegkit;

public interface Session {
    // return code, null while running
    ReturnCode g();

    // everything ffmpeg printed
    String e();
}

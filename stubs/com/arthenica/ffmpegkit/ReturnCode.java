// Stand-in for FFmpegKit's ReturnCode (com.arthenica:ffmpeg-kit is not served): the exit code of an ffmpeg run.
package com.arthenica.ffmpegkit;

public class ReturnCode {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;
    public final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    // isSuccess
    public static boolean b(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == SUCCESS;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

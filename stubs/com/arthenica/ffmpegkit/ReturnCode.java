// Stand-in for FFmpegKit's ReturnCode (see FFmpegKit.java): ffmpeg's exit code.
package com.arthenica.ffmpegkit;

/**
 * Lacks FFmpegKit's CANCEL value and isCancel check.
 */
public class ReturnCode {
    public static final int SUCCESS = 0;
    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == SUCCESS;
    }

    public int getValue() { return value; }
}

// Stand-in for FFmpegKit's Log (see FFmpegKit.java): one line that ffmpeg printed.
package com.arthenica.ffmpegkit;

/**
 * Has no log level, unlike FFmpegKit's Log.
 */
public class Log {
    private final long sessionId;
    private final String message;

    public Log(long sessionId, String message) {
        this.sessionId = sessionId;
        this.message = message;
    }

    public long getSessionId() { return sessionId; }
    public String getMessage() { return message; }
}

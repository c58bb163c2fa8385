// Stand-in for FFmpegKit's Statistics (see FFmpegKit.java): the position, in milliseconds, that
// ffmpeg's progress line reports.
package com.arthenica.ffmpegkit;

/**
 * Keeps only the time, not FFmpegKit's frame, size, bitrate or speed.
 */
public class Statistics {
    private final long sessionId;
    private final double time;

    public Statistics(long sessionId, double time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public long getSessionId() { return sessionId; }
    public double getTime() { return time; }
}

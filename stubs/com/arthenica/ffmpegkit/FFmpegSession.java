// Stand-in for FFmpegKit's FFmpegSession (see FFmpegKit.java): one ffmpeg command, its callbacks
// and, once it has run, its return code and output.
package com.arthenica.ffmpegkit;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds one ffmpeg command's arguments and callbacks under a process-wide increasing id, plus its
 * return code and output once complete records them.
 */
public class FFmpegSession {
    private static final AtomicLong sessionIds = new AtomicLong(1);
    private final long sessionId = sessionIds.getAndIncrement();
    private final String[] arguments;
    private final FFmpegSessionCompleteCallback completeCallback;
    private final LogCallback logCallback;
    private final StatisticsCallback statisticsCallback;
    private volatile ReturnCode returnCode;
    private volatile String output = "";

    /**
     * This stub ignores the log redirection strategy, whereas FFmpegKit's session keeps it.
     */
    public FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback,
                         StatisticsCallback statisticsCallback, LogRedirectionStrategy logRedirectionStrategy) {
        this.arguments = arguments;
        this.completeCallback = completeCallback;
        this.logCallback = logCallback;
        this.statisticsCallback = statisticsCallback;
    }

    void complete(ReturnCode returnCode, String output) {
        this.returnCode = returnCode;
        this.output = output;
    }

    public long getSessionId() { return sessionId; }
    public String[] getArguments() { return arguments; }
    public FFmpegSessionCompleteCallback getCompleteCallback() { return completeCallback; }
    public LogCallback getLogCallback() { return logCallback; }
    public StatisticsCallback getStatisticsCallback() { return statisticsCallback; }
    public ReturnCode getReturnCode() { return returnCode; }
    public String getOutput() { return output; }
}

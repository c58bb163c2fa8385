// Stand-in for FFmpegKit's callback type (see FFmpegKit.java): called for each progress line.
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}

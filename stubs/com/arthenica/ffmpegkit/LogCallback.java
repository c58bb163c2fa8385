// Stand-in for FFmpegKit's callback type (see FFmpegKit.java): called for each line ffmpeg prints.
package com.arthenica.ffmpegkit;

public interface LogCallback {
    void apply(Log log);
}

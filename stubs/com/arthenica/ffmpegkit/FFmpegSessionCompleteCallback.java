// Stand-in for FFmpegKit's callback type (see FFmpegKit.java): called once a session has run.
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}

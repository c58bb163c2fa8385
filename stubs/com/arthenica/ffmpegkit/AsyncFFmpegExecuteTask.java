// Stand-in for FFmpegKit's AsyncFFmpegExecuteTask (see FFmpegKit.java): runs a session, then hands
// it to its complete callback.
package com.arthenica.ffmpegkit;

public class AsyncFFmpegExecuteTask implements Runnable {
    private final FFmpegSession session;

    public AsyncFFmpegExecuteTask(FFmpegSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        FFmpegKitConfig.ffmpegExecute(session);
        // An exception thrown by the callback is not caught here, unlike FFmpegKit, which logs it.
        if (session.getCompleteCallback() != null) session.getCompleteCallback().apply(session);
    }
}

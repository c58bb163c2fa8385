// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry reachable here serves: only
// the members that the app calls. Each command is run by Debian's ffmpeg program; its real return
// code, log lines and statistics come back through the callbacks that the caller gives.
package com.arthenica.ffmpegkit;

public class FFmpegKit {
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
                                             LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(FFmpegKitConfig.parseArguments(command), completeCallback,
                logCallback, statisticsCallback, FFmpegKitConfig.globalLogRedirectionStrategy);
        FFmpegKitConfig.asyncExecutorService.submit(new AsyncFFmpegExecuteTask(session));
        return session;
    }
}

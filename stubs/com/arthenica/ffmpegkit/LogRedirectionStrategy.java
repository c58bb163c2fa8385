// Stand-in for FFmpegKit's LogRedirectionStrategy (see FFmpegKit.java); this replacement prints no logs.
package com.arthenica.ffmpegkit;

/**
 * Only one of FFmpegKit's strategies.
 */
public enum LogRedirectionStrategy {
    PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED
}

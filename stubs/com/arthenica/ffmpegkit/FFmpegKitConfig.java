// Stand-in for FFmpegKit's FFmpegKitConfig (see FFmpegKit.java): splits a command line, runs it with
// Debian's ffmpeg program and cancels running sessions.
package com.arthenica.ffmpegkit;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegKitConfig {
    public static ExecutorService asyncExecutorService = Executors.newFixedThreadPool(10);
    public static LogRedirectionStrategy globalLogRedirectionStrategy = LogRedirectionStrategy.PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED;
    private static final Map<Long, Process> running = new ConcurrentHashMap<>();
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    /** Splits on spaces; single or double quotes keep spaces inside one argument and are dropped. */
    public static String[] parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = null;
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0 && c == quote) {
                quote = 0;
            } else if (quote == 0 && (c == '"' || c == '\'')) {
                quote = c;
                if (current == null) current = new StringBuilder();
            } else if (quote == 0 && c == ' ') {
                if (current != null) args.add(current.toString());
                current = null;
            } else {
                if (current == null) current = new StringBuilder();
                current.append(c);
            }
        }
        if (current != null) args.add(current.toString());
        return args.toArray(new String[0]);
    }

    /** Runs the session's arguments with ffmpeg, feeding its log and statistics to the callbacks. */
    public static void ffmpegExecute(FFmpegSession session) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        for (String argument : session.getArguments()) command.add(argument);
        StringBuilder output = new StringBuilder();
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            running.put(session.getSessionId(), process);
            process.getOutputStream().close();
            Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = reader.read()) != -1) {
                if (c != '\n' && c != '\r') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() == 0) continue;
                String text = line.append('\n').toString();
                line.setLength(0);
                output.append(text);
                if (session.getLogCallback() != null) session.getLogCallback().apply(new Log(session.getSessionId(), text));
                // Statistics come only from printed lines that hold time=H:M:S. For example,
                // time=00:01:02.50 gives (0*3600 + 1*60 + 2.5) * 1000 = 62500 ms. FFmpegKit takes
                // them from its native progress callback instead.
                Matcher m = TIME.matcher(text);
                if (m.find() && session.getStatisticsCallback() != null) {
                    double ms = (Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                            + Double.parseDouble(m.group(3))) * 1000;
                    session.getStatisticsCallback().apply(new Statistics(session.getSessionId(), ms));
                }
            }
            output.append(line);
            int rc = process.waitFor();
            session.complete(new ReturnCode(rc), output.toString());
        } catch (Exception e) {
            output.append(e);
            session.complete(null, output.toString());
        } finally {
            running.remove(session.getSessionId());
        }
    }

    /** Stops the session with this id, or every running session when the id is 0. */
    public static void nativeFFmpegCancel(long sessionId) {
        for (Map.Entry<Long, Process> entry : running.entrySet()) {
            if (sessionId == 0L || entry.getKey() == sessionId) entry.getValue().destroy();
        }
    }
}

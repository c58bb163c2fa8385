/*
 * Stores the constructor's kind in a public field. apply has an empty body, so each entry passed
 * to it is neither read nor kept.
 */
package logging;

import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;

/**
 * FFmpeg log callback that drops each line. Kind 3 is the only kind the callers pass.
 */
public final class LogCallbackAdapter implements LogCallback {
    public final int kind;

    public LogCallbackAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public void apply(Log log) {
    }
}

/*
 * Bridges FFmpegKit's session-complete callback to a two-argument Kotlin function, which receives
 * a success flag worked out from the return code together with the session's output text.
 */
package callback;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;

import kotlin.jvm.functions.Function2;

/**
 * Hands a finished FFmpeg session to a (success, output) callback. Kind 21 is the only kind the
 * callers pass.
 */
public final class CallbackAdapter implements FFmpegSessionCompleteCallback {
    public final Function2 callback;
    public final int kind;

    public CallbackAdapter(Function2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void apply(FFmpegSession session) {
        // isSuccess is true only when the code equals ReturnCode.SUCCESS, so a failed or cancelled
        // session passes false.
        callback.invoke(ReturnCode.isSuccess(session.getReturnCode()), session.getOutput());
    }
}

package app.files;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

import kotlin.jvm.functions.Function1;

/**
 * Immutable pairing of a byte length with the callback it belongs to.
 */
public final class FileLength implements StatisticsCallback {
    public final long length;
    public final Function1 owner;

    public FileLength(long length, Function1 owner) {
        this.length = length;
        this.owner = owner;
    }

    /** FFmpeg statistics: the position over the length (ms) goes to the owner as a percentage. */
    @Override
    public void apply(Statistics statistics) {
        if (length > 0L) {
            owner.invoke(Math.min(100, (int) (statistics.getTime() * 100 / length)));
        }
    }
}

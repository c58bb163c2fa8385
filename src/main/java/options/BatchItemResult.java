package options;

import java.util.Arrays;
import java.util.List;

/**
 * The GIF screens' fixed choice lists.
 */
public final class BatchItemResult {
    private BatchItemResult() {}

    /** Loop counts offered as chips: forever, once, three and five times. */
    public static final List<LoopOption> loopOptions = Arrays.asList(
            new LoopOption(0, "无限循环"), new LoopOption(1, "1次"), new LoopOption(3, "3次"), new LoopOption(5, "5次"));
}

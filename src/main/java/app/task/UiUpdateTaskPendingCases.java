package app.task;


// Left out of the build (build/left-out.txt): UiUpdateTask's cases for screens not in the build yet
// (compress settings, audio progress, GIF frame export, video processing, deep scan). Move each case back, verbatim,
// when its screen lands.

final class UiUpdateTaskPendingCases {
    Object target;
    int value;
    Object text;

    void run(int kind) {
        switch (kind) {
            case 6: {
                // A deep-scan match: text is the file, value the number of matches so far.
                com.ralvonia.decompressionking.ui.fileselect.DeepScanActivity activity =
                        (com.ralvonia.decompressionking.ui.fileselect.DeepScanActivity) target;
                activity.mResults.add((java.io.File) text);
                activity.mAdapter.setFiles(activity.mResults);
                activity.mCountText.setText(activity.getString(com.ralvonia.decompressionking.R.string.scan_count_format, value));
                return;
            }
        }
    }
}

/*
 * Holds one entry of the conversion list as an immutable value: source path, display name,
 * extension, size, duration, conversion status, progress and output path. A change means building
 * a new instance, as withDurationMs does for the duration, and the adapter reads the fields when
 * binding a row. equals and hashCode cover all eight fields, so two snapshots of the same file at
 * different progress compare unequal.
 */
package app.audio;

import app.player.FileNameBuilder;

public final class ConvertFileItem {

    public final String ext;
    public final String inputPath;
    public final String name;
    public final String outputPath;
    /**
     * Shown by the adapter on the progress bar and in the progress text while converting.
     */
    public final int progress;
    public final long sizeBytes;
    public final ConvertStatus status;

    /**
     * Milliseconds; the adapter shows a placeholder for 0 or less.
     */
    public final long durationMs;

    /**
     * New entries start as PENDING, with progress 0 and an empty output path.
     */
    public ConvertFileItem(String inputPath, String name, String ext, long sizeBytes, long durationMs) {
        this(inputPath, name, ext, sizeBytes, durationMs, ConvertStatus.PENDING, 0, "");
    }

    public ConvertFileItem(String inputPath, String name, String ext, long sizeBytes, long durationMs, ConvertStatus status, int progress, String outputPath) {
        // Only inputPath, status and outputPath are null-checked here, and each check throws on
        // null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inputPath, "inputPath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "status");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outputPath, "outputPath");
        this.inputPath = inputPath;
        this.name = name;
        this.ext = ext;
        this.sizeBytes = sizeBytes;
        this.durationMs = durationMs;
        this.status = status;
        this.progress = progress;
        this.outputPath = outputPath;
    }

    /**
     * Copies every field except the duration, which becomes j. All five reference fields are
     * null-checked first, so the copy fails on a null name or ext.
     */
    public static ConvertFileItem withDurationMs(ConvertFileItem convertFileItem, long j) {
        String inputPath = convertFileItem.inputPath;
        String name = convertFileItem.name;
        String ext = convertFileItem.ext;
        long sizeBytes = convertFileItem.sizeBytes;
        ConvertStatus status = convertFileItem.status;
        int progress = convertFileItem.progress;
        String outputPath = convertFileItem.outputPath;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inputPath, "inputPath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ext, "ext");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "status");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outputPath, "outputPath");
        return new ConvertFileItem(inputPath, name, ext, sizeBytes, j, status, progress, outputPath);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConvertFileItem)) {
            return false;
        }
        ConvertFileItem convertFileItem = (ConvertFileItem) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.inputPath, convertFileItem.inputPath) && kotlin.jvm.internal.Intrinsics.areEqual(this.name, convertFileItem.name) && kotlin.jvm.internal.Intrinsics.areEqual(this.ext, convertFileItem.ext) && this.sizeBytes == convertFileItem.sizeBytes && this.durationMs == convertFileItem.durationMs && this.status == convertFileItem.status && this.progress == convertFileItem.progress && kotlin.jvm.internal.Intrinsics.areEqual(this.outputPath, convertFileItem.outputPath);
    }

    public int hashCode() {
        // Folds in the same eight fields that equals compares, starting from inputPath; status
        // adds its enum hash, which is an identity hash and can differ between process runs.
        return this.outputPath.hashCode() + app.util.StringUtils.combineHash(this.progress, (this.status.hashCode() + app.util.StringUtils.combineHash(this.durationMs, app.util.StringUtils.combineHash(this.sizeBytes, FileNameBuilder.hashString(this.ext, FileNameBuilder.hashString(this.name, this.inputPath.hashCode() * 31, 31), 31), 31), 31)) * 31, 31);
    }

    /**
     * Lists the fields in the full constructor's parameter order, as
     * ConvertFileItem(inputPath=..., ..., outputPath=...).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(("ConvertFileItem"));

        sb.append(("(inputPath="));
        sb.append((this.inputPath));
        sb.append((", name="));
        sb.append((this.name));
        sb.append((", ext="));
        sb.append((this.ext));
        sb.append((", sizeBytes="));
        sb.append((this.sizeBytes));
        sb.append((", durationMs="));
        sb.append((this.durationMs));
        sb.append((", status="));
        sb.append((this.status));
        sb.append((", progress="));
        sb.append((this.progress));
        sb.append((", outputPath="));
        sb.append((this.outputPath));
        sb.append((')'));
        return sb.toString();
    }
}

/*
 * Holds the outcome of processing one input: its Uri, whether it succeeded, and an optional output
 * path, compared and hashed by all three fields.
 */
package app.image.ui;

import android.net.Uri;

import app.player.FileNameBuilder;

public final class ProcessResult {
    public final String outputPath;
    public final boolean success;
    public final Uri uri;

    public ProcessResult( Uri uri, boolean success, String outputPath) {
        this.uri = uri;
        this.success = success;
        this.outputPath = outputPath;
    }

    @Override
    public final boolean equals( Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessResult)) {
            return false;
        }
        ProcessResult other = (ProcessResult) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual( this.uri, other.uri)) {
            return false;
        }
        if (this.success != other.success) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual( this.outputPath, other.outputPath)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int successHash;
        int pathHash;
        // The uri is hashed directly and must be non-null, while a null outputPath hashes as 0;
        // e.g. a uri hash of 7 with success and a null path gives (7*31 + 1)*31 + 0 = 6758.
        int uriHash = this.uri.hashCode() * 31;
        if (this.success) {
            successHash = 1;
        } else {
            successHash = 0;
        }
        int combined = (uriHash + successHash) * 31;
        String str = this.outputPath;
        if (str == null) {
            pathHash = 0;
        } else {
            pathHash = str.hashCode();
        }
        return combined + pathHash;
    }

    @Override
    public final String toString() {
        boolean success = this.success;
        String str = this.outputPath;
        StringBuilder sb = new StringBuilder("ProcessResult(uri=");
        sb.append(this.uri);
        sb.append(", success=");
        sb.append(success);
        sb.append(", outputPath=");
        // The output path part and the closing parenthesis are written by
        // FileNameBuilder.appendQuoted.
        return FileNameBuilder.appendQuoted( sb, str, ')');
    }
}

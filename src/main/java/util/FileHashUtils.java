/*
 * Computes a file's message digest by streaming it through MessageDigest in fixed chunks and
 * hex-encoding the result, turning any failure into an empty string.
 */
package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * File digests for the file-properties dialog.
 */
public final class FileHashUtils {
    private FileHashUtils() {}

    /** The file's digest with the given algorithm ("MD5", "SHA-256") in lower-case hex, or "" when it can't be read. */
    public static String hash(File file, String algorithm) {
        try (InputStream in = new FileInputStream(file)) {
            // An unknown algorithm name throws here and, like a missing file or read error, yields
            // the empty string.
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] buffer = new byte[8192];
            int n;
            // Reads 8 KB at a time so large files are never held whole in memory; read returns -1
            // at the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x keeps leading zeros, so each byte gives two characters: an MD5 yields 32, a
                // SHA-256 64.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}

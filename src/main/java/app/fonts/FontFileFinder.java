/*
 * Holds one untyped value field whose object is chosen by the constructor or by the integer setup
 * codes, and every instance method casts that field to the type it expects, so only the methods
 * that match how the instance was built can be called; others fail with a ClassCastException, or a
 * NullPointerException when value is null. Built around a ByteArrayOutputStream, it writes
 * length-prefixed and tag-prefixed byte encodings of encodable values. Built around a root node,
 * it grows a binary code tree bit by bit. With no value, findFontFiles picks a directory source
 * from the JVM vendor or OS name, caches it in value, and recursively collects font file URIs.
 */
package app.fonts;

import androidx.lifecycle.m0_2;

import buffers.BufferCache;
import buffers.SharedBuffers;

import cache.BitmapLruCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import scheduler.TaskScheduler;

import util.StringUtils;

import gif.GifImageLoader;

import data.EncodedStrings;
import data.TaskJob;

import encoding.ClickListener;
import encoding.DeleteFilesAction;
import encoding.EncodableValue;
import encoding.FormatOption;

import filter.BackProgressHost;

import preview.ImagePreviewBinding;

import actions.ActionHost;

import input.ByteReader;

import keys.EncodableKey;

/**
 * A class for retrieving information about installed fonts.
 */
public class FontFileFinder implements ByteReader, BitmapLruCache, ImagePreviewBinding {
    /**
     * Shared state for all methods; its runtime type is a precondition of each method that casts
     * it.
     */
    public Object value;

    /**
     * Codes that setup does not list leave value null, which is the state findFontFiles needs
     * before it caches a directory source.
     */
    public FontFileFinder(int i) {
        setup(i);
    }

    /**
     * The type argument is ignored; only obj is kept, so the ActionHost constructor's 9 has no
     * effect.
     */
    public FontFileFinder(Object obj, int type) {
        this.value = obj;
    }

    /**
     * The argument is ignored; the instance gets this thread's shared buffers through setup code
     * 24.
     */
    public FontFileFinder(StringUtils stringUtils) {
        this(24);
    }

    public FontFileFinder(ActionHost actionHost) {
        this(actionHost, 9);
    }

    public FontFileFinder(TimeUnit timeUnit) {
        setupTimeUnit(timeUnit);
    }

    public FontFileFinder(GifImageLoader gifImageLoader) {
        setupLoader(gifImageLoader);
    }

    /**
     * Decodes strings from key starting at offset; parameter 11 groups them into TaskJob pairs,
     * and any other value keeps the raw String array.
     */
    public FontFileFinder(byte[] key, int offset, int parameter) {
        switch (parameter) {
            case 11: {
                // Decoded strings come in pairs, one pair per job
                String[] array = new EncodedStrings(offset, key).strings;
                // Integer division drops an unpaired last string, e.g. 5 strings give 2 jobs and
                // the fifth string is unused.
                int pairCount = array.length / 2;
                value = new TaskJob[pairCount];
                for (int index = 0; index < pairCount; index++) {
                    ((TaskJob[]) value) [index] = new TaskJob(array[index * 2], array[(index * 2) + 1]);
                }
                break;
            }
            default:
                value = new EncodedStrings(offset, key).strings;
                break;
        }
    }

    /**
     * @see java.io.ByteArrayOutputStream#ByteArrayOutputStream()
     */
    public static FontFileFinder createBuffered() {
        // Only instances backed by a ByteArrayOutputStream, like this one, support toByteArray2,
        // writeInt and the other write methods.
        return new FontFileFinder(28);
    }

    /**
     * The default label sits mid-switch but each branch returns, so case order does not matter.
     */
    private void setup(int parameter) {
        switch (parameter) {
            // The node created here is the root that addCodeToTree and addLeafToTree walk from.
            case 1:
                value = new BackProgressHost();
                return;
            default:
                value = null;
                return;
            case 7:
                setupTimeUnit(TimeUnit.MINUTES);
                return;
            case 24: {
                // Reuse the buffers kept for this thread, creating them if they were collected
                ThreadLocal threadBuffers = BufferCache.threadBuffers;
                // The buffers sit behind a SoftReference, so the garbage collector may clear them
                // under memory pressure, hence the null check.
                SharedBuffers buffers = (SharedBuffers) ((SoftReference) threadBuffers.get()).get();
                if (buffers == null) {
                    buffers = new SharedBuffers();
                    // Storing a fresh reference lets later instances on this thread reuse the new
                    // buffers.
                    threadBuffers.set(new SoftReference<>(buffers));
                }
                value = buffers;
                return;
            }
            case 8:
                value = new LinkedHashSet();
                return;
            case 28:
                value = new ByteArrayOutputStream();
                return;
        }
    }

    private void setupTimeUnit(TimeUnit timeUnit) {
        // Rejects a null unit with the Kotlin runtime's standard null-parameter exception before
        // the loader is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        setupLoader(new GifImageLoader(TaskScheduler.DEFAULT, timeUnit));
    }

    private void setupLoader(GifImageLoader gifImageLoader) {
        this.value = gifImageLoader;
    }

    @Override
    public final int readByte() {
        return ((ActionHost) value).read();
    }

    @Override
    public final int available() {
        return ((ActionHost) value).available();
    }

    @Override
    public final int readByteAlt() {
        return ((ActionHost) value).read();
    }

    /**
     * Returns a copy of every byte written so far; later writes do not change the returned array.
     */
    public final byte[] toByteArray2() {
        return ((ByteArrayOutputStream) this.value).toByteArray();
    }

    /**
     * Checked exceptions from encoding or writing are rethrown unchecked, keeping the message and
     * cause.
     */
    public final void writeEncoded(EncodableKey encodableKey) {
        try {
            ((ByteArrayOutputStream) this.value).write(encodableKey.getEncoded());
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public final void writeBytes(byte[] bytes) {
        try {
            ((ByteArrayOutputStream) this.value).write(bytes);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    // Inserts a code of the given bit length into the code tree, marking its last node as a leaf.
    public final void addCodeToTree(int length, int bitmask, int symbol) throws IOException {
        boolean right;
        BackProgressHost next;
        BackProgressHost tmp = (BackProgressHost) this.value;
        for (int depth = 0; depth < length; depth++) {
            right = ((bitmask >> (length - 1 - depth)) & 1) == 1;
            if (right) {
                next = tmp.one;
            } else {
                next = tmp.zero;
            }
            if (next == null) {
                next = new BackProgressHost();
                if (depth == length - 1) {
                    next.symbol = symbol;
                    next.leaf = true;
                }
                // With an all-zero code every node created on its path is flagged as tail.
                if (bitmask == 0) {
                    next.tail = true;
                }
                if (right) {
                    tmp.one = next;
                } else {
                    tmp.zero = next;
                }
            } else if (next.leaf) {
                throw new IOException("node is leaf, no other following");
            }
            tmp = next;
        }
    }

    // Inserts a 12-bit code whose last node is the given one.
    public final void addLeafToTree(int bitMask, BackProgressHost backProgressHost) throws IOException {
        boolean right;
        BackProgressHost next;
        BackProgressHost tmp = (BackProgressHost) this.value;
        for (int depth = 0; depth < 12; depth++) {
            right = ((bitMask >> (11 - depth)) & 1) == 1;
            if (right) {
                next = tmp.one;
            } else {
                next = tmp.zero;
            }
            if (next == null) {
                if (depth == 11) {
                    next = backProgressHost;
                } else {
                    next = new BackProgressHost();
                }
                if (bitMask == 0) {
                    next.tail = true;
                }
                if (right) {
                    tmp.one = next;
                } else {
                    tmp.zero = next;
                }
            } else if (next.leaf) {
                throw new IOException("node is leaf, no other following");
            }
            tmp = next;
        }
    }

    /**
     * Returns the URIs of all font files found in the platform's font directories.
     */
    public final ArrayList findFontFiles() {
        // The source is picked once and stored in value, so later calls reuse it without checking
        // system properties again.
        if (value == null) {
            FontDirectorySource source;
            // Android is detected through the vendor property before the OS name is consulted.
            if (System.getProperty("java.vendor").equals("The Android Project")) {
                source = new PlatformFontDirectories(0);
            } else {
                String property = System.getProperty("os.name");
                if (property.startsWith("Windows")) {
                    source = new m0_2();
                } else if (property.startsWith("Mac")) {
                    source = new PlatformFontDirectories(1);
                } else if (property.startsWith("OS/400")) {
                    source = new PlatformFontDirectories(2);
                } else {
                    source = new PlatformFontDirectories(3);
                }
            }
            value = source;
        }
        List searchDirectories = ((FontDirectorySource) value).listDirectories();
        ArrayList fontFiles = new ArrayList();
        // Every listed directory is scanned into one list; overlapping directories can add the
        // same URI more than once.
        for (File entry:(List<File>) searchDirectories ) {
            collectFontFiles(entry, fontFiles);
        }
        return fontFiles;
    }

    public static void collectFontFiles(File file, ArrayList fontFiles) {
        // Plain files and directories whose listing fails (listFiles returns null) add nothing.
        if (!file.isDirectory()) {
            return;
        }
        final File[] entries = file.listFiles();
        if (entries == null) {
            return;
        }
        for (File entry : entries ) {
            if (entry.isDirectory()) {
                // Subdirectories whose names start with a dot are not descended into.
                if (!entry.getName().startsWith(".")) {
                    collectFontFiles(entry, fontFiles);
                }
                continue;
            }
            // Locale.US makes matching independent of the default locale, so NAME.TTF matches like
            // name.ttf.
            final String lowerCase = entry.getName().toLowerCase(Locale.US);
            // Names starting with fonts. are excluded even with a font suffix, e.g. fonts.ttf is
            // skipped.
            if ((lowerCase.endsWith(".ttf") || lowerCase.endsWith(".otf") || lowerCase.endsWith(".pfb") || lowerCase.endsWith(".ttc")) && !lowerCase.startsWith("fonts.")) {
                fontFiles.add(entry.toURI());
            }
        }
    }

    public ClickListener newEncoder() {
        return new ClickListener((OutputStream) this.value);
    }

    public DeleteFilesAction newWriter() {
        return new DeleteFilesAction((OutputStream) this.value);
    }

    /**
     * Writes the int big-endian, e.g. 0x01020304 becomes bytes 01 02 03 04.
     */
    public final void writeInt(int number) {
        ((ByteArrayOutputStream) this.value).write((byte) (number >>> 24));
        ((ByteArrayOutputStream) this.value).write((byte) (number >>> 16));
        ((ByteArrayOutputStream) this.value).write((byte) (number >>> 8));
        ((ByteArrayOutputStream) this.value).write((byte) number);
    }

    public final void writeByte(int b) throws IOException {
        ((OutputStream) this.value).write(b);
    }

    public final void writeRange(byte[] bytes, int offset, int length) throws IOException {
        ((OutputStream) this.value).write(bytes, offset, length);
    }

    // Writes a length in one byte when below 128, else as a byte count followed by the big-endian bytes.
    public final void writeVarInt(int length) throws IOException {
        if (length < 128) {
            writeByte(length);
            return;
        }
        byte[] buffer = new byte[5];
        int pos = 5;
        do {
            pos--;
            buffer[pos] = (byte) length;
            length >>>= 8;
        } while (length != 0);
        int count = 5 - pos;
        int start = pos - 1;
        buffer[start] = (byte) (count | 128);
        writeRange(buffer, start, count + 1);
    }

    /**
     * Each option is turned into an encodable value, which writes itself into this writer.
     */
    public void writeFrames(FormatOption[] frameArr) throws IOException {
        for (FormatOption option : frameArr) {
            option.toValue().encode(this, true);
        }
    }

    /**
     * Example: three bytes with prefix 4 give 04 03 and then the three bytes, five in all, as
     * prefixedLength(3, true) predicts.
     */
    public final void writeString(byte[] bytes, boolean withPrefix, int prefix) throws IOException {
        writeOptionalPrefix(prefix, withPrefix);
        writeVarInt(bytes.length);
        writeRange(bytes, 0, bytes.length);
    }

    /**
     * The 0x80 byte opens the content without giving its length, and the two zero bytes after the
     * frames mark its end.
     */
    public final void writeBlock(boolean withPrefix, int prefix, FormatOption[] frameArr) throws IOException {
        writeOptionalPrefix(prefix, withPrefix);
        writeByte(128);
        writeFrames(frameArr);
        writeByte(0);
        writeByte(0);
    }

    /**
     * Values below 31 fit in the prefix byte's low bits; larger ones set those bits to 31 and
     * follow in base-128 groups, most significant first. Example: 200 gives buffer[5]=0x48 and
     * buffer[4]=0x81, so P|0x1F 81 48 is written.
     */
    public final void writePrefixedInt(int parameter, int value) throws IOException {
        if (value < 31) {
            writeByte(parameter | value);
            return;
        }
        // Large values follow the prefix in 7-bit groups, high bit set on all but the last
        byte[] buffer = new byte[6];
        buffer[5] = (byte) (value & 127);
        int pos = 5;
        while (value > 127) {
            value >>>= 7;
            pos--;
            buffer[pos] = (byte) ((value & 127) | 128);
        }
        int start = pos - 1;
        buffer[start] = (byte) (parameter | 31);
        writeRange(buffer, start, 6 - start);
    }

    /**
     * Nothing is written when the flag is false, so the prefix value is then ignored.
     */
    public final void writeOptionalPrefix(int parameter, boolean alternative) throws IOException {
        if (alternative) {
            writeByte(parameter);
        }
    }

    public void writeItem(EncodableValue item) throws IOException {
        item.encode(this, true);
    }

    public void writeItems(EncodableValue[] items) throws IOException {
        for (EncodableValue item : items) {
            item.encode(this, true);
        }
    }

    /**
     * Matches the byte count of writeVarInt: below 128 it is one byte, otherwise one count byte
     * plus the value bytes; e.g. 300 returns 3, matching 82 01 2C.
     */
    public static int intByteLength(int number) {
        if (number < 128) {
            return 1;
        }
        int count = 2;
        while (true) {
            number >>>= 8;
            if (number == 0) {
                return count;
            }
            count++;
        }
    }

    /**
     * Gives the total size that writeString produces: the optional prefix byte, the length
     * encoding and the content.
     */
    public static int prefixedLength(int length, boolean withPrefix) {
        return (withPrefix ? 1 : 0) + intByteLength(length) + length;
    }
}

/*
 * Implements several PDF stream filters in one class, chosen by the mode fixed at construction.
 * Judging by the dictionary keys and log texts, 1 handles CCITT fax, 2 a crypt filter, 3 DCT, 4
 * Flate, 5 a plain copy and 6 LZW, while any other value handles run-length data. decode writes
 * the decoded bytes of input to output and encode does the reverse. decodeWithOptions differs from
 * decode only for mode 3. LZW decoding and LZW encoding share initialDictionary and codeWidth.
 */
package app.pdf.filter;

import android.util.Log;

import bindings.ViewBindings;

import cos.CosDictionary;
import cos.CosName;
import cos.EncodeParameters;

import stream.BitOutputStream;
import stream.PeekableInputStream;

import util.CommonUtils;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

public final class StreamFilter extends BaseFilter {
    public final int mode;

    public StreamFilter(int _mode) {
        this.mode = _mode;
    }

    /**
     * Each branch writes its decoded bytes to output and returns a new PageTouchListener built
     * from the same info dictionary.
     */
    @Override
    public PageTouchListener decode(InputStream input, OutputStream output, CosDictionary info, int space) throws IOException {
        switch (this.mode) {
            case 0: {
                DecodingInputStream decodingStream = null;
                try {
                    decodingStream = new DecodingInputStream(input);
                    CommonUtils.copy(decodingStream, output);
                    output.flush();
                } finally {
                    CommonUtils.closeQuietly(decodingStream);
                }
                return new PageTouchListener(info);
            }
            case 1: {
                CosDictionary faxParams = BaseFilter.resolveParams(info, space);
                // The width defaults to 1728 columns when the parameters give no COLUMNS value.
                int columns = faxParams.getInt(CosName.COLUMNS, (CosName) null, 1728);
                int rows = faxParams.getInt(CosName.ROWS, (CosName) null, 0);
                int infoLines = info.getInt(CosName.HEIGHT, (CosName) null, 0);
                // When ROWS and the image HEIGHT are both positive, HEIGHT wins; otherwise the
                // larger of the two is used. For example, ROWS 0 and HEIGHT 100 give 100 lines.
                int lines = rows <= 0 || infoLines <= 0 ? Math.max(rows, infoLines) : infoLines;
                int k = faxParams.getInt(CosName.K, (CosName) null, 0);
                boolean encodedByteAlign = faxParams.getBoolean(CosName.ENCODED_BYTE_ALIGN, (CosName) null, false);
                // Each row rounds up to whole bytes, so 1728 columns and 100 lines need (1728 + 7)
                // / 8 * 100 = 21600 bytes. The size is computed as a long so the check below can
                // reject sizes an int-indexed array cannot hold.
                long arraySize = ((long) columns + 7) / 8 * lines;
                if (columns <= 0 || lines < 0 || arraySize > Integer.MAX_VALUE) {
                    throw new IOException("Invalid CCITTFax dimensions: columns " + columns + ", rows " + lines);
                }
                int length = (int) arraySize;
                byte[] decoded = new byte[length];
                InputStream source = input;
                // A k below zero keeps encoding 4 with no options. A k above zero selects 3 with
                // option bit 1. A k of zero inspects the data and picks 3 or 2.
                int encoding = 4;
                long options = 0L;
                if (k == 0) {
                    byte[] header = new byte[20];
                    int headerLength = input.read(header);
                    // The first 20 bytes are pushed back, so the decoder still reads them after
                    // they have been inspected.
                    PushbackInputStream pushbackInputStream = new PushbackInputStream(input, 20);
                    source = pushbackInputStream;
                    pushbackInputStream.unread(header, 0, headerLength);
                    byte first = header[0];
                    if (first == 0 && (header[1] >> 4 == 1 || header[1] == 1)) {
                        encoding = 3;
                    } else {
                        // Look for a 12-bit EOL code (0x001) within the header bits
                        short bits = (short) (((first << 8) + (header[1] & 255)) >> 4);
                        encoding = 2;
                        // bits starts as the top 12 bits of the first two bytes. The loop then
                        // shifts in one bit at a time, from bit 12 onward, and tests whether the
                        // low 12 bits are eleven zeros followed by a one.
                        for (int bit = 12; bit < headerLength * 8; bit++) {
                            bits = (short) ((bits << 1) + ((header[bit / 8] >> (7 - (bit % 8))) & 1));
                            if ((bits & 4095) == 1) {
                                encoding = 3;
                                break;
                            }
                        }
                    }
                } else if (k > 0) {
                    encoding = 3;
                    options = 1L;
                }
                CCITTFaxDecoderStream cCITTFaxDecoderStream = new CCITTFaxDecoderStream(source, columns, encoding, options, encodedByteAlign);
                int offset = 0;
                // Reads until the buffer is full or the decoder reports the end of its data; any
                // bytes left unfilled stay zero.
                do {
                    int read = cCITTFaxDecoderStream.read(decoded, offset, length - offset);
                    if (read <= -1) {
                        break;
                    }
                    offset += read;
                } while (offset < length);
                // When BlackIs1 is false, which is the default, every byte is inverted. This
                // includes any unfilled tail, which then becomes 0xFF.
                if (!faxParams.getBoolean(CosName.BLACK_IS_1, (CosName) null, false)) {
                    for (int i = 0; i < length; i++) {
                        decoded[i] = (byte) (decoded[i] ^ 255);
                    }
                }
                output.write(decoded);
                return new PageTouchListener(info);
            }
            case 2: {
                CosName cosName = (CosName) info.getDictionaryObject(CosName.CRYPT_FILTER);
                // A missing name or Identity means the bytes pass through unchanged via mode 5;
                // any other crypt filter is rejected.
                if (cosName == null || cosName.equals(CosName.IDENTITY)) {
                    new StreamFilter(5).decode(input, output, info, space);
                    return new PageTouchListener(info);
                }
                throw new IOException("Unsupported crypt filter " + cosName.name);
            }
            case 3:
                return decodeWithOptions(input, output, info, space, ImageRequestBuilder.DEFAULT);
            case 4: {
                CosDictionary flateParams = BaseFilter.resolveParams(info, space);
                try {
                    inflateStream(input, ViewBindings.wrapOutput(output, flateParams));
                } catch (DataFormatException e) {
                    Log.e("PdfBox-Android", "FlateFilter: stop reading corrupt stream due to a DataFormatException");
                    throw new IOException(e);
                }
                return new PageTouchListener(info);
            }
            case 5:
                CommonUtils.copy(input, output);
                output.flush();
                return new PageTouchListener(info);
            case 6: {
                CosDictionary lzwParams = BaseFilter.resolveParams(info, space);
                int earlyChange = lzwParams.getInt(CosName.EARLY_CHANGE, (CosName) null, 1);
                // Values other than 0 or 1 fall back to 1; for example, an EarlyChange of 2 is
                // treated as 1.
                if (earlyChange != 0 && earlyChange != 1) {
                    earlyChange = 1;
                }
                OutputStream decodedOutput = ViewBindings.wrapOutput(output, lzwParams);
                // The table starts empty, so the stream must open with the clear code 256. Any
                // first code other than 256 or 257 reaches checkIndex with previousCode -1 and
                // throws.
                ArrayList<byte[]> codeTable = new ArrayList<>();
                PeekableInputStream peekableInputStream = new PeekableInputStream(input);
                // A clear-table code (256) restarts decoding with a fresh table
                clearTable:
                while (true) {
                    // Each restart after a clear code resets the code width to 9 bits and forgets
                    // the previous code.
                    int chunkSize = 9;
                    long previousCode = -1;
                    try {
                        while (true) {
                            long code = peekableInputStream.readBits(chunkSize);
                            if (code == 257) {
                                break;
                            }
                            if (code == 256) {
                                codeTable = initialDictionary();
                                continue clearTable;
                            }
                            // For a code already in the table, its bytes are written. The previous
                            // entry, extended by this entry's first byte, then becomes the next
                            // table entry. For example, the codes 256, 65, 66 output AB and create
                            // entry 258 as AB.
                            if (code < codeTable.size()) {
                                byte[] data = codeTable.get((int) code);
                                byte firstByte = data[0];
                                decodedOutput.write(data);
                                if (previousCode != -1) {
                                    checkIndex(codeTable, previousCode, peekableInputStream);
                                    byte[] previous = codeTable.get((int) previousCode);
                                    byte[] extended = Arrays.copyOf(previous, previous.length + 1);
                                    extended[previous.length] = firstByte;
                                    codeTable.add(extended);
                                }
                            } else {
                                // A code not yet in the table is taken to be the entry about to be
                                // created: the previous entry plus that entry's own first byte. It
                                // is written and added in one step; for example, a previous entry
                                // of AB yields ABA.
                                checkIndex(codeTable, previousCode, peekableInputStream);
                                byte[] previous = codeTable.get((int) previousCode);
                                byte[] extended = Arrays.copyOf(previous, previous.length + 1);
                                extended[previous.length] = previous[0];
                                decodedOutput.write(extended);
                                codeTable.add(extended);
                            }
                            // The width of the next code depends on the table size after this
                            // step, and it switches one code earlier when earlyChange is 1.
                            chunkSize = codeWidth(codeTable.size(), earlyChange);
                            previousCode = code;
                        }
                    } catch (EOFException e) {
                        Log.w("PdfBox-Android", "Premature EOF in LZW stream, EOD code missing");
                    }
                    decodedOutput.flush();
                    return new PageTouchListener(info);
                }
            }
            default: {
                byte[] buffer = new byte[128];
                while (true) {
                    int runLength = input.read();
                    if (runLength == -1 || runLength == 128) {
                        break;
                    }
                    // A length byte from 0 to 127 copies the next n + 1 bytes literally. The bytes
                    // are read in a loop because read may return fewer bytes than asked; the
                    // 128-byte buffer fits the largest run.
                    if (runLength <= 127) {
                        int remaining = runLength + 1;
                        while (remaining > 0) {
                            int read = input.read(buffer, 0, remaining);
                            if (read == -1) {
                                break;
                            }
                            output.write(buffer, 0, read);
                            remaining -= read;
                        }
                    } else {
                        int repeated = input.read();
                        if (repeated == -1) {
                            break;
                        }
                        // A length byte from 129 to 255 repeats the next byte 257 - n times; for
                        // example, 254 gives three copies.
                        for (int i = 0; i < 257 - runLength; i++) {
                            output.write(repeated);
                        }
                    }
                }
                return new PageTouchListener(info);
            }
        }
    }

    @Override
    public PageTouchListener decodeWithOptions(InputStream input, OutputStream output, CosDictionary info, int space, ImageRequestBuilder options) throws IOException {
        // Only mode 3 differs here: its data is copied as is, undecoded. Every other mode ignores
        // the options and goes to decode.
        switch (this.mode) {
            case 3:
                CommonUtils.copy(input, output);
                return new PageTouchListener(info);
            default:
                return decode(input, output, info, space);
        }
    }

    @Override
    public void encode(InputStream input, OutputStream output, EncodeParameters encParams) throws IOException {
        switch (this.mode) {
            case 0: {
                BatchItemResult batchItemResult = new BatchItemResult(output);
                CommonUtils.copy(input, batchItemResult);
                batchItemResult.close();
                output.flush();
                return;
            }
            case 1: {
                int columns = encParams.getInt(CosName.COLUMNS);
                int rows = encParams.getInt(CosName.ROWS);
                CommonUtils.copy(input, new FormatOption(output, columns, rows));
                return;
            }
            case 2: {
                CosName cosName = (CosName) encParams.getDictionaryObject(CosName.CRYPT_FILTER);
                if (cosName == null || cosName.equals(CosName.IDENTITY)) {
                    new StreamFilter(5).encode(input, output, encParams);
                    return;
                }
                throw new IOException("Unsupported crypt filter " + cosName.name);
            }
            case 3:
                throw new UnsupportedOperationException("DCTFilter encoding not implemented, use the JPEGFactory methods instead");
            case 4: {
                int level = -1;
                try {
                    // The deflate level comes from a system property; an unparsable value is
                    // logged and leaves the default of -1.
                    level = Integer.parseInt(System.getProperty("com.tom_roush.pdfbox.filter.deflatelevel", "-1"));
                } catch (NumberFormatException e) {
                    Log.w("PdfBox-Android", e.getMessage(), e);
                }
                // The level is clamped into the Deflater range of -1 to 9; for example, 15 becomes
                // 9 and -5 becomes -1.
                int clampedLevel = Math.max(-1, Math.min(9, level));
                Deflater deflater = new Deflater(clampedLevel);
                DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(output, deflater);
                CommonUtils.copy(input, deflaterOutputStream);
                // Closing the DeflaterOutputStream writes the remaining compressed data. Because
                // the Deflater was passed in, the stream does not end it, so deflater.end() is
                // still needed to release its native resources.
                deflaterOutputStream.close();
                output.flush();
                deflater.end();
                return;
            }
            case 5:
                CommonUtils.copy(input, output);
                output.flush();
                return;
            case 6: {
                List<byte[]> codeTable = initialDictionary();
                BitOutputStream bitOutputStream = new BitOutputStream(output);
                bitOutputStream.writeBits(9, 256L);
                byte[] pattern = null;
                int foundCode = -1;
                while (true) {
                    int read = input.read();
                    if (read == -1) {
                        break;
                    }
                    byte b = (byte) read;
                    // pattern is the longest run of input known to be in the table, and foundCode
                    // is its code. A single byte is always its own code, from 0 to 255.
                    if (pattern == null) {
                        pattern = new byte[]{b};
                        foundCode = b & 255;
                    } else {
                        pattern = Arrays.copyOf(pattern, pattern.length + 1);
                        pattern[pattern.length - 1] = b;
                        int matchLength = 0;
                        int match = -1;
                        // Search the code table for an entry equal to the current pattern
                        for (int code = codeTable.size() - 1; code >= 0; code--) {
                            // Entries at 257 and below are the two null placeholders and the
                            // single-byte codes, and none of them can equal a pattern of two or
                            // more bytes. The search therefore stops there, which also keeps
                            // entry.length from being read on a null.
                            if (code <= 257) {
                                if (match != -1) {
                                    break;
                                }
                                if (pattern.length > 1) {
                                    match = -1;
                                    break;
                                }
                            }
                            byte[] entry = codeTable.get(code);
                            if ((match != -1 || entry.length > matchLength) && Arrays.equals(entry, pattern)) {
                                matchLength = entry.length;
                                match = code;
                            }
                        }
                        if (match != -1) {
                            foundCode = match;
                        } else {
                            // With no match, the code for the pattern minus its last byte is
                            // emitted, the full pattern becomes a new entry, and matching restarts
                            // from the new byte. For example, the input ABAB emits 65, 66 and 258,
                            // each in 9 bits, and adds AB as 258 and BA as 259.
                            int chunkSize = codeWidth(codeTable.size() - 1, 1);
                            bitOutputStream.writeBits(chunkSize, foundCode);
                            codeTable.add(pattern);
                            // At 4096 entries the table is full for 12-bit codes, so a clear code
                            // is emitted at the current width and the table restarts from its
                            // initial state.
                            if (codeTable.size() == 4096) {
                                bitOutputStream.writeBits(chunkSize, 256L);
                                codeTable = initialDictionary();
                            }
                            pattern = new byte[]{b};
                            foundCode = b & 255;
                        }
                    }
                }
                // Emits the code of the pending pattern. foundCode stays -1 only for empty input,
                // in which case just the clear code and the end code are written.
                if (foundCode != -1) {
                    bitOutputStream.writeBits(codeWidth(codeTable.size() - 1, 1), foundCode);
                }
                bitOutputStream.writeBits(codeWidth(codeTable.size(), 1), 257L);
                bitOutputStream.writeBits(7, 0L);
                bitOutputStream.flushBits();
                bitOutputStream.writeRemaining(bitOutputStream.pending);
                bitOutputStream.close();
                return;
            }
            default:
                Log.w("PdfBox-Android", "RunLengthDecodeFilter.encode is not implemented yet, skipping this stream.");
                return;
        }
    }

    /**
     * Returns the bit width of the next code for the current table size. With earlyChange 1 it
     * gives 9 up to 510 entries, 10 from 511, 11 from 1023 and 12 from 2047; with earlyChange 0
     * each threshold is one higher, so 511 entries still give 9.
     */
    public static int codeWidth(int tableSize, int earlyChange) {
        if (tableSize >= 2048 - earlyChange) {
            return 12;
        }
        if (tableSize >= 1024 - earlyChange) {
            return 11;
        }
        return tableSize >= 512 - earlyChange ? 10 : 9;
    }

    /**
     * Rejects a previous-code index outside the table and logs the stream position first, so a
     * corrupt LZW stream fails with an IOException rather than an index error.
     */
    public static void checkIndex(ArrayList<byte[]> list, long index, PeekableInputStream peekableInputStream) throws IOException {
        if (index < 0) {
            peekableInputStream.logPosition();
            throw new IOException("negative array index: " + index + " near offset " + peekableInputStream.offset);
        }
        if (index >= list.size()) {
            int size = list.size();
            peekableInputStream.logPosition();
            throw new IOException("array index overflow: " + index + " >= " + size + " near offset " + peekableInputStream.offset);
        }
    }

    /**
     * Builds the starting LZW table. Entries 0 to 255 hold their own byte value, and two nulls
     * reserve codes 256 (clear) and 257 (end), so new entries start at 258; the capacity of 4096
     * covers every 12-bit code.
     */
    public static ArrayList<byte[]> initialDictionary() {
        ArrayList<byte[]> table = new ArrayList<>(4096);
        for (int i = 0; i < 256; i++) {
            byte[] entry = new byte[1];
            entry[0] = (byte) (i & 255);
            table.add(entry);
        }
        table.add(null);
        table.add(null);
        return table;
    }

    /**
     * Inflates a zlib stream: the first two bytes, the zlib header, are read and dropped because
     * Inflater(true) expects data without one. Input is fed in chunks of up to 2048 bytes, and
     * output is written up to 1024 bytes at a time.
     */
    public static void inflateStream(InputStream input, OutputStream output) throws IOException, DataFormatException {
        byte[] buffer = new byte[2048];
        input.read();
        input.read();
        int read = input.read(buffer);
        if (read > 0) {
            Inflater inflater = new Inflater(true);
            inflater.setInput(buffer, 0, read);
            byte[] chunk = new byte[1024];
            try {
                boolean written = false;
                while (true) {
                    try {
                        int inflated = inflater.inflate(chunk);
                        if (inflated != 0) {
                            output.write(chunk, 0, inflated);
                            written = true;
                        } else {
                            if (inflater.finished() || inflater.needsDictionary()) {
                                break;
                            }
                            // More input is fed only while available() reports bytes, so inflation
                            // stops once nothing more can be read at once.
                            if (input.available() == 0) {
                                break;
                            }
                            inflater.setInput(buffer, 0, input.read(buffer));
                        }
                    } catch (DataFormatException e) {
                        // A format error before any output is rethrown; after some output, it is
                        // logged and the bytes inflated so far are kept.
                        if (!written) {
                            throw e;
                        }
                        Log.w("PdfBox-Android", "FlateFilter: premature end of stream due to a DataFormatException");
                        break;
                    }
                }
            } finally {
                inflater.end();
            }
        }
        output.flush();
    }
}

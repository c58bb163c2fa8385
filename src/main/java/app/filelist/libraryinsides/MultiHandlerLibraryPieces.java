/*
 * Gathers callback bodies that share two fields, kind and target. Each body casts target to the
 * type its kind implies and delegates to it, so pairing a kind with the wrong target throws
 * ClassCastException. getAsByte and get branch on kind, while the accept and apply bodies each
 * take one fixed target type. Some bodies build diagnostic text with record ids and bytes in
 * hexadecimal.
 */
package app.filelist;

// Left out of the build (build/left-out.txt): members that the decompiler merged into MultiHandler
// from libraries' insides (commons-compress LZ77/Snappy byte suppliers, commons-io throwing
// functions, POI record details). No job of the app calls them; kept here as they stood.

import functional.ThrowingConsumer;
import functional.ThrowingFunction;
import functional.ThrowingSupplier;
import streams.ErrorHandler;
import streams.Chunk;
import streams.Stream;
import constants.Defaults;
import text.Source;
import text.Reader;
import diagnostics.Tags;
import details.Detail;
import tags.Tag;
import encoding.CharEncoder;
import saving.SavePart;
import saving.Messages;
import records.Record;
import records.IdRecord;
import resources.Releasable;
import collections.CollectionUtils;
import checks.NullChecks;
import lists.ListUtils2;
import org.apache.commons.compress.compressors.lz77support.AbstractLZ77CompressorInputStream;
import org.apache.commons.compress.compressors.lz77support.LZ77Compressor;
import org.apache.commons.compress.compressors.snappy.FramedSnappyCompressorInputStream;
import org.apache.commons.compress.compressors.snappy.SnappyCompressorOutputStream;
import org.apache.commons.compress.utils.ByteUtils;

final class MultiHandlerLibraryPieces {
    @Override // org.apache.commons.compress.utils.ByteUtils.ByteSupplier
    public final int getAsByte() throws IOException {
        // Kind 6 reads one byte from an LZ77 input stream; every other kind passes target to
        // FramedSnappyCompressorInputStream.a.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 6:
                return ((AbstractLZ77CompressorInputStream) target).readOneByte();
            default:
                return FramedSnappyCompressorInputStream.a((FramedSnappyCompressorInputStream) target);
        }
    }

    /**
     * The argument must be an IOException and target an ErrorHandler; anything else throws
     * ClassCastException before handleIOException runs.
     */
    @Override
    public final void accept(Object obj) throws IOException {
        ((ErrorHandler) this.target).handleIOException((IOException) obj);
    }

    @Override
    public final Object apply(Object obj) {
        // The result is the target stream itself whatever chunk is passed, though a non-Chunk
        // argument still throws on its cast.
        Stream stream = (Stream) this.target;
        Chunk chunk = (Chunk) obj;
        byte[] bytes = Defaults.BYTES;
        return stream;
    }

    @Override // org.apache.commons.compress.compressors.lz77support.LZ77Compressor.Callback
    public final void accept(LZ77Compressor.Block block) throws IOException {
        // Each block is passed, with the target cast to SnappyCompressorOutputStream, to that
        // class's static a.
        SnappyCompressorOutputStream.a((SnappyCompressorOutputStream) this.target, block);
    }

    @Override
    public final Object get() {
        // Kinds 10, 13, 14 and 15 build a Reader or a Detail; any other kind reads target as a
        // File and returns its absolute path.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 10:
                Source source = (Source) obj;
                int i2 = Source.DEFAULT_SIZE;
                source.getClass();
                return new Reader(source.getCharSequence(), source.getBufferSize(), source.mode);
            case 13:
                Record record = (Record) obj;
                Tag tag = Tags.TAG;
                // An IdRecord shows its id in lowercase hexadecimal, so id 255 gives "record id =
                // ff"; other records use their string form.
                if (!(record instanceof IdRecord)) {
                    return new Detail("record = " + record);
                }
                return new Detail("record id = " + Integer.toHexString(((IdRecord) record).getRecordId()));
            case 14:
                CharEncoder charEncoder = (CharEncoder) obj;
                Tag tag2 = CharEncoder.TAG;
                // Masking with 255 prints each byte as 0 to ff even when it is negative: high byte
                // -1 and low byte 65 give "ff 41". There is no zero padding, so 5 prints as "5".
                return new Detail("couldn't create char for: " + Integer.toString(charEncoder.highByte & 255, 16) + " " + Integer.toString(charEncoder.lowByte & 255, 16));
            case 15:
                SavePart savePart = (SavePart) obj;
                Tag tag3 = Messages.TAG;
                return new Detail("Save part '" + CollectionUtils.safeString(savePart.getData()) + "'");
            default:
                return ((File) obj).getAbsolutePath();
        }
    }
}

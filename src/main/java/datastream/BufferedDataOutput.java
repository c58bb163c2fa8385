/*
 * Writes bytes, shorts, ints and strings into a current block object, and calls startNewBlock to
 * close it and open a fresh one whenever buffer.c() is smaller than a write needs. Closed blocks
 * are flushed with h(), and position grows by each closed block's field a plus 4. Every block
 * opened by startNewBlock uses target. The no-argument constructor sets target to the shared
 * EMPTY_SINK, so every block writes to a NullDataOutput.
 */
package datastream;

import androidx.appcompat.widget.f0_2;

import util.PositionedWriter;

public final class BufferedDataOutput implements PositionedWriter {
    public static final NullDataOutput EMPTY_SINK = new NullDataOutput();
    public final PositionedWriter target;
    public f0_2 buffer;
    /**
     * Starts at 0 and only changes in startNewBlock, which adds buffer.a + 4 for each closed
     * block.
     */
    public int position;

    public BufferedDataOutput() {
        NullDataOutput NULL_SINK = EMPTY_SINK;
        // The first block gets the argument -777, while every block created later by startNewBlock
        // gets 0x3c.
        buffer = new f0_2(NULL_SINK, -777);
        this.target = NULL_SINK;
        position = 0;
    }

    @Override
    public final void write(byte[] buf) {
        // Checks room once for the whole array, so the bytes are never spread across blocks,
        // unlike the offset/length overload.
        ensureCapacity(buf.length);
        buffer.write(buf);
    }

    @Override
    public final void write(byte[] buf, int offset, int length) {
        int written = 0;
        while (true) {
            // Copies as many bytes as the block allows and then moves to a new block. For example,
            // with length 10 and c() reporting 4, bytes 0..3 are written, startNewBlock runs, and
            // the loop resumes at written = 4.
            int remaining = Math.min(length - written, buffer.c());
            for (int i = 0; i < remaining; i++) {
                buffer.writeByte(buf[offset + written++]);
            }
            // A zero length breaks on the first pass without opening a block.
            if (written >= length) {
                break;
            }
            startNewBlock();
        }
    }

    @Override
    public final void writeByte(int value) {
        // Checking before each primitive keeps the whole value in one block when room is short.
        ensureCapacity(1);
        buffer.writeByte(value);
    }

    @Override
    public final void writeInt(int value) {
        ensureCapacity(4);
        buffer.writeInt(value);
    }

    @Override
    public final void writeShort(int value) {
        ensureCapacity(2);
        buffer.writeShort(value);
    }

    /**
     * With the flag false, each char goes through one writeByte. With the flag true, each char
     * goes through one writeShort. When a string spills into a new block, a marker is written
     * first: 0 in byte mode, 1 in short mode. An empty string writes nothing.
     */
    public final void writeString(String value, boolean withNullTerminator) {
        int totalLength = value.length();
        int offset = 0;
        if (!withNullTerminator) {
            while (true) {
                int remaining = Math.min(totalLength - offset, buffer.c());
                for (int i = 0; i < remaining; i++) {
                    this.buffer.writeByte(value.charAt(offset++));
                }
                if (offset >= totalLength) {
                    break;
                }
                startNewBlock();
                writeByte(0);
            }
        } else {
            while (true) {
                // The room is halved because each char uses writeShort; for example, c() of 5
                // allows 2 chars.
                int remaining = Math.min(totalLength - offset, buffer.c() / 2);
                for (int i = 0; i < remaining; i++) {
                    this.buffer.writeShort(value.charAt(offset++));
                }
                if (offset >= totalLength) {
                    break;
                }
                startNewBlock();
                writeByte(1);
            }
        }
    }

    public final void startNewBlock() {
        // h() must run on the old block before position reads its a and the reference is replaced.
        buffer.h();
        position = buffer.a + 4 + position;
        buffer = new f0_2(target, 0x3c);
    }

    public final void ensureCapacity(int needed) {
        if (buffer.c() < needed) {
            startNewBlock();
        }
    }
}

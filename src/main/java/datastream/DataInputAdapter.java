package datastream;

import common.MarkableInput;

import util.DataReader;

public final class DataInputAdapter implements DataReader {
    public final MarkableInput input;

    public DataInputAdapter(MarkableInput markableInput) {
        this.input = markableInput;
    }

    @Override
    public final int available() {
        return this.input.remainingBytes();
    }

    // Little-endian unsigned short
    @Override
    public final int readUShort() {
        int low = readUByte();
        // low is read in its own statement so the first byte in the stream is the low one; for
        // example, bytes 0x34 0x12 give 0x1234.
        return (readUByte() << 8) + low;
    }

    @Override
    public final int readUByte() {
        return this.input.readUByte();
    }

    @Override
    public final void readInto(int i, int i2, byte[] bArr) {
        // The arguments are reordered so the array comes first for readFully.
        readFully(bArr, i, i2);
    }

    @Override
    public final byte readByte() {
        return this.input.readByte();
    }

    @Override
    public final double readDouble() {
        return this.input.readDouble();
    }

    // Little-endian int
    @Override
    public final int readInt() {
        MarkableInput markableInput = this.input;
        int b0 = markableInput.readUByte();
        int b1 = markableInput.readUByte();
        int b2 = markableInput.readUByte();
        // The shifted bytes never overlap, so + acts like OR. Bytes 01 00 00 80 give 0x80000001,
        // which is negative as an int.
        return (markableInput.readUByte() << 24) + (b2 << 16) + (b1 << 8) + b0;
    }

    // Little-endian long
    @Override
    public final long readLong() {
        MarkableInput markableInput = this.input;
        int b0 = markableInput.readUByte();
        int b1 = markableInput.readUByte();
        int b2 = markableInput.readUByte();
        int b3 = markableInput.readUByte();
        int b4 = markableInput.readUByte();
        int b5 = markableInput.readUByte();
        int b6 = markableInput.readUByte();
        // Each byte is cast to long before shifting, because an int shifted by 48 or 56 would use
        // only the low five bits of the distance (56 becomes 24).
        return ((long) markableInput.readUByte() << 56) + ((long) b6 << 48) + ((long) b5 << 40)
                + ((long) b4 << 32) + ((long) b3 << 24) + ((long) b2 << 16) + ((long) b1 << 8) + b0;
    }

    @Override
    public final short readShort() {
        return this.input.readShort();
    }

    @Override
    public final void readFully(byte[] bArr) {
        MarkableInput markableInput = this.input;
        markableInput.readBytes(bArr, 0, bArr.length, false);
    }

    @Override
    public final void readFully(byte[] bArr, int i, int i2) {
        this.input.readBytes(bArr, i, i2, false);
    }
}

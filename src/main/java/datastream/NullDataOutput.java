/*
 * Discards every write. reserve returns this same instance, so writes into a reserved slot are
 * discarded too; BufferedDataOutput uses the shared instance as its default target.
 */
package datastream;

import util.DataSink;
import util.PositionedWriter;

public final class NullDataOutput implements DataSink {
    @Override
    public final PositionedWriter reserve(int i) {
        return this;
    }

    @Override
    public final void write(byte[] bArr) {
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) {
    }

    @Override
    public final void writeByte(int i) {
    }

    @Override
    public final void writeInt(int i) {
    }

    @Override
    public final void writeShort(int i) {
    }
}

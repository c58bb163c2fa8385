/*
 * Reads a wrapped InputStream through a ReadBuffer and pulls more from the stream only when the
 * read position is at or past the buffer's start. The position, lastRead and closed fields come
 * from PeekableBase, and each read and close updates them.
 */
package stream;

import java.io.IOException;
import java.io.InputStream;

/** {@link InputStream} wrapper that keeps what it has read in a buffer. */
public final class PeekableInputStream extends PeekableBase {

  public PeekableInputStream(InputStream inputStream) {
    if (inputStream == null) throw new IllegalArgumentException("stream == null!");
    stream = inputStream;
  }

  public final InputStream stream;

  public final ReadBuffer buffer = new ReadBuffer();

  @Override
  public int read() throws IOException {
    lastRead = 0;
    if (position >= buffer.bufferStart) {
      // The number of bytes needed from bufferStart to cover position: with bufferStart 100 and
      // position 104, five must be buffered, and fewer means end of stream.
      int bufferPosition = (int) (position - buffer.bufferStart + 1);
      if (buffer.fill(stream, bufferPosition) < bufferPosition) return -1;
    }
    int readValue = buffer.byteAt(position);
    if (readValue >= 0) {
      position++;
    }
    return readValue;
  }

  @Override
  public int read(byte[] targetBuffer, int offset, int length) throws IOException {
    lastRead = 0;

    if (position >= buffer.bufferStart) {
      buffer.fill(stream, (int) (position - buffer.bufferStart + length));
    }

    // The fill result is not checked; copyTo's count decides, and position moves only when that
    // count is positive.
    int numRead = buffer.copyTo(position, targetBuffer, offset, length);
    if (numRead > 0) position += numRead;
    return numRead;
  }

  @Override
  public void close() throws IOException {
    releaseResources();

    closed = true;
    buffer.chunks.clear();
    buffer.bufferStart = 0L;
  }
}

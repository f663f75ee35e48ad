/*
 * Declares a closeable stream that reads bytes into an okio Buffer under a Timeout.
 */
package streams;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface ByteSource extends Closeable
{
    long read(Buffer sink, long byteCount);

    Timeout timeout();

    @Override
    void close() throws IOException;
}

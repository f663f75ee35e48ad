package streams;

import java.io.Closeable;
import java.io.IOException;

public interface ByteSource extends Closeable
{
    long read(Buffer sink, long byteCount);

    Timeout timeout();

    @Override
    void close() throws IOException;
}

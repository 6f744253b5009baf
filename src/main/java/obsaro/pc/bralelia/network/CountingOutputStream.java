/*
 * Wraps an output stream and counts the bytes written through it, so a caller can read the running
 * total with getCount.
 */
package obsaro.pc.bralelia.network;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends FilterOutputStream {

    private long mCount;

    public CountingOutputStream(final OutputStream out) {
        super(out);
        this.mCount = 0;
    }

    @Override
    public void write(final byte[] b, final int off, final int len) throws IOException {
        out.write(b, off, len);
        // Adds len, so writing 10 bytes from offset 4 adds 10. The count grows only after the
        // inner write returns without throwing.
        this.mCount += len;
    }

    @Override
    public void write(final int b) throws IOException {
        out.write(b);
        this.mCount++;
    }

    @Override
    public void close() throws IOException {
        out.close();
    }

    public long getCount() {
        return mCount;
    }
}

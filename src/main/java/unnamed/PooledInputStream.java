/*
 * Wraps another InputStream in a reusable object kept in a shared queue: obtain takes a pooled
 * instance or creates one and points it at the given stream, and recycle clears it and returns it
 * to the queue. Each read and skip forwards to the wrapped stream and records any IOException
 * before rethrowing it, so getLastError reports the latest failure. Queue access is synchronized
 * on the queue itself; after recycle the wrapped stream is null, so an instance must not be used
 * until obtained again.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public final class PooledInputStream extends InputStream {

    public static final Queue<PooledInputStream> pool = QueueFactory.createQueue(0);
    public InputStream wrapped;
    /**
     * Only read and skip set this; available, close, mark and reset do not.
     */
    public IOException lastError;

    public static PooledInputStream obtain(InputStream wrappedInputStream) {

        PooledInputStream result;
        synchronized (pool) {
            result = pool.poll();
        }
        if (result == null) {
            result = new PooledInputStream();
        }
        result.setWrapped(wrappedInputStream);
        return result;
    }

    /**
     * recycle does not close the wrapped stream and close does not recycle, so callers do both.
     */
    public void recycle() {
        this.lastError = null;
        this.wrapped = null;
        synchronized (pool) {
            pool.offer(this);
        }
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public void mark(int readlimit) {
        wrapped.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            return wrapped.read();
        } catch (IOException e) {
            lastError = e;
            throw e;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        try {
            return wrapped.skip(byteCount);
        } catch (IOException e) {
            lastError = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] b) throws IOException {
        try {
            return wrapped.read(b);
        } catch (IOException e) {
            lastError = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        try {
            return wrapped.read(b, off, len);
        } catch (IOException e) {
            lastError = e;
            throw e;
        }
    }

    public IOException getLastError() {
        return lastError;
    }

    public void setWrapped(InputStream wrapped) {
        this.wrapped = wrapped;
    }

}

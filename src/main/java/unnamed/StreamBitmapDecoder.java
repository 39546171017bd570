/*
 * Decodes a Bitmap from a stream by passing it through two wrappers to the Downsampler: a
 * buffering RecyclableStream and a PooledInputStream that records read errors. ExceptionRecorder
 * ties both to the decode, calling fixMarkLimit on the buffer once bounds are obtained and turning
 * a recorded read error into a thrown IOException after decoding.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link ResourceDecoder} that decodes {@link Bitmap}s from {@link InputStream}s using
 * {@link Downsampler}.
 *
 */
public class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
  public final Downsampler downsampler;
  public final ByteArrayPool byteArrayPool;

  public StreamBitmapDecoder(Downsampler downsampler, ByteArrayPool byteArrayPool) {
    this.downsampler = downsampler;
    this.byteArrayPool = byteArrayPool;
  }

  @Override
  public boolean handles(InputStream source, DecodeOptions options) {
    return downsampler.handles(source);
  }

  @Override
  public Resource3<Bitmap> decode(
      InputStream source, int width, int height, DecodeOptions options)
      throws IOException {
    final RecyclableStream bufferedStream;
    final boolean ownsBufferedStream;


    // An incoming RecyclableStream belongs to the caller and is not released here; one created
    // here is released in the finally block.
    if (source instanceof RecyclableStream) {
      bufferedStream = (RecyclableStream) source;
      ownsBufferedStream = false;
    } else {
      bufferedStream = new RecyclableStream(source, byteArrayPool);
      ownsBufferedStream = true;

    }

    PooledInputStream invalidatingStream = PooledInputStream.obtain(bufferedStream);
    ImageSource invalidatingImageSource = new ImageSource(invalidatingStream);
    ExceptionRecorder exceptionRecorder = new ExceptionRecorder(bufferedStream, invalidatingStream);
    try {
      return downsampler.decode(
          invalidatingImageSource,
          width,
          height,
          options,
          exceptionRecorder /*decodeCallbacks*/);
    } finally {
      // Runs on success and on failure alike; the wrapper is recycled first, then the owned buffer
      // is released.
      invalidatingStream.recycle();
      if (ownsBufferedStream) {
        bufferedStream.release();
      }
    }
  }

  public static class ExceptionRecorder implements Downsampler.DecodeListener {
    public final RecyclableStream stream;
    public final PooledInputStream exceptionCatcher;

    public ExceptionRecorder(RecyclableStream stream, PooledInputStream exceptionCatcher) {
      this.stream = stream;
      this.exceptionCatcher = exceptionCatcher;
    }

    @Override
    public void onObtainBounds() {

      stream.fixMarkLimit();
    }

    @Override
    public void onDecoded(BitmapPool bitmapPool, Bitmap downsampled) throws IOException {
      // When a read error was recorded, any decoded bitmap goes back to the pool before the error
      // is thrown, so the caller gets the exception and no bitmap.
      IOException e = exceptionCatcher.getLastError();
      if (e != null) {
        if (downsampled != null) {
          bitmapPool.put(downsampled);
        }
        throw e;
      }
    }
  }
}

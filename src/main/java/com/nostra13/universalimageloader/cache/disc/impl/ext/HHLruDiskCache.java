/*
 * Disk LRU image cache whose two save overloads pass the data through ImageDbCrypto.decryptStream
 * before storing it. Each overload opens an editor for the key made by the file name generator. It
 * writes the transformed bytes to value index 0 through a buffered stream, then commits if the
 * copy succeeded and aborts if it did not. The Bitmap overload first compresses the image into
 * memory using the inherited format and quality.
 */
package com.nostra13.universalimageloader.cache.disc.impl.ext;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import unnamed.ImageDbCrypto;
import unnamed.SystemBytesProvider;

public class HHLruDiskCache extends LruDiskCache {
    public HHLruDiskCache(File cacheDir, FileNameGenerator fileNameGenerator, long cacheMaxSize) throws IOException {
        super(cacheDir, fileNameGenerator, cacheMaxSize);
    }

    @Override
    public boolean save(String str, InputStream inputStream, IoUtils.CopyListener copyListener) throws IOException {
        // A null editor means the key cannot be edited right now, so nothing is written and false
        // is returned.
        DiskLruCache.Editor editor = this.cache.edit(this.fileNameGenerator.generate(str));
        if (editor == null) {
            return false;
        }
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(editor.newOutputStream(0), this.bufferSize);
        InputStream inputStream2 = null;
        boolean copyStream;
        try {
            // The caller's stream is wrapped by decryptStream with mode 1 and the shared provider
            // instance, so the cache stores the wrapped output rather than the raw input.
            inputStream2 = ImageDbCrypto.decryptStream(inputStream, 1, SystemBytesProvider.getInstance());
            copyStream = IoUtils.copyStream(inputStream2, bufferedOutputStream, copyListener, this.bufferSize);
        } catch (Throwable th) {
            IoUtils.closeSilently(inputStream2);
            IoUtils.closeSilently(bufferedOutputStream);
            editor.abort();
            throw th;
        }
        IoUtils.closeSilently(inputStream2);
        IoUtils.closeSilently(bufferedOutputStream);
        // A false copy result, such as a listener stopping the copy, aborts the edit instead of
        // committing an incomplete file.
        if (copyStream) {
            editor.commit();
        } else {
            editor.abort();
        }
        return copyStream;
    }

    @Override
    public boolean save(String str, Bitmap bitmap) throws IOException {
        DiskLruCache.Editor editor = this.cache.edit(this.fileNameGenerator.generate(str));
        if (editor == null) {
            return false;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        ByteArrayInputStream byteArrayInputStream = null;
        InputStream inputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        boolean copyStream = false;
        // On failure the streams are closed, the editor is aborted and the error propagates
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // If compression fails, copyStream stays false, so nothing is written, the editor is
            // aborted and false is returned.
            if (bitmap.compress(this.compressFormat, this.compressQuality, byteArrayOutputStream)) {
                byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                // The compressed bytes go through the same decryptStream wrapping as the stream
                // overload, so both overloads store entries in the same form.
                inputStream = ImageDbCrypto.decryptStream(byteArrayInputStream, 1, SystemBytesProvider.getInstance());
                bufferedOutputStream = new BufferedOutputStream(editor.newOutputStream(0), this.bufferSize);
                copyStream = IoUtils.copyStream(inputStream, bufferedOutputStream, null, this.bufferSize);
            }
        } catch (Throwable th) {
            IoUtils.closeSilently(bufferedOutputStream);
            editor.abort();
            throw th;
        } finally {
            IoUtils.closeSilently(byteArrayOutputStream);
            IoUtils.closeSilently(byteArrayInputStream);
            IoUtils.closeSilently(inputStream);
            IoUtils.closeSilently(bufferedOutputStream);
        }
        if (copyStream) {
            editor.commit();
        } else {
            editor.abort();
        }
        return copyStream;
    }
}

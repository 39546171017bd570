/*
 * Stores cache entries in a directory through an LRU disk cache. Each string key is hashed to an
 * entry name, and each entry exposes two files: index 0 for metadata and index 1 for data. Editors
 * and snapshots from the disk cache are wrapped so that callers only see CacheStore types, and a
 * null from the disk cache is passed back as null. A snapshot can become an editor through
 * closeAndEdit, and an editor turns back into a snapshot through commitAndGet.
 */
package unnamed;

import java.io.IOException;

import okio.ByteString;
import okio.FileSystem;
import okio.Path;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FileSystemCache implements CacheStore {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public final LruDiskCache cache;
    @NotNull
    public final Path directory;
    @NotNull
    public final FileSystem fileSystem;
    public final long maxSize;

    public FileSystemCache(long maxSize, @NotNull Path directory, @NotNull FileSystem fileSystem, @NotNull Dispatcher cleanupDispatcher) {
        super();
        this.maxSize = maxSize;
        this.directory = directory;
        this.fileSystem = fileSystem;
        // The disk cache is built through the getters, so the three fields must be assigned before
        // this line. cleanupDispatcher is only passed through and is not kept on this object.
        this.cache = new LruDiskCache(getFileSystem(), getDirectory(), cleanupDispatcher, getMaxSize(), 1, 2);
    }

    @Override
    @NotNull
    public FileSystem getFileSystem() {
        return fileSystem;
    }

    @Override
    @Nullable
    public CacheStore.Editor edit(@NotNull String key) throws IOException {
        // A null editor from the disk cache is returned as null rather than wrapped, so callers
        // must check before writing.
        LruDiskCache.Editor editor = cache.edit(keyFor(key));
        return editor != null ? new FileSystemCache.Editor(editor) : null;
    }

    @NotNull
    public Path getDirectory() {
        return directory;
    }

    public long getMaxSize() {
        return maxSize;
    }

    @Override
    @Nullable
    public CacheStore.Snapshot get(@NotNull String key) throws IOException {
        // Keys go through keyFor here just as in edit, so the same string reaches the same entry
        // for reading and writing.
        LruDiskCache.Snapshot snapshot = cache.get(keyFor(key));
        return snapshot != null ? new FileSystemCache.Snapshot(snapshot) : null;
    }

    // Entries are stored under the SHA-256 hex digest of the key.
    public final String keyFor(String key) {
        // Any key, for example "a" or one containing slashes, becomes a 64-character lowercase hex
        // name, so key characters never reach file names directly.
        return ByteString.Companion.encodeUtf8(key).sha256().hex();
    }

    public static final class Companion {
        public Companion() {
            super();
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }

    public static final class Editor implements CacheStore.Editor {
        @NotNull
        public final LruDiskCache.Editor editor;

        public Editor(@NotNull LruDiskCache.Editor editor) {
            this.editor = editor;
        }

        @Override
        public void abort() throws IOException {
            this.editor.abort();
        }

        @Override
        @Nullable
        public FileSystemCache.Snapshot commitAndGet() throws IOException {
            // The committed entry comes back as a wrapped snapshot, or null when the disk cache
            // returns null.
            LruDiskCache.Snapshot snapshot = this.editor.commitAndGet();
            return snapshot != null ? new FileSystemCache.Snapshot(snapshot) : null;
        }

        @Override
        @NotNull
        public Path getData() throws IOException {
            // Index 1 is the data file and index 0 the metadata file, and Snapshot uses the same
            // mapping. Swapping the indexes in only one class would make reads return the wrong
            // file.
            return this.editor.getFile(1);
        }

        @Override
        @NotNull
        public Path getMetadata() throws IOException {
            return this.editor.getFile(0);
        }
    }

    public static final class Snapshot implements CacheStore.Snapshot {
        @NotNull
        public final LruDiskCache.Snapshot snapshot;

        public Snapshot(@NotNull LruDiskCache.Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        @Override
        @Nullable
        public FileSystemCache.Editor closeAndEdit() throws IOException {
            // The wrapped snapshot's closeAndEdit result is wrapped in an Editor, and a null
            // result is passed back as null.
            LruDiskCache.Editor editor = this.snapshot.closeAndEdit();
            return editor != null ? new FileSystemCache.Editor(editor) : null;
        }

        @Override
        public void close() throws IOException {
            this.snapshot.close();
        }

        @Override
        @NotNull
        public Path getData() {
            return this.snapshot.getFile(1);
        }

        @Override
        @NotNull
        public Path getMetadata() {
            return this.snapshot.getFile(0);
        }
    }
}

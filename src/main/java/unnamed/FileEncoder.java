package unnamed;

import java.io.File;

/**
 * Writes values of type {@code T} to a file.
 *
 * @param <T> The type of the data that will be written.
 */
public interface FileEncoder<T> {
    /**
     * Writes the given data to the given file.
     *
     * @param data The data to write.
     * @param file The File to write the data to.
     * @param options The set of options to apply when encoding.
     */
    boolean write(T data, File file, DecodeOptions options);
}

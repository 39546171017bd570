package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public class GzipFileUtils {

  /**
   * Read from the given stream and write into a gzip-ed file with given name.
   *
   * @param inputStream the stream to read from.
   * @param file        the file to write to.
   * @throws java.io.IOException throws when failed to write into the output file.
   */
  public static void gzipStreamToFile(InputStream inputStream, File file) throws IOException {
    // A null stream is a silent no-op, and no file is created.
    if (inputStream == null) {
      return;
    }

    final byte[] buffer = new byte[8 * 1024];

    GZIPOutputStream gzipOutputStream = null;
    try {
      gzipOutputStream = new GZIPOutputStream(new FileOutputStream(file));

      int count;
      // read blocks until at least one byte arrives or returns -1, so the loop ends only at end of
      // stream.
      while ((count = inputStream.read(buffer)) > 0) {
        gzipOutputStream.write(buffer, 0, count);
      }

      // finish writes the gzip trailer. The finally block closes the file even when a write fails.
      gzipOutputStream.finish();
    } finally {
      IoUtils.close(gzipOutputStream);
    }
  }

  /**
   * Write the given list of file entries into the given directory. Single file IO failure will be
   * skipped.
   *
   * @param dir         the directory containing file entries.
   * @param fileEntries the list of file entries to save into given directory.
   */
  public static void writeEntriesToDir(File dir, List<FileEntry> fileEntries) {
    // An IOException skips only that entry and the loop goes on. An entry whose stream is null
    // writes no file.
    for (FileEntry fileEntry : fileEntries) {
      InputStream inputStream = null;

      try {
        inputStream = fileEntry.openStream();

        if (inputStream != null) {
          gzipStreamToFile(inputStream, new File(dir, fileEntry.getName()));
        }

        // Ignore this single file exception.
      } catch (IOException ignored) {
      } finally {
        IoUtils.close(inputStream);
      }
    }
  }
}

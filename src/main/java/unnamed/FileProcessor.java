/*
 * One-method contract over a file list, a cache directory and an IOException list.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public interface FileProcessor {
  Object[] processFiles(Object dummyVar, final ArrayList<File> files, File cachePath, final ArrayList<IOException> errorList) ;
}

/*
 * Closes an InputStream without letting an IOException escape: a null stream is ignored, and a
 * failed close is logged at WARNING level and then dropped. Callers can use it in cleanup paths
 * where a close failure must not replace an earlier result or exception.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class StreamCloser {
   public static final Logger logger = Logger.getLogger(StreamCloser.class.getName());

   public static void closeQuietly(@CheckForNull InputStream inputStream) {
      // A null stream is a no-op, so callers can pass a stream whose opening may have failed.
      if (inputStream == null) {
         return;
      }
      try {
         // If close throws IOException, the method still returns normally.
         inputStream.close();
         return;
      } catch (IOException e) {
         try {
            if (false) {
               throw (IOException) null;
            }
            // The failure is only logged, never rethrown.
            logger.logp(Level.WARNING, "com.google.common.io.Closeables", "close",
                  "IOException thrown while closing Closeable.", e);
            return;
         } catch (IOException impossible) {
            throw new AssertionError(impossible);
         }
      }
   }
}

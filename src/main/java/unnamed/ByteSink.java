/*
 * Interface for a byte source that can be sliced, read, peeked, checked and flushed.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ByteSink {
	
	@NotNull
	ByteSink slice();
	
	@NotNull
	byte[] readBytes(int bytes);
	
	@NotNull
	byte[] peekBytes(int bytes);
	
	boolean isEmpty();
	
	void flush();
}

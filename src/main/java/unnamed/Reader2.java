/*
 * Declares a decoder from a binary image to a result, optionally guided by hints, with a reset
 * operation.
 */
package unnamed;

import java.util.Map;

public interface Reader2 {
	DecodeResult decode(BinaryImage image) throws CodeNotFoundException, ChecksumMismatchException, CodeFormatException;

	DecodeResult decodeWithHints(BinaryImage image, Map<DecodeHint, ?> hints) throws CodeNotFoundException, ChecksumMismatchException, CodeFormatException;

	void reset();

}

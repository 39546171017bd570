package unnamed;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode QR Codes in an image.
 *
 */
public class QrCodeReader implements BarcodeReader {

  /**
   * Shared empty array used as the result points when the pure-image path finds no corner
   * positions.
   */
  public static final Point2D[] NO_POINTS = new Point2D[0];

  public final QrCodeDecoder decoder = new QrCodeDecoder();

  /**
   * Locates and decodes a QR code in an image.
   *
   * @return the decoded result of the QR code
   * @throws NotFoundException if a QR code cannot be found
   * @throws FormatException if a QR code cannot be decoded
   * @throws ChecksumException if error correction fails
   */
  @Override
  public final Result decodeWithHints(ImageSource imageSource, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {

    EncodedFormat decoderResult;
    Point2D[] points;
    // Only the presence of the PURE_BARCODE key selects the fast path; its value is never read.
    if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      BitMatrix bits = extractPureBits(imageSource.getBitMatrix());
      decoderResult = decoder.decode(bits, hints);
      // The mirror swap below then receives this empty array.
      points = NO_POINTS;
    } else {
      Detector detector = new Detector(imageSource.getBitMatrix());
      ComponentWithItems detectorResult = detector.detect(hints);
      decoderResult = decoder.decode(detectorResult.getComponent(), hints);
      points = detectorResult.getItems();
    }

    // If the code was mirrored: swap the bottom-left and the top-right points.
    if (decoderResult.getTag() instanceof ConditionalSwapper) {
      ((ConditionalSwapper) decoderResult.getTag()).swapFirstAndThird(points);
    }

    Result result = new Result(decoderResult.getMimeType(), decoderResult.getData(), points,
        BarcodeFormat.QR_CODE);
    List<byte[]> initData = decoderResult.getInitData();
    if (initData != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, initData);
    }
    String language = decoderResult.getLanguage();
    if (language != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, language);
    }
    // The sequence comes from getHeight() and the parity from getWidth(), in that order.
    if (decoderResult.hasDimensions()) {
      result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decoderResult.getHeight());
      result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoderResult.getWidth());
    }
    return result;
  }

  /**
   * Locates and decodes a barcode in some format within an image.
   *
   * @return the decoded result of the barcode
   * @throws NotFoundException if no potential barcode is found
   * @throws ChecksumException if a potential barcode is found but does not pass its checksum
   * @throws FormatException if a potential barcode is found but format is invalid
   */
  @Override
  public Result decode(ImageSource image) throws NotFoundException, ChecksumException, FormatException {
    // Null hints always route through the Detector path.
    return decodeWithHints(image, null);
  }

  @Override
  public void reset() {
  }

  /**
   * This method detects a code in a "pure" image -- that is, pure monochrome image
   * which contains only an unrotated, unskewed, image of a code, with some white border
   * around it. This is a specialized method that works exceptionally fast in this special
   * case.
   */
  public static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {

    int[] leftTopBlack = image.getTopLeft();
    int[] rightBottomBlack = image.getBottomRight();

    if (leftTopBlack == null || rightBottomBlack == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // The module size is measured from the top-left black pixel only, before the box is checked.
    float moduleSize = QrCodeReader.computeModuleSize(leftTopBlack, image);

    int top = leftTopBlack[1];
    int bottom = rightBottomBlack[1];
    int left = leftTopBlack[0];
    int right = rightBottomBlack[0];

    // Sanity check!
    if (left >= right || top >= bottom) {
      throw NotFoundException.getNotFoundInstance();
    }

    // A non-square box is forced square by taking the height as the width.
    if (bottom - top != right - left) {
      // Special case, where bottom-right module wasn't black so we found something else in the last row
      // Assume it's a square, so use height as the width
      right = left + (bottom - top);
      if (right >= image.getWidth()) {
        // Abort if that would not make sense -- off image
        throw NotFoundException.getNotFoundInstance();
      }
    }

    // For example, a 210-pixel box with a 10.0 module size rounds to 21 modules on each side.
    int matrixWidth = Math.round((right - left + 1) / moduleSize);
    int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
    if (matrixWidth <= 0 || matrixHeight <= 0) {
      throw NotFoundException.getNotFoundInstance();
    }
    if (matrixHeight != matrixWidth) {
      // Only possibly decode square regions
      throw NotFoundException.getNotFoundInstance();
    }

    // Push in the "border" by half the module width so that we start
    // sampling in the middle of the module. Just in case the image is a
    // little off, this will help recover.
    int nudge = (int) (moduleSize / 2.0f);
    top += nudge;
    left += nudge;

    // If the sampling grid now runs past the right edge, pull it back,
    // but only by up to the nudge
    int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
    if (nudgedTooFarRight > 0) {
      if (nudgedTooFarRight > nudge) {
        throw NotFoundException.getNotFoundInstance();
      }
      left -= nudgedTooFarRight;
    }
    // Same for the bottom edge
    int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
    if (nudgedTooFarDown > 0) {
      if (nudgedTooFarDown > nudge) {
        throw NotFoundException.getNotFoundInstance();
      }
      top -= nudgedTooFarDown;
    }

    // Now just read off the bits
    BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
    for (int y = 0; y < matrixHeight; y++) {
      // Truncation to int means fractional module sizes drift by up to one pixel per sample.
      int iOffset = top + (int) (y * moduleSize);
      for (int x = 0; x < matrixWidth; x++) {
        if (image.get(left + (int) (x * moduleSize), iOffset)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

  /**
   * Walks the diagonal from the top-left black pixel and stops at the fifth colour change. A QR
   * finder corner is black, white, three black, white, black, which is 7 modules. For example,
   * 10-pixel modules give the fifth change at 70 pixels, so the size is 10.0.
   */
  public static float computeModuleSize(int[] leftTopBlack, BitMatrix image) throws NotFoundException {
    int height = image.getHeight();
    int width = image.getWidth();
    int x = leftTopBlack[0];
    int y = leftTopBlack[1];
    boolean inBlack = true;
    int transitions = 0;
    while (x < width && y < height) {
      if (inBlack != image.get(x, y)) {
        if (++transitions == 5) {
          break;
        }
        inBlack = !inBlack;
      }
      x++;
      y++;
    }
    // Reaching the image edge before the fifth change means no finder corner, so NotFoundException
    // is thrown.
    if (x == width || y == height) {
      throw NotFoundException.getNotFoundInstance();
    }
    return (x - leftTopBlack[0]) / 7.0f;
  }

}

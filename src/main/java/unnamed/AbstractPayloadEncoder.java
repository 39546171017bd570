/*
 * Accepts only an information row of exactly 60 bits and rejects any other size with
 * NotFoundException. It then builds the string from two helper appends.
 */
package unnamed;

public abstract class AbstractPayloadEncoder extends BaseFieldDecoder {

  public AbstractPayloadEncoder(BitRow information) {
    super(information);
  }

  @Override
  public String encode() throws NotFoundException {
    int informationSize = getInformation().getSize();
    if (informationSize != 60) {
      throw NotFoundException.getNotFoundInstance();
    }
    StringBuilder sb = new StringBuilder();
    appendEncodedDigits(sb, 5);
    appendEncodedValue(sb, 45, 15);
    return sb.toString();
  }
}

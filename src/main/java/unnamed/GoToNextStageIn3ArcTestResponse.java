package unnamed;

/**
 * After the base fields, the payload holds one 16-bit value, 2 bytes, as getEncodedSize states.
 */
public class GoToNextStageIn3ArcTestResponse extends BaseDeviceResponse {
  public Int16Value value;

  @Override
  public String getTypeName() {
    return "goToTheNextStageIn3ArcTestResponse";
  }

  /** extract data from byte array. */
  @Override
  public int decode(byte[] byteArray) {
    int i = super.decode(byteArray);

    byte theByte0 = byteArray[i++];
    byte theByte1 = byteArray[i++];
    this.value = Int16Value.fromBytes(theByte0, theByte1);
    // the encoded value is taken from the payload value just read
    Int16Value valueObject = this.value;
    this.setEncodedValue(valueObject.getValue());
    // The returned offset is the base offset plus 2. No bytes past it are read.
    return i;
  }

  /** set encoded value. */
  @Override
  public void setEncodedValue(int encodedValue) {
    super.setEncodedValue(encodedValue);
  }

  /** get size of message. */
  public static int getEncodedSize() {
    // Base size plus one 2-byte value.
    return BaseDeviceResponse.getEncodedSize() + 2;
  }

  @Override
  public int getMessageId() {
    return 4113;
  }
}

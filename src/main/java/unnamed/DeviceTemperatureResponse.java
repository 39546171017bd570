package unnamed;

/**
 * After the base fields, the payload holds two 16-bit readings, 4 bytes in all, as getEncodedSize
 * states.
 */
public class DeviceTemperatureResponse extends BaseDeviceResponse {
  public Int16Value firstReading;
  public Int16Value secondReading;

  @Override
  public String getTypeName() {
    return "getDeviceTemperatureResponse";
  }

  /** extract data from byte array. */
  @Override
  public int decode(byte[] byteArray) {
    int i = super.decode(byteArray);
    byte theByte0 = byteArray[i++];
    byte theByte1 = byteArray[i++];
    this.firstReading = Int16Value.fromBytes(theByte0, theByte1);

    byte theByte2 = byteArray[i++];
    byte theByte3 = byteArray[i++];
    this.secondReading = Int16Value.fromBytes(theByte2, theByte3);

    // the encoded value is read without advancing the offset
    if (byteArray.length >= i + 2) {
      Int16Value valueObject = Int16Value.fromBytes(byteArray[i], byteArray[i + 1]);
      this.setEncodedValue(valueObject.getValue());
    }
    // The returned offset is the base offset plus 4. The read above is done only when the array
    // holds at least 2 more bytes past it.
    return i;
  }

  /** set encoded value. */
  @Override
  public void setEncodedValue(int encodedValue) {
    super.setEncodedValue(encodedValue);
  }

  /** get size of message. */
  public static int getEncodedSize() {
    // Base size plus two readings of 2 bytes each.
    return BaseDeviceResponse.getEncodedSize() + 4;
  }

  @Override
  public int getMessageId() {
    return 4118;
  }
}

/*
 * Builds a 32-character upper-case id for each instance. It takes the first 20 characters of
 * StringCodec.toHex over a 10-byte block, then the first 12 characters of StringCodec.encode on
 * the device id. The block holds seconds in bytes 0–3, the millisecond remainder in 4–5, a
 * process-wide counter in 6–7 and the process id in 8–9.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class UuidGenerator {

  public static String uuid;

  private final String instanceUuid;

  public static final AtomicLong sequence = new AtomicLong(0);

  public UuidGenerator(DeviceIdProvider deviceIdProvider) {
    byte[] uuidBytes = new byte[10];
    writeTimestamp(uuidBytes);
    writeSequence(uuidBytes);
    writePid(uuidBytes);

    String deviceId = deviceIdProvider.getId();
    String randomHexString = StringCodec.encode(deviceId);
    String uuidString = StringCodec.toHex(uuidBytes);

    // The three slices rejoin characters 0 to 20 unchanged, so the format only appends the device
    // part and upper-cases the result.
    uuidString = String.format(Locale.US, "%s%s%s%s",
        uuidString.substring(0, 12), uuidString.substring(12, 16),
        uuidString.subSequence(16, 20), randomHexString.substring(0, 12)).toUpperCase(Locale.US);
    // Static: each new instance replaces this shared value; toString returns the instance's own.
    uuid = uuidString;
    instanceUuid = uuidString;
  }

  /**
   * Keeps the low 32 bits of i. ByteBuffer starts big-endian, so the bytes come most significant
   * first, and the later order call changes nothing already written.
   */
  public static byte[] toBytes4(long i) {
    ByteBuffer bb = ByteBuffer.allocate(4);
    bb.putInt((int) i);
    bb.order(ByteOrder.BIG_ENDIAN);
    ((Buffer) bb).position(0);
    return bb.array();
  }

  public static byte[] toBytes2(long i) {
    ByteBuffer bb = ByteBuffer.allocate(2);
    bb.putShort((short) i);
    bb.order(ByteOrder.BIG_ENDIAN);
    ((Buffer) bb).position(0);
    return bb.array();
  }

  @Override
  public String toString() {
    return instanceUuid;
  }

  public final void writePid(byte[] bytes) {
    Integer pid = android.os.Process.myPid();
    byte[] pidArr = toBytes2(pid.shortValue());
    bytes[8] = pidArr[0];
    bytes[9] = pidArr[1];
  }

  public final void writeSequence(byte[] bytes) {
    // The static counter is shared by all instances and starts at 1, and incrementAndGet gives
    // concurrent constructors distinct values. Only the low 16 bits are kept, so 65536 is written
    // as 0x0000.
    long seq = sequence.incrementAndGet();
    byte[] seqArr = toBytes2(seq);
    bytes[6] = seqArr[0];
    bytes[7] = seqArr[1];
  }

  public final void writeTimestamp(byte[] bytes) {
    long currentDate = new Date().getTime();
    long timestamp = currentDate / 1000;
    long millis = currentDate % 1000;
    byte[] timestampArr = toBytes4(timestamp);
    bytes[0] = timestampArr[0];
    bytes[1] = timestampArr[1];
    bytes[2] = timestampArr[2];
    bytes[3] = timestampArr[3];
    byte[] millisArr = toBytes2(millis);
    bytes[4] = millisArr[0];
    bytes[5] = millisArr[1];
  }
}

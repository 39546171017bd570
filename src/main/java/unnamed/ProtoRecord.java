/*
 * Record type built on pha that holds a string label and a long count. Each static setter writes
 * its field and sets a presence bit in bitField0: 0x1 for label, 0x2 for count. The static
 * initializer creates one default instance and registers it through pha.n. newBuilder and x both
 * draw on that instance.
 */
package unnamed;

public final class ProtoRecord extends pha
        implements SolarTimesSource {
  private int bitField0;
  private String label_ = "";
  private long count_;

  @Override
  public final Object x(
      int method, Object arg0, Object arg1) {
    // Switches on method minus one: 1 returns byte 1, 3 the result of pha.m, 4 a new record, 5 a
    // new builder, 6 the default instance, and 2 or any other value returns null.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        {
          Object[] objects = new Object[] {
            "",
            "",
            ""
          };
          return pha.m(
              DEFAULT_INSTANCE, "", objects);
        }
      case 3:
        {
          return new ProtoRecord();
        }
      case 4:
        {
          return new ProtoRecordBuilder(null);
        }
      case 5:
        {
          return DEFAULT_INSTANCE;
        }
      default:
        {
          return null;
        }
    }
  }

  public static ProtoRecord getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  private static final ProtoRecord DEFAULT_INSTANCE;

  static {
    ProtoRecord defaultInstance = new ProtoRecord();
    pha.n(ProtoRecord.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }
  /**
   * A null value throws before bitField0 or label_ change.
   */
  public static void setLabel(ProtoRecord self, String value) {
    value.getClass(); // null check
    self.bitField0 |= 0x00000001;
    self.label_ = value;
  }
  public static void setCount(ProtoRecord self, long value) {
    self.bitField0 |= 0x00000002;
    self.count_ = value;
  }
  public static ProtoRecordBuilder newBuilder() {
    return (ProtoRecordBuilder) DEFAULT_INSTANCE.p();
  }
}

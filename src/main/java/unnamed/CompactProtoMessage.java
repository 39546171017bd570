/*
 * Defines a message type holding an int, two strings and a child message. A shared default
 * instance is created and registered with LiteMessageBase when the class loads. The base class
 * then calls dispatch with an operation number to get that default, a fresh instance, the schema
 * info or a GeneratedRequestWrapper.
 */
package unnamed;

public final class CompactProtoMessage extends LiteMessageBase implements SolarTimesSource {
    private static final CompactProtoMessage DEFAULT_INSTANCE;
    // field names are looked up reflectively by the message schema
    private int zze;
    private String zzf;
    private ChildMessage zzh;
    private String zzg;

    public CompactProtoMessage() {
        this.zzf = "";
        this.zzg = "";
    }

    static {
        CompactProtoMessage CompactProtoMessage = new CompactProtoMessage();
        DEFAULT_INSTANCE = CompactProtoMessage;

        LiteMessageBase.registerDefault(CompactProtoMessage.class, CompactProtoMessage);
    }

    /**
     * The operation number is shifted down by one before the switch. For example, 4 reaches case 3
     * and returns a new instance. 2 reaches case 1, which has no branch, so it returns null like
     * any other unlisted number.
     */
    @Override
    public final Object dispatch(int i, Object arg1, Object arg2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return LiteMessageBase.createMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new CompactProtoMessage();
            case 4:
                return new GeneratedRequestWrapper(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static CompactProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

/*
 * Defines a protobuf-lite message carrying two int fields, version (field 1) and key size (field
 * 2), of which only key size has a public getter. The lite runtime calls dynamicMethod to ask for
 * new instances, builders, field layout, the default instance and the parser. The static block
 * creates and registers one default instance, which parseFrom, the parser and every new Builder
 * start from.
 */
package unnamed;

public final class KeyConfigProto extends GeneratedMessageLite<KeyConfigProto, KeyConfigProto.Builder> implements dp4 {
    private static final KeyConfigProto DEFAULT_INSTANCE;
    private static volatile Parser<KeyConfigProto> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    private int keySize_;

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyConfigProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The field names are listed in field-number order, so version_ maps to field 1
                // and keySize_ to field 2.
                Object[] objects = {"version_", "keySize_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER: read once without the lock, then
                // check again inside it so racing threads publish only one parser.
                Parser<KeyConfigProto> parser = PARSER;
                if (parser == null) {
                    synchronized (KeyConfigProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1, so the message always counts as initialized, and the matching
                // setter below stores nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                break;
        }

        // Any method not handled above ends up here.
        throw new UnsupportedOperationException();
    }

    public static KeyConfigProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyConfigProto parseFrom(bb0 data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    static {
        // Runs once when the class loads; registering lets the runtime look up the default
        // instance by class.
        KeyConfigProto defaultInstance = new KeyConfigProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(KeyConfigProto.class, defaultInstance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<KeyConfigProto, Builder> implements dp4 {
        public Builder() {
            super(KeyConfigProto.getDefaultInstance());
        }
    }

    public int getKeySize() {
        return this.keySize_;
    }

    public static final int KEY_SIZE_FIELD_NUMBER = 2;
}
